/*
 * Pages through the user's evaluations ten at a time. getDataRequest passes the base class's
 * current mPageNumber to loadPageData, which requests that page for the session. A page number of
 * 1 clears mData before the response is appended, so later pages accumulate onto it. The adapter
 * wraps the same list and is notified after each append.
 */
package com.dorsarix.health.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.dorsarix.health.R;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.EvaluateListDto;
import com.dorsarix.health.ui.mine.adapter.MyEvaluateAdpater;
import com.library.activity.BaseListActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class MyEvaluateActivity extends BaseListActivity {

    private MineApi mineApi = Http.http.createApi(MineApi.class);
    List<EvaluateListDto> mData = new ArrayList<>();
    MyEvaluateAdpater mAdapter;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle(getString(R.string.mine_evaluate));
    }

    @Override
    public void loadPageData(final int page) {
        showLoading();
        mineApi.getEvaluateList(Hawk.get("hawk_session_id", ""), page, 10).enqueue(new CallBack<List<EvaluateListDto>>() {
            @Override
            public void success(List<EvaluateListDto> response) {
                dismissLoading();
                // Page 1 starts over; any other page appends, so page 2 adds up to ten items after
                // the first ten.
                if (page == 1) {
                    mData.clear();
                }
                mData.addAll(response);
                mAdapter.notifyDataSetChanged();

                // Reports how many items this page returned to onLoad, for example 10 for a full
                // page or fewer on the last one.
                onLoad(response.size());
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
        loadPageData(mPageNumber);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        mAdapter = new MyEvaluateAdpater(mData);
        return mAdapter;
    }
}
