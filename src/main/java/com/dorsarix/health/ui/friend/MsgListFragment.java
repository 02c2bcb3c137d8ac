package com.dorsarix.health.ui.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarix.health.R;
import com.library.activity.BaseFragment;

/**
 * This fragment only supplies the header_new_friend layout. init does no setup, and the fields are
 * never assigned here.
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
    }
}
