/*
 * Shows each VersionListDto as one row holding its version, creation time and change text, copied
 * unchanged in build. The adapter only names the item layout and creates a ViewHolder; the binding
 * class fills the holder's fields before build can use them.
 */
package com.dorsarix.health.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsarix.health.R;
import com.dorsarix.health.dto.VersionListDto;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;

import java.util.List;

/**
 * Lists the released versions with what each changed.
 */
public class VersionListAdapter extends RecyclerAdapter<VersionListDto> {

    public VersionListAdapter(List<VersionListDto> data) {
        super(data, R.layout.item_version_list);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<VersionListDto> {
        @BindView(R.id.tv_version)
        TextView tvVersion;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(VersionListDto object, int position) {
            // All three views are set on every call, so a reused holder keeps nothing from its
            // previous version.
            tvVersion.setText(object.getVersion());
            tvTime.setText(object.getCreateTime());
            tvContent.setText(object.getContent());
        }
    }
}
