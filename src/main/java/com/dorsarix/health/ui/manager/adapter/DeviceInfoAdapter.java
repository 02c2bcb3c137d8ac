/*
 * Each row shows a DeviceInfoDto's type as given and its content after passing it through
 * HtmlUtil.getOnlyTextFromHtml. Holders are built in newView and stored as the row view's tag, and
 * holderView reads them back from that tag.
 */
package com.dorsarix.health.ui.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarix.health.R;
import com.dorsarix.health.dto.DeviceInfoDto;
import com.library.adapter.MBaseAdapter;
import com.library.utils.HtmlUtil;

import java.util.List;

/**
 * The device instructions, one entry a row: its type as the heading, then its text.
 */
public class DeviceInfoAdapter extends MBaseAdapter<DeviceInfoDto> {

    public DeviceInfoAdapter(Context context, List<DeviceInfoDto> list) {
        super(context, list, R.layout.item_device_info);
    }

    @Override
    protected void newView(View convertView, int position) {
        // holderView casts this tag back to ViewHolder, so newView must have run for a view before
        // holderView binds it.
        convertView.setTag(new ViewHolder(convertView));
    }

    @Override
    protected void holderView(View convertView, DeviceInfoDto itemObject, int position) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mTvType.setText(itemObject.getType());
        holder.mTvContent.setText(HtmlUtil.getOnlyTextFromHtml(itemObject.getContent()));
    }

    static class ViewHolder {
        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.tv_content)
        TextView mTvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
