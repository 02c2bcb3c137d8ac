/*
 * Shows the user's coupons ten per page, with pull-down refresh and pull-up paging, and opens
 * GetCouponActivity from the right-hand title text. mPageNumber holds the last page requested:
 * pull-down and onResume reset it to 1, and pull-up increments it. A page-1 response replaces the
 * list and later pages are appended. onLoad then allows pull-up only when a full page of ten came
 * back. init builds the adapter before the first load in onResume, so it exists when results
 * arrive.
 */
package com.dorsarix.health.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsarix.health.R;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.CouponListDto;
import com.dorsarix.health.ui.mine.adapter.CouponAdapter;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity {
    @BindView(R.id.ref_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.list)
    RecyclerView mListView;
    @BindView(R.id.tv_right)
    TextView tvRight;

    CouponAdapter mAdapter;
    List<CouponListDto> mData = new ArrayList<>();
    /**
     * Shared by the refresh listener, onResume and getDataRequest, and read again on each request.
     */
    int mPageNumber = 1;
    private MineApi mineApi = Http.http.createApi(MineApi.class);

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_coupon;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from GetCouponActivity. It starts again from
        // page 1, which replaces the list, so a later page is not appended a second time.
        mPageNumber = 1;
        getDataRequest();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.coupon));
        tvRight.setText(getString(R.string.get_coupon));
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(null, GetCouponActivity.class);
            }
        });

        mRefreshLayout.setColorSchemeResources(R.color.main_bg_color);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                mPageNumber = 1;
                loadPageData(mPageNumber);
            }

            @Override
            public void onPullUpToRefresh() {
                // Pages start at 1, so after pages 1 and 2 have loaded the next pull-up asks for
                // page 3.
                mPageNumber++;
                loadPageData(mPageNumber);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mListView.setLayoutManager(manager);
        mListView.setHasFixedSize(true);
        mAdapter = new CouponAdapter(mData);
        mListView.setAdapter(mAdapter);
    }

    public void loadPageData(final int currentPage) {
        // The page size of 10 matches the threshold in onLoad.
        mineApi.getCouponList(Hawk.get("hawk_session_id", ""), currentPage, 10, 1).enqueue(new CallBack<List<CouponListDto>>() {
            @Override
            public void success(List<CouponListDto> response) {
                dismissLoading();
                // Clearing on page 1 makes a refresh replace the list; later pages are added after
                // the existing rows.
                if (currentPage == 1) {
                    mData.clear();
                }

                mData.addAll(response);
                mAdapter.notifyDataSetChanged();

                // The number of rows returned decides whether another page may exist.
                onLoad(response.size());
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
                // -1 is below 10, so after a failure only pull-down stays enabled.
                onLoad(-1);
            }
        });

    }

    public void getDataRequest() {
        loadPageData(mPageNumber);
    }

    /**
     * 加载完成调用，给列表添加需要的:
     * 1.是否加载更多
     * 2.加载动画
     *
     * @param dataSum 本次返回的记录条数，失败时为 -1
     */
    public void onLoad(int dataSum) {
        // Nothing is updated when the refresh layout field is null.
        if (mRefreshLayout == null) return;

        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }

        // For example, a page of 10 enables both directions so a pull-up can fetch more, while 7
        // rows or -1 leave only pull-down. If the last page has exactly ten rows, pull-up stays on
        // until the next pull-up returns 0.
        if (dataSum < 10) {
            mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
        } else {
            mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
        }
    }
}
