/*
 * Fills each friend request row from its FriendRequestListDto and turns button taps into calls on
 * the hosting activity. The adapter's context must be a FriendRequestListActivity, since the click
 * handlers cast mContext to it; with any other context a tap throws ClassCastException. Only
 * status 1 and 2 count as answered.
 */
package com.dorsarix.health.ui.friend.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarix.health.R;
import com.dorsarix.health.dto.FriendRequestListDto;
import com.dorsarix.health.ui.friend.FriendRequestListActivity;
import com.library.adapter.MBaseAdapter;
import com.library.utils.glide.GlideUtil;
import com.library.widget.CircleImageView;

import java.util.List;

/**
 * Incoming friend requests. An open request has agree and refuse buttons, which answer it through
 * FriendRequestListActivity.handleRequest with type 1 (agree) or 2 (refuse); an answered one shows
 * its answer.
 */
public class FriendRequestAdapter extends MBaseAdapter<FriendRequestListDto> {

    public FriendRequestAdapter(Context context, List<FriendRequestListDto> list) {
        super(context, list, R.layout.item_friend_request);
    }

    @Override
    protected void newView(View convertView, int position) {
        convertView.setTag(new ViewHolder(convertView));
    }

    @Override
    protected void holderView(View convertView, FriendRequestListDto itemObject, final int position) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mTvName.setText(itemObject.getUserName());
        GlideUtil.loadPicture(itemObject.getAvatar(), holder.mIvAvatar, R.drawable.default_image);
        // Example: status 1 hides both buttons and shows the agreed text, and status 2 shows the
        // refused text. Status 0, or any other number, leaves the buttons visible.
        if (itemObject.getStatus() == 1 || itemObject.getStatus() == 2) {
            holder.mTvAgree.setVisibility(View.GONE);
            holder.mTvRefuse.setVisibility(View.GONE);
            holder.mTvStatus.setVisibility(View.VISIBLE);
            holder.mTvStatus.setText(itemObject.getStatus() == 1 ? R.string.friend_agreed : R.string.friend_refused);
        } else {
            holder.mTvAgree.setVisibility(View.VISIBLE);
            holder.mTvRefuse.setVisibility(View.VISIBLE);
            holder.mTvStatus.setVisibility(View.GONE);
        }
        // The listeners are replaced on every bind and capture this row's position, so a tap
        // answers the request at the position last bound to the view. They are set even when the
        // buttons are hidden.
        holder.mTvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FriendRequestListActivity) mContext).handleRequest(1, position);
            }
        });
        holder.mTvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FriendRequestListActivity) mContext).handleRequest(2, position);
            }
        });
    }

    static class ViewHolder {
        @BindView(R.id.iv_avatar)
        CircleImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_agree)
        TextView mTvAgree;
        @BindView(R.id.tv_refuse)
        TextView mTvRefuse;
        @BindView(R.id.tv_status)
        TextView mTvStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
