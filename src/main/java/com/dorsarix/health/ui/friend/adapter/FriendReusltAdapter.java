/*
 * Shows each search result with a button whose text, enabled state and listener follow the item's
 * status. Taps call addRequest with the row position, so the context given to the adapter must be
 * a SearchResultActivity or the cast throws when the button is tapped.
 */
package com.dorsarix.health.ui.friend.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarix.health.R;
import com.dorsarix.health.dto.FriendResultDto;
import com.dorsarix.health.ui.friend.SearchResultActivity;
import com.library.adapter.MBaseAdapter;
import com.library.utils.glide.GlideUtil;
import com.library.widget.CircleImageView;

import java.util.List;

/**
 * The users found by phone, each with an add button that sends a friend request through
 * SearchResultActivity.addRequest. Once sent (status 3) the button shows so and does nothing.
 */
public class FriendReusltAdapter extends MBaseAdapter<FriendResultDto> {

    public FriendReusltAdapter(Context context, List<FriendResultDto> list) {
        super(context, list, R.layout.item_friend_result);
    }

    @Override
    protected void newView(View convertView, int position) {
        convertView.setTag(new ViewHolder(convertView));
    }

    @Override
    protected void holderView(View convertView, FriendResultDto itemObject, final int position) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mTvName.setText(itemObject.getUserName());
        GlideUtil.loadPicture(itemObject.getAvatar(), holder.mIvAvatar, R.drawable.default_image);
        // Both branches set the text, the enabled state and the listener, so a reused row that
        // last showed a sent request keeps no stale label or handler.
        if (itemObject.getStatus() == 3) {
            holder.mTvAdd.setText(R.string.friend_request_sent);
            holder.mTvAdd.setEnabled(false);
            holder.mTvAdd.setOnClickListener(null);
        } else {
            holder.mTvAdd.setText(R.string.friend_add);
            holder.mTvAdd.setEnabled(true);
            // The position is captured when the row is bound, and addRequest receives the index in
            // the adapter's list, not the item itself.
            holder.mTvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SearchResultActivity) mContext).addRequest(position);
                }
            });
        }
    }

    static class ViewHolder {
        @BindView(R.id.iv_avatar)
        CircleImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_add)
        TextView mTvAdd;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
