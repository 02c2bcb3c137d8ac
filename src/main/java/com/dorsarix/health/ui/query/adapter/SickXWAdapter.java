/*
 * Shows each string of the list as the text of one grid cell. newView attaches a ViewHolder as the
 * cell's tag and holderView reads it back, so the tag must not be replaced elsewhere; an untagged
 * view would give a null holder.
 */
package com.dorsarix.health.ui.query.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarix.health.R;
import com.library.adapter.MBaseAdapter;

import java.util.List;

/**
 * The acupoints of one sickness, one name a grid cell.
 */
public class SickXWAdapter extends MBaseAdapter<String> {

    public SickXWAdapter(Context context, List<String> list) {
        super(context, list, R.layout.simple_list_item_1);
    }

    @Override
    protected void newView(View convertView, int position) {
        convertView.setTag(new ViewHolder(convertView));
    }

    @Override
    protected void holderView(View convertView, String itemObject, int position) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mTvText.setText(itemObject);
    }

    static class ViewHolder {
        @BindView(android.R.id.text1)
        TextView mTvText;

        ViewHolder(View view) {
            // ButterKnife fills mTvText from android.R.id.text1, so the app's simple_list_item_1
            // layout must carry that system id.
            ButterKnife.bind(this, view);
        }
    }
}
