/*
 * Base activity for a pull-to-refresh paged list. init finds the views, wires the refresh
 * listener, sets up a vertical RecyclerView with the subclass adapter, and then calls
 * getDataRequest. Pulling down resets the page to 1 and pulling up advances it, and each calls
 * loadPageData. Subclasses report how many items a page returned through onLoad, which stops the
 * spinner and allows pull-up only while a page holds at least 10 items.
 */
package com.library.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.library.R;
import com.library.widget.recyclerview.Divider;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;

public abstract class BaseListActivity extends BaseActivity{

    protected RecyclerView mListView;
    public RefreshLayout mRefreshLayout;
    protected LinearLayout mLlRoot;

    /**
     * Current page number, starting at 1; both refresh directions read and change it.
     */
    protected int mPageNumber = 1;

    @Override
    protected int getViewId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mListView = (RecyclerView) findViewById(R.id.list);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.ref_layout);
        mLlRoot = findViewById(R.id.ll_root);

        mRefreshLayout.setColorSchemeResources(R.color.main_color);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                mPageNumber = 1;
                loadPageData(mPageNumber);
            }

            @Override
            public void onPullUpToRefresh() {
                // The counter advances before the load, so it stays advanced even if loading that
                // page produces nothing.
                mPageNumber ++;
                loadPageData(mPageNumber);
            }
        });

        mListView = (RecyclerView) findViewById(R.id.list);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mListView.setLayoutManager(manager);
        mListView.setHasFixedSize(true);

        // getAdapter is called once here, and the adapter it returns stays attached to the list.
        mListView.setAdapter(getAdapter());
        if (isAddItemDecoration()){
            mListView.addItemDecoration(new Divider(mContext));
        }
        // The first load starts only after the list and the refresh listener are ready.
        getDataRequest();
    }

    /**
     * 根布局的BackgroundColor
     * @param res
     */
    protected void setBackgroundColor(int res){
        // Called before init has found the views, this does nothing.
        if (mLlRoot!=null){
            mLlRoot.setBackgroundResource(res);
        }
    }

    public void onLoad(int count){
        // Returns early when the views were never set up.
        if (mRefreshLayout == null) {
            return;
        }

        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }

        // For example, a page of 7 items means no further page, so only pull-down remains; 10 or
        // more enables both directions.
        if (count < 10) {
            mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
        } else {
            mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
        }
    }

    /**
     * Dividers are off unless a subclass returns true.
     */
    public boolean isAddItemDecoration(){
        return false;
    }

    public abstract RecyclerView.Adapter getAdapter();

    public abstract void getDataRequest();

    public abstract void loadPageData(int pageNumber);
}
