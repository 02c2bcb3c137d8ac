/*
 * Lists the user's orders page by page, ten per page, passing 2 both to the request and to the
 * adapter. getDataRequest passes the base fragment's page value to loadPageData. A page of 1
 * clears mData before the response is appended. The adapter wraps that same list and shows the
 * result after notifyDataSetChanged.
 */
package com.dorsarix.health.ui.mine;

import android.support.v7.widget.RecyclerView;

import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.AllOrderDto;
import com.dorsarix.health.ui.mine.adapter.OrderFragmentAdapter;
import com.library.activity.BaseListFragment;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class OrderBuyFragment extends BaseListFragment {
    OrderFragmentAdapter mAdapter;
    List<AllOrderDto> mData = new ArrayList<>();
    private MineApi mineApi = Http.http.createApi(MineApi.class);

    @Override
    public void loadPageData(final int page) {
        // The 2 here and the 2 given to the adapter in getAdapter are kept the same; unlike the
        // activity lists, no loading dialog is shown around this request.
        mineApi.allOrders(Hawk.get("hawk_session_id", ""), 2, page, 10).enqueue(new CallBack<List<AllOrderDto>>() {
            @Override
            public void success(List<AllOrderDto> response) {
                if (page == 1) {
                    mData.clear();
                }
                mData.addAll(response);
                mAdapter.notifyDataSetChanged();

                // Hands this page's item count to onLoad, for example 10 for a full page; the
                // failure path passes -1 instead.
                onLoad(response.size());
            }

            @Override
            public void fail(int code, String errorMsg) {
                onLoad(-1);
                showToast(errorMsg);
            }


        });

    }

    @Override
    public void getDataRequest() {
        loadPageData(page);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        mAdapter = new OrderFragmentAdapter(mData, 2);
        return mAdapter;
    }
}
