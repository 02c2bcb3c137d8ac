/*
 * Lists incoming friend requests page by page and lets each one be answered. Pages of ten come
 * from the friend API. Pull-down resets to page one and replaces the list; pull-up requests the
 * next page and appends it. onLoad stops the refresh animation and enables pull-up only while the
 * last page was full. handleRequest is public so it can be called from outside with a row
 * position; it sends the answer and stores it as that row's status.
 */
package com.dorsarix.health.ui.friend;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.dorsarix.health.R;
import com.dorsarix.health.api.FriendApi;
import com.dorsarix.health.dto.FriendRequestListDto;
import com.dorsarix.health.ui.friend.adapter.FriendRequestAdapter;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.http.JsonResult;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FriendRequestListActivity extends BaseActivity{
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;

    private FriendRequestAdapter mAdapter;
    private List<FriendRequestListDto> mData;
    /**
     * 1-based page number, changed by the refresh listeners before getFriendRequest runs, since
     * the request reads it.
     */
    private int mPageNum = 1;

    private FriendApi mFriendApi= Http.http.createApi(FriendApi.class);

    @Override
    protected int getViewId() {
        return R.layout.activity_friend_requset_list;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.friend_apply));
        mData=new ArrayList<>();
        mAdapter=new FriendRequestAdapter(mContext,mData);
        mLv.setAdapter(mAdapter);
        initListener();
        getFriendRequest();
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                mPageNum=1;
                getFriendRequest();
            }

            @Override
            public void onPullUpToRefresh() {
                mPageNum++;
                getFriendRequest();
            }
        });
    }

    /**
     * dataSize is the number of items returned, or -1 for a null response or failure. Examples: 10
     * gives BOTH, so more can be loaded; 7 or -1 gives TOP only. It returns early if the layout
     * field is null when a callback arrives.
     */
    private void onLoad(int dataSize) {
        if (mRefreshLayout == null)
            return;
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        if (dataSize >= 10) {
            mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
        } else {
            mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
        }
    }

    private void getFriendRequest() {
        showLoading();
        // The page size of 10 here must match the threshold of 10 in onLoad, or pull-up is enabled
        // at the wrong time.
        Call<JsonResult<List<FriendRequestListDto>>> call=mFriendApi.getnewFriends(mPageNum,10);
        call.enqueue(new CallBack<List<FriendRequestListDto>>() {
            @Override
            public void success(List<FriendRequestListDto> response) {
                dismissLoading();
                if (response != null) {
                    // Only page one replaces the rows; later pages are appended to what is shown.
                    if (mPageNum == 1) {
                        mData.clear();
                    }
                    mData.addAll(response);
                    mAdapter.notifyDataSetChanged();
                    onLoad(response.size());
                } else {
                    onLoad(-1);
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
                onLoad(-1);
            }
        });
    }

    public void handleRequest(final int type, final int positoin) {
        showLoading();
        // positoin indexes mData at call time. On success the type is also stored as the row's
        // status, so the row redraws without a reload.
        Call<JsonResult<EmptyDto>> call=mFriendApi.agreeFriends(mData.get(positoin).getId(),type);
        call.enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                dismissLoading();
                mData.get(positoin).setStatus(type);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }
}
