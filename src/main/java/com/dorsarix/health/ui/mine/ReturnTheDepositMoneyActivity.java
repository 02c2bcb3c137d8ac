/*
 * Shows the deposits that can be refunded as one unpaged list. Each successful deposit-list
 * request, sent with the stored session id, replaces the adapter's contents. Loading goes through
 * getDataRequest, which skips its first call and loads on each later one. Later calls come from
 * returning to the screen or from an OK result for request code 1006.
 */
package com.dorsarix.health.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.dorsarix.health.R;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.DepositListDto;
import com.dorsarix.health.ui.mine.adapter.ReturnTheDepositMoneyAdapter;
import com.library.activity.BaseListActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class ReturnTheDepositMoneyActivity extends BaseListActivity {

    /**
     * Shared with the adapter created in getAdapter, so success updates it in place and then
     * notifies.
     */
    List<DepositListDto> mData = new ArrayList<>();

    ReturnTheDepositMoneyAdapter mAdapter;

    private MineApi mineApi = Http.http.createApi(MineApi.class);


    private boolean mFirst = true;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle(getString(R.string.choose_a_refund_deposit));
        // Only pull-down refresh is enabled, since the request carries no page and the whole list
        // comes back in one response.
        mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    public void loadPageData(int page) {
        // The page argument is not sent; an empty session id is used when none is stored.
        mineApi.depositList(Hawk.get("hawk_session_id", "")).enqueue(new CallBack<List<DepositListDto>>() {
            @Override
            public void success(List<DepositListDto> response) {
                mRefreshLayout.setRefreshing(false);
                mData.clear();
                mData.addAll(response);
                // mAdapter is set in getAdapter, so that must have run before a response arrives.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(int code, String errorMsg) {
                mRefreshLayout.setRefreshing(false);
                showToast(errorMsg);
            }
        });
    }

    @Override
    public void getDataRequest() {
        // The first call only clears mFirst: the onResume right after creation loads nothing, and
        // the next onResume loads page 1.
        if (!mFirst) {
            loadPageData(mPageNumber);
        }
        mFirst = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPageNumber = 1;
        getDataRequest();
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        mAdapter = new ReturnTheDepositMoneyAdapter(mData);
        return mAdapter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if(requestCode == 1006){
            mPageNumber = 1;
            getDataRequest();
        }
    }
}
