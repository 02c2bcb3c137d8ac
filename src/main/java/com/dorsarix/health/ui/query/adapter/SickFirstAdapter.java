/*
 * Shows a list of sickness groups, where each row has a name header that expands or collapses a
 * nested list of that group's sicks. newView attaches a ViewHolder to the row's tag and holderView
 * reads it back, so binding depends on the tag set for that same convertView. The expanded flag
 * lives on each SicknessListDto rather than on the view, so it survives row recycling. A header
 * tap flips the flag and asks the whole list to rebind.
 */
package com.dorsarix.health.ui.query.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarix.health.R;
import com.dorsarix.health.dto.SicknessListDto;
import com.library.adapter.MBaseAdapter;
import com.library.widget.NListView;

import java.util.List;

public class SickFirstAdapter extends MBaseAdapter<SicknessListDto> {

    public SickFirstAdapter(Context context, List<SicknessListDto> list) {
        super(context, list, R.layout.item_sickness_first);
    }

    @Override
    protected void newView(View convertView, int position) {
        convertView.setTag(new ViewHolder(convertView));
    }

    @Override
    protected void holderView(final View convertView, final SicknessListDto itemObject, int position) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mTvSickName.setText(itemObject.getSickClasifyName());
        // A fresh nested adapter is built on every bind, including each rebind after a toggle, and
        // the row's own list view is passed to it as its parent.
        SickSecondAdapter adapter = new SickSecondAdapter(mContext, itemObject.getSicks(), holder.mLv);
        holder.mLv.setAdapter(adapter);
        if (itemObject.isExpand()) {
            holder.mIvStatus.setImageResource(R.mipmap.search_open_icon);
            holder.mLv.setVisibility(View.VISIBLE);
            holder.mVLine.setVisibility(View.VISIBLE);
        } else {
            holder.mIvStatus.setImageResource(R.mipmap.search_close_icon);
            holder.mLv.setVisibility(View.GONE);
            // INVISIBLE keeps the divider's space while the row is collapsed, whereas GONE removes
            // the nested list from the layout entirely.
            holder.mVLine.setVisibility(View.INVISIBLE);
        }
        holder.mLlSickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemObject.setExpand(!itemObject.isExpand());
                notifyDataSetChanged();
            }
        });
    }

    static class ViewHolder {
        @BindView(R.id.tv_sick_name)
        TextView mTvSickName;
        @BindView(R.id.iv_status)
        ImageView mIvStatus;
        @BindView(R.id.ll_sick_name)
        LinearLayout mLlSickName;
        @BindView(R.id.lv)
        NListView mLv;
        @BindView(R.id.v_line)
        View mVLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
