/*
 * Shows the user's devices in a list that refreshes only from the top. getDataRequest always
 * passes page 0, and loadPageData ignores the page argument. Each load fetches the whole device
 * list for the session, replaces mData in place and notifies the adapter. The adapter from
 * getAdapter wraps that same list, so refilling it is what updates the screen.
 */
package com.dorsarix.health.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.dorsarix.health.R;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.DeviceInfoListDto;
import com.dorsarix.health.ui.mine.adapter.MyEquipmentAdapter;
import com.library.activity.BaseListActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class MyEquipmentActivity extends BaseListActivity {


    /**
     * Shared by reference with the adapter built in getAdapter; change its contents rather than
     * reassigning it, or the adapter keeps the old list.
     */
    List<DeviceInfoListDto> mData = new ArrayList<>();
    MyEquipmentAdapter mAdapter;
    private MineApi mineApi = Http.http.createApi(MineApi.class);

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle(getString(R.string.mine_equipment));
        // Only pull-from-top refresh is enabled, which fits a load that returns the full list
        // instead of further pages.
        mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
    }

    @Override
    public void loadPageData(int page) {
        showLoading();
        mineApi.myDeviceInfo(Hawk.get("hawk_session_id", "")).enqueue(new CallBack<List<DeviceInfoListDto>>() {
            @Override
            public void success(List<DeviceInfoListDto> response) {
                dismissLoading();
                // Clearing before adding keeps a repeated refresh from showing each device twice.
                mData.clear();
                mData.addAll(response);
                mAdapter.notifyDataSetChanged();
                // Stops the spinner only when this load was started by a pull-to-refresh.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }

            }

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
        mAdapter = new MyEquipmentAdapter(mData);
        return mAdapter;
    }
}
