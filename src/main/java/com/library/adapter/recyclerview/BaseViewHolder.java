/*
 * Binds ButterKnife fields to the row view in the constructor and keeps the row's context.
 * RecyclerAdapter calls setOnItemClickListener and then build on every bind.
 */
package com.library.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * A row bound with ButterKnife; build shows one item.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected Context mContext;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    /**
     * A null listener leaves any earlier click listener in place. The position is read at click
     * time, so it follows moves in the list.
     */
    public void setOnItemClickListener(final OnItemListener listener) {
        if (listener == null) {
            return;
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItem(v, getAdapterPosition());
            }
        });
    }

    public abstract void build(T object, int position);
}
