/*
 * Shows a list of HelpCenterListDto as item_help_center rows through RecyclerAdapter. holder makes
 * one ViewHolder per row view, and build writes the item's title into it.
 */
package com.dorsarix.health.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsarix.health.R;
import com.dorsarix.health.dto.HelpCenterListDto;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;

import java.util.List;

/**
 * Lists the help articles by title; the screen opens one on item click.
 */
public class HelpCenterAdapter extends RecyclerAdapter<HelpCenterListDto> {

    public HelpCenterAdapter(List<HelpCenterListDto> data) {
        super(data, R.layout.item_help_center);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        // viewType is not used, so all rows share one holder type and one layout.
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<HelpCenterListDto> {
        @BindView(R.id.tv_help_title)
        TextView tvHelpTitle;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(HelpCenterListDto object, int position) {
            // Only the title is shown; any other fields of the item are not used by this row.
            tvHelpTitle.setText(object.getTitle());
        }
    }
}
