/*
 * Pages through the version list from MineApi into a RecyclerView, ten items per request, with a
 * fixed "1" as the last argument. BaseListActivity drives the loading: getDataRequest asks for
 * page mPageNumber, and getAdapter builds VersionListAdapter over the shared mData list.
 * loadPageData reports each result back through onLoad.
 */
package com.dorsarix.health.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.dorsarix.health.R;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.VersionListDto;
import com.dorsarix.health.ui.mine.adapter.VersionListAdapter;
import com.library.activity.BaseListActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class VersionListActivity extends BaseListActivity {
    VersionListAdapter mAdapter;
    MineApi mineApi = Http.http.createApi(MineApi.class);
    List<VersionListDto> mData = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle(R.string.version_information);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    public void loadPageData(final int page) {
        mineApi.getVersionList(Hawk.<String>get("hawk_session_id", ""), page, 10, "1").enqueue(new CallBack<List<VersionListDto>>() {
            @Override
            public void success(List<VersionListDto> response) {
                // Page 1 replaces the list and later pages append to it; for example, 10 items on
                // page 1 followed by 4 on page 2 leaves 14 rows.
                if (page == 1) {
                    mData.clear();
                }
                mData.addAll(response);
                mAdapter.notifyDataSetChanged();
                dismissLoading();
                // onLoad gets the number of items this page returned, or -1 when the request
                // failed.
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
        // The adapter wraps mData itself, so getAdapter must run before any success callback calls
        // notifyDataSetChanged on mAdapter.
        return mAdapter = new VersionListAdapter(mData);
    }
}
