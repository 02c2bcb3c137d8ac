/*
 * Lists the user's case records in a screen whose refresh layout, paging fields and onLoad come
 * from BaseListActivity. Every load fetches the whole list with the Hawk session id and replaces
 * mData, which the adapter created in getAdapter wraps, so only pull-down refresh is offered.
 */
package com.dorsarix.health.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.dorsarix.health.R;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.MySicknessListDto;
import com.dorsarix.health.ui.mine.adapter.MyCaseAdapter;
import com.library.activity.BaseListActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class MyCaseActivity extends BaseListActivity {

    @Override
    protected void onGetBundle(Bundle b) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle(getString(R.string.mine_case));
        // Pull-up stays off because searchMySickness takes no page, so every load returns the same
        // full list.
        mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
    }

    private MineApi mineApi = Http.http.createApi(MineApi.class);

    @Override
    public void loadPageData(int page) {
        showLoading();
        // The page argument is not sent; every call asks for all records.
        mineApi.searchMySickness(Hawk.get("hawk_session_id", "")).enqueue(new CallBack<List<MySicknessListDto>>() {
            @Override
            public void success(List<MySicknessListDto> response) {
                dismissLoading();
                // Clearing before adding makes each load replace the list rather than append to
                // it.
                mData.clear();
                mData.addAll(response);
                mAdapter.notifyDataSetChanged();
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                // Passes -1 to the base class onLoad on failure, while success stops the spinner
                // directly above.
                onLoad(-1);
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    @Override
    public void getDataRequest() {
        loadPageData(mPageNumber);
    }

    MyCaseAdapter mAdapter;
    List<MySicknessListDto> mData = new ArrayList<>();

    /**
     * Each call builds a new adapter over the shared mData and stores it in mAdapter, which the
     * load callback notifies.
     */
    @Override
    public RecyclerView.Adapter getAdapter() {
        mAdapter = new MyCaseAdapter(mData);
        return mAdapter;
    }

}
