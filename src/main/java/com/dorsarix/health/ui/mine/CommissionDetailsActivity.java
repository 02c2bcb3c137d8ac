/*
 * Shows the user's commission records in a BaseListActivity list that can be refreshed only by
 * pulling down. Each load fetches the whole list for the session and ignores the page number it is
 * given, so every success replaces the rows shown. getAdapter builds the adapter over mData, and
 * success then fills that same list in place.
 */
package com.dorsarix.health.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.dorsarix.health.R;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.RevenueListDto;
import com.dorsarix.health.ui.mine.adapter.MyCommissionDetailsAdapter;
import com.library.activity.BaseListActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class CommissionDetailsActivity extends BaseListActivity {
    MyCommissionDetailsAdapter mAdapter;
    List<RevenueListDto> mData = new ArrayList<>();

    private MineApi mineApi = Http.http.createApi(MineApi.class);

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Limited to TOP because there is no paging: a pull-up would fetch the same whole list
        // again.
        mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
        setTitle(getString(R.string.commission_details));
    }

    @Override
    public void loadPageData(int currentPage) {
        showLoading();
        // currentPage is not used. The request carries only the session id, which is empty if none
        // is stored.
        mineApi.searchRevenue(Hawk.get("hawk_session_id", "")).enqueue(new CallBack<List<RevenueListDto>>() {
            @Override
            public void success(List<RevenueListDto> response) {
                dismissLoading();
                // Success stops the refresh spinner directly, while the fail path goes through
                // onLoad with -1.
                if (mRefreshLayout.isRefreshing())mRefreshLayout.setRefreshing(false);
                mData.clear();
                // Clearing and then refilling keeps the list object the adapter was built on, so
                // notifyDataSetChanged shows the new rows.
                mData.addAll(response);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                onLoad(-1);
            }
        });
    }

    @Override
    public void getDataRequest() {
        // Always asks for page 1; loadPageData ignores the value anyway.
        loadPageData(1);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        mAdapter = new MyCommissionDetailsAdapter(mData);
        return mAdapter;
    }
}
