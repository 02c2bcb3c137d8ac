/*
 * Inflates one layout for every row and lets the subclass wrap it in a holder through holder. On
 * each bind it sets the shared item listener and hands the holder its item from mData.
 */
package com.library.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list, one layout a row.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected List<T> mData;
    protected OnItemListener itemListener;
    private int mLayoutId;

    public RecyclerAdapter(List<T> data, int layoutId) {
        mData = data;
        mLayoutId = layoutId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        return holder(view, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Set on every bind, so a listener given after rows are shown reaches each row the next
        // time it is bound.
        holder.setOnItemClickListener(itemListener);
        holder.build(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows; onBindViewHolder is then never called.
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnItemListener itemClickListener) {
        itemListener = itemClickListener;
    }

    public abstract BaseViewHolder holder(View view, int viewType);
}
