package com.dorsarix.health.ui.mine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsarix.health.R;
import com.dorsarix.health.dto.MessageListDto;
import com.dorsarix.health.ui.mine.MessageDetailActivity;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;

import java.util.List;

/**
 * Lists the system messages; the check box shows whether a message is selected for deletion.
 * Selecting is the screen's item click, which acts only in edit mode, that is while the screen's
 * delete bar (ll_bottom) shows. Outside edit mode a tap on the message opens it.
 */
public class MessageCenterAdapter extends RecyclerAdapter<MessageListDto> {

    public MessageCenterAdapter(List<MessageListDto> data) {
        super(data, R.layout.item_message_center);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<MessageListDto> {
        @BindView(R.id.cb_select)
        CheckBox cbSelect;
        @BindView(R.id.ll_content)
        View llContent;
        @BindView(R.id.tv_message_title)
        TextView tvMessageTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(final MessageListDto object, int position) {
            cbSelect.setChecked(object.isSelected());
            tvMessageTitle.setText(object.getTitle());
            tvTime.setText(object.getCreateTime());
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View bottom = ((Activity) mContext).findViewById(R.id.ll_bottom);
                    if (bottom != null && bottom.getVisibility() == View.VISIBLE) {
                        // edit mode: the tap selects, as on the rest of the row
                        itemView.performClick();
                        return;
                    }
                    Intent intent = new Intent(mContext, MessageDetailActivity.class);
                    intent.putExtra("id", object.getId() + "");
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
