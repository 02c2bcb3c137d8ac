/*
 * Pages through the wallet log from MineApi into a RecyclerView, ten entries per request.
 * BaseListActivity asks for a page through getDataRequest and gets the adapter, built over the
 * shared mData list, from getAdapter. Each response either replaces or extends mData, and onLoad
 * then receives the page size, or -1 on failure.
 */
package com.dorsarix.health.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.dorsarix.health.R;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.WalletListDto;
import com.dorsarix.health.ui.mine.adapter.WalletDetailsAdpater;
import com.library.activity.BaseListActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class WalletDetailsActivity extends BaseListActivity {
    WalletDetailsAdpater mAdapter;
    List<WalletListDto> mData = new ArrayList<>();
    private MineApi mineApi = Http.http.createApi(MineApi.class);

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle(getString(R.string.wallet_details));
    }

    @Override
    public void loadPageData(final int page) {
        // A loading indicator is shown for every page request, and it is dismissed on both the
        // success path and the failure path.
        showLoading();
        mineApi.getWalletLogList(Hawk.<String>get("hawk_session_id", ""), page, 10).enqueue(new CallBack<List<WalletListDto>>() {
            @Override
            public void success(List<WalletListDto> response) {
                dismissLoading();
                // Page 1 clears the old entries first, so a refresh does not duplicate rows, while
                // later pages append to the list.
                if (page == 1) {
                    mData.clear();
                }
                mData.addAll(response);
                mAdapter.notifyDataSetChanged();
                // onLoad receives this page's entry count, so an empty page passes 0.
                onLoad(response.size());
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
        loadPageData(mPageNumber);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // mAdapter and the list share the same mData instance, which is why notifyDataSetChanged
        // is enough to show new entries.
        return mAdapter = new WalletDetailsAdpater(mData);
    }
}
