/*
 * Lists coupons ten per page for the user to pick one, and returns the pick to the caller.
 * Pull-down and onResume reload page 1, which replaces the list, while pull-up asks for the next
 * page and appends it. After each response onLoad stops the refresh spinner and turns pull-up on
 * or off depending on whether a full page came back. Tapping a coupon marks it alone as selected
 * and finishes with its id, value and name; the no-coupon button finishes without a result.
 */
package com.dorsarix.health.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.CouponListDto;
import com.dorsarix.health.ui.mine.adapter.SelectCouponAdapter;
import com.library.activity.BaseActivity;
import com.library.adapter.recyclerview.OnItemListener;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponActivity extends BaseActivity {

    List<CouponListDto> mData = new ArrayList<>();

    @BindView(R.id.ref_layout)
    RefreshLayout mRefreshLayout;

    @BindView(R.id.list)
    RecyclerView mListView;

    SelectCouponAdapter mAdapter;

    /**
     * Page to request next; reset to 1 by pull-down and onResume, raised by one on each pull-up.
     */
    int mPageNumber = 1;

    private MineApi mineApi = Http.http.createApi(MineApi.class);

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the screen comes back to the front, so a later page is
        // not appended a second time.
        mPageNumber = 1;
        getDataRequest();
    }

    @OnClick({
            R.id.tv_no_use_coupon,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_no_use_coupon:
                // No setResult here, so the caller receives RESULT_CANCELED and no coupon extras.
                finish();
                break;
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_select_coupon;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("选择优惠券");
        mRefreshLayout.setColorSchemeResources(R.color.main_bg_color);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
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

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mListView.setLayoutManager(layoutManager);
        mListView.setHasFixedSize(true);

        mAdapter = new SelectCouponAdapter(mData);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                // Clears every selection first so at most one coupon is marked.
                for (int i=0;i<mData.size();i++){
                    mData.get(i).setSelect(false);
                }
                mData.get(position).setSelect(true);
                mAdapter.notifyDataSetChanged();

                Intent intent = new Intent();
                // The id is sent as a String, so the caller must read couponId with
                // getStringExtra.
                intent.putExtra("couponId",mData.get(position).getCouponId() + "");
                intent.putExtra("couponValue",mData.get(position).getCouponValue());
                intent.putExtra("couponName",mData.get(position).getCouponName());
                setResult(RESULT_OK,intent);
                finish();


            }
        });
    }

    public void loadPageData(final int page) {
        // Asks for a page size of 10, matching the threshold in onLoad.
        mineApi.getCouponList(Hawk.get("hawk_session_id", ""), page, 10,1).enqueue(new CallBack<List<CouponListDto>>() {
            @Override
            public void success(List<CouponListDto> response) {
                dismissLoading();
                if (page == 1) {
                    mData.clear();
                }
                mData.addAll(response);
                mAdapter.notifyDataSetChanged();
                onLoad(response.size());
            }
            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
                // -1 is below 10, so a failure also turns pull-up off until a full page loads
                // again.
                onLoad(-1);
            }
        });
    }

    public void getDataRequest() {
        loadPageData(mPageNumber);
    }

    public void onLoad(int size) {
        // The binding sets this field to null on unbind, so a response arriving after that returns
        // here.
        if (mRefreshLayout == null) {
            return;
        }
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        // A short page means no more data: page 1 with 10 coupons enables both directions, then
        // page 2 with 3 coupons leaves only pull-down.
        if (size < 10) {
            mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
        } else {
            mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
        }
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }
}
