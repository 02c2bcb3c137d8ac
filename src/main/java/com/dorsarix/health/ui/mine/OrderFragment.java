/*
 * Shows one order type's orders as a paged list. The first page loads on init, a pull-down reloads
 * page 1 and a pull-up asks for the next page. Each page calls MineApi.allOrders with the session
 * id kept in Hawk, the order type and a page size of 10. Results collect in mData, the list given
 * to OrderFragmentAdapter, and the adapter is told to redraw after each change. onLoad then stops
 * the refresh spinner and allows pull-up only while the last page came back full.
 */
package com.dorsarix.health.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dorsarix.health.R;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.AllOrderDto;
import com.dorsarix.health.ui.mine.adapter.OrderFragmentAdapter;
import com.library.activity.BaseFragment;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment {
    /**
     * Order filter read from the "type" argument, 0 when there are no arguments; it is sent to
     * allOrders and passed to the adapter.
     */
    int type;

    @BindView(R.id.ref_layout)
    RefreshLayout refreshLayout;
    @BindView(R.id.list)
    RecyclerView mListView;
    OrderFragmentAdapter mAdapter;
    private MineApi mineApi = Http.http.createApi(MineApi.class);

    /**
     * Puts the type into the arguments Bundle rather than a field, so Android restores it when it
     * recreates the fragment.
     */
    public static OrderFragment getIntance(int type) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * 1-based page index: a pull-down sets it back to 1 and a pull-up adds one before loading.
     */
    private int mPageNumber = 1;

    /**
     * Holds every page loaded so far; the loader clears or appends to this same instance given to
     * the adapter, then notifies it.
     */
    List<AllOrderDto> mData = new ArrayList<>();


    @Override
    protected int getViewId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must run before the adapter is built and the first page is requested, since both read
        // type.
        Bundle b = getArguments();
        if (b != null) {
            type = b.getInt("type", 0);
        }
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                mPageNumber = 1;
                loadPageData(mPageNumber);
            }

            @Override
            public void onPullUpToRefresh() {
                mPageNumber = mPageNumber + 1;
                loadPageData(mPageNumber);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setHasFixedSize(true);
        mAdapter =  new OrderFragmentAdapter(mData,type);
        mListView.setAdapter(mAdapter);

        loadPageData(mPageNumber);
    }



    /**
     * pageNumber is captured as final so the callback knows which page it answers even if
     * mPageNumber has moved on. Example: a page-1 response replaces the list, while a page-3
     * response appends its up to 10 items to the end.
     */
    private void loadPageData(final int pageNumber) {
        mineApi.allOrders(Hawk.get("hawk_session_id", ""), type, pageNumber, 10).enqueue(new CallBack<List<AllOrderDto>>() {
            @Override
            public void success(List<AllOrderDto> response) {
                if (pageNumber == 1 ) {
                    mData.clear();
                }
                mData.addAll(response);
                mAdapter.notifyDataSetChanged();
                // Passing the item count lets onLoad tell whether another page may exist.
                onLoad(response.size());
            }

            @Override
            public void fail(int code, String errorMsg) {
                // -1 is below 10, so a failed load turns pull-up off until a later full page turns
                // it back on.
                onLoad(-1);
            }
        });
    }

    /**
     * The null check covers a response that arrives after unbind has cleared refreshLayout.
     * Example: a page with 10 items allows both directions, a page with 7 allows pull-down only.
     */
    protected void onLoad(int nowPageSize) {
        if (refreshLayout == null) {
            return;
        }
        if(refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // 10 matches the page size requested in loadPageData; a short page is taken as the last
        // one.
        if (nowPageSize < 10 ) {
            refreshLayout.setDirection(RefreshLayoutDirection.TOP);
        }else {
            refreshLayout.setDirection(RefreshLayoutDirection.BOTH);
        }
    }
}
