/*
 * Base fragment for a paged pull-to-refresh list that is set up once per instance. The mIsCreate
 * flag makes init skip all work after the first call, so views, adapter, listener and the initial
 * getDataRequest are not repeated. Pulling down loads page 1 and pulling up loads the next page.
 * Subclasses call onLoad with a result's item count to end the refresh and choose which directions
 * stay enabled.
 */
package com.library.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.library.R;
import com.library.widget.recyclerview.Divider;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;

public abstract class BaseListFragment extends BaseFragment {
    protected RecyclerView listView;
    protected RefreshLayout refreshLayout;
    /**
     * Becomes true after the first init; later init calls then do nothing.
     */
    protected boolean mIsCreate;
    /**
     * Page number starting at 1, shared by both refresh directions.
     */
    protected int page=1;

    @Override
    protected int getViewId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (!mIsCreate){
            refreshLayout = mRootView.findViewById(R.id.ref_layout);
            listView = mRootView.findViewById(R.id.list);

            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            listView.setLayoutManager(manager);
            listView.setHasFixedSize(true);

            listView.setAdapter(getAdapter());

            if (isAddItemDecoration()){
                listView.addItemDecoration(new Divider(mContext));
            }

            refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
                @Override
                public void onPullDownToRefresh() {
                    page = 1;
                    loadPageData(page);
                }

                @Override
                public void onPullUpToRefresh() {
                    // The page advances before loading, whatever that load returns.
                    page ++;
                    loadPageData(page);
                }
            });

            getDataRequest();
            mIsCreate = true;
        }
    }

    /**
     * Dividers are on by default here, whereas the activity base defaults to off.
     */
    protected boolean isAddItemDecoration(){
        return true;
    }

    protected void onLoad(int count){
        // Returns early when init has not yet found the views.
        if (refreshLayout == null) {
            return;
        }

        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        // Fewer than 10 items, for example 4, limits the layout to pull-down; 10 or more allows
        // pull-up too.
        if (count < 10) {
            refreshLayout.setDirection(RefreshLayoutDirection.TOP);
        } else {
            refreshLayout.setDirection(RefreshLayoutDirection.BOTH);
        }

    }

    public abstract RecyclerView.Adapter getAdapter();

    public abstract void loadPageData(int page);

    public abstract void getDataRequest();

}
