package com.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.library.activity.BaseActivity;

import java.util.List;

/**
 * ListView adapter over a list, one layout a row: newView runs once for each inflated row,
 * holderView for each bind. The context is the screen that shows the list.
 */
public abstract class MBaseAdapter<T> extends BaseAdapter {
    protected BaseActivity mContext;
    protected List<T> mList;
    private int mLayoutId;

    public MBaseAdapter(Context context, List<T> list, int layoutId) {
        mContext = (BaseActivity) context;
        mList = list;
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            newView(convertView, position);
        }
        holderView(convertView, getItem(position), position);
        return convertView;
    }

    protected abstract void newView(View convertView, int position);

    protected abstract void holderView(View convertView, T itemObject, int position);
}
