package com.dorsarix.health.ui.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarix.health.R;
import com.dorsarix.health.api.FriendApi;
import com.library.activity.BaseFragment;
import com.library.http.CallBack;
import com.library.http.Http;

/**
 * The friends tab: the header_new_friend layout. Its friend-list row opens FriendListActivity, and
 * the new-friend row opens FriendRequestListActivity, showing the count of unanswered requests.
 */
public class MsgListFragment extends BaseFragment {


    LinearLayout mLlNewFriend;
    TextView mTvUnread;
    View mHeaderView;


    @Override
    protected int getViewId() {
        return R.layout.header_new_friend;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mHeaderView = mRootView;
        mLlNewFriend = mHeaderView.findViewById(R.id.ll_new_friend);
        mTvUnread = mHeaderView.findViewById(R.id.tv_unread);
        mHeaderView.findViewById(R.id.tv_friend_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(null, FriendListActivity.class);
            }
        });
        mLlNewFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(null, FriendRequestListActivity.class);
            }
        });
    }

    /**
     * The count is asked again each time the tab comes back, as answering requests changes it.
     */
    @Override
    public void onResume() {
        super.onResume();
        Http.http.createApi(FriendApi.class).unReadNum().enqueue(new CallBack<Integer>() {
            @Override
            public void success(Integer response) {
                mTvUnread.setText(response == null || response == 0 ? "" : String.valueOf(response));
            }

            @Override
            public void fail(int code, String errorMsg) {
            }
        });
    }
}
