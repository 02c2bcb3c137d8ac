/*
 * Abstract RecyclerView adapter over the list it is given; subclasses create the holders, and
 * binding is delegated to BaseViewHolder.build with the item and its position.
 */
package com.library.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class MutiRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected List<T> mData;
    protected OnItemListener itemListener;

    public MutiRecyclerAdapter(List<T> data) {
        mData = data;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The listener is passed on every bind, so one set later reaches each holder as it is
        // rebound.
        holder.setOnItemClickListener(itemListener);
        holder.build(mData.get(position), position);
    }

    public void setOnItemClickListener(OnItemListener itemClickListener) {
        itemListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        }
        return 0;
    }

}
