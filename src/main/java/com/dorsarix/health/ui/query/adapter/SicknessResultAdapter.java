/*
 * Binds each search-result row: MBaseAdapter inflates item_sickness_result, newView attaches a
 * ViewHolder whose ButterKnife binding fills the two text views, and holderView fills them from
 * the item on every bind.
 */
package com.dorsarix.health.ui.query.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarix.health.R;
import com.dorsarix.health.dto.SicknessResultDto;
import com.library.adapter.MBaseAdapter;

import java.util.List;

/**
 * Rows of the local search result: the row's type (sickness or acupoint) and its name.
 */
public class SicknessResultAdapter extends MBaseAdapter<SicknessResultDto> {

    public SicknessResultAdapter(Context context, List<SicknessResultDto> list) {
        super(context, list, R.layout.item_sickness_result);
    }

    @Override
    protected void newView(View convertView, int position) {
        // The holder is kept in the view's tag, so recycled rows skip the view lookups; holderView
        // reads that tag and needs this to have run first for the same view.
        convertView.setTag(new ViewHolder(convertView));
    }

    @Override
    protected void holderView(View convertView, SicknessResultDto itemObject, int position) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mTvType.setText(itemObject.getType());
        holder.mTvName.setText(itemObject.getName());
    }

    static class ViewHolder {
        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.tv_name)
        TextView mTvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
