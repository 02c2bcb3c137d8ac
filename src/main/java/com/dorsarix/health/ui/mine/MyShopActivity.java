/*
 * Shows the user's shops as one full list. getDataRequest calls loadPageData with 0, the page is
 * never sent to the server, and each successful response replaces mData in place before the
 * adapter is notified. Only top pull-to-refresh is enabled, and the success path ends the refresh
 * spinner itself.
 */
package com.dorsarix.health.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.dorsarix.health.R;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.ShopListDto;
import com.dorsarix.health.ui.mine.adapter.MyShopAdapter;
import com.library.activity.BaseListActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class MyShopActivity extends BaseListActivity {


    /**
     * The adapter holds this same instance, so it is cleared and refilled rather than reassigned.
     */
    List<ShopListDto> mData = new ArrayList<>();
    MyShopAdapter mAdapter;
    private MineApi mineApi = Http.http.createApi(MineApi.class);

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
        setTitle(getString(R.string.my_shop));

    }

    @Override
    public void loadPageData(int page) {
        showLoading();
        mineApi.myStore(Hawk.get("hawk_session_id", "")).enqueue(new CallBack<List<ShopListDto>>() {
            @Override
            public void success(List<ShopListDto> response) {
                // Ends the spinner before the data changes, but only when the load came from a
                // pull-to-refresh.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                dismissLoading();
                // Clearing first keeps a repeated refresh from duplicating shops.
                mData.clear();
                mData.addAll(response);
                mAdapter.notifyDataSetChanged();
            }

            // Failure clears the loading dialog, stops the refresh spinner and shows the server
            // message.
            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                onLoad(-1);
                showToast(errorMsg);
            }
        });
    }

    @Override
    public void getDataRequest() {
        loadPageData(0);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        mAdapter = new MyShopAdapter(mData);
        return mAdapter;
    }
}
