/*
 * Shows a paged list of help entries and opens a detail screen for the entry tapped. Pull-down
 * resets mPageNumber to 1 and pull-up advances it. loadPageData requests ten entries for that page
 * and replaces or extends mData. onLoad then stops the refresh indicator and decides whether
 * pulling up stays enabled, and the adapter and click listener both read mData, so list positions
 * map directly to entries.
 */
package com.dorsarix.health.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dorsarix.health.R;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.HelpCenterListDto;
import com.dorsarix.health.ui.mine.adapter.HelpCenterAdapter;
import com.library.activity.BaseActivity;
import com.library.adapter.recyclerview.OnItemListener;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心
 */
public class HelpCenterActivity extends BaseActivity {

	@BindView(R.id.ref_layout)
	RefreshLayout mRefreshLayout;
	@BindView(R.id.list)
	RecyclerView mListView;

	/**
	 * The page most recently requested, starting at 1.
	 */
	int mPageNumber = 1;

	HelpCenterAdapter mAdapter;

	List<HelpCenterListDto> mData =new ArrayList<>();

	private MineApi mineApi = Http.http.createApi(MineApi.class);

	@Override
	protected void init(Bundle savedInstanceState) {
		setTitle(R.string.help_center);

		mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
			@Override
			public void onPullDownToRefresh() {
				mPageNumber = 1;
				loadPageData(mPageNumber);
			}

			@Override
			public void onPullUpToRefresh() {
				mPageNumber++;
				loadPageData(mPageNumber);
			}
		});

		// This assigns the same list view that the binding already found under R.id.list.
		mListView = (RecyclerView) findViewById(R.id.list);
		LinearLayoutManager manager = new LinearLayoutManager(mContext);
		mListView.setLayoutManager(manager);
		mListView.setHasFixedSize(true);
		mAdapter = new HelpCenterAdapter(mData);
		mListView.setAdapter(mAdapter);
		loadPageData(mPageNumber);

		mAdapter.setOnItemClickListener(new OnItemListener() {
			@Override
			public void onItem(View v, int position) {
				Bundle bundle = new Bundle();
				// The id is passed as a string because HelpDetailActivity reads it back with
				// getString.
				bundle.putString("id",""+mData.get(position).getId());
				startActivity(bundle, HelpDetailActivity.class);
			}
		});
	}

	private void loadPageData(final int page){
		showLoading();
		// The page size of 10 matches the threshold in onLoad that decides whether more pages may
		// exist.
		mineApi.getHelpList(Hawk.get("hawk_session_id",""),page,10).enqueue(new CallBack<List<HelpCenterListDto>>() {
			@Override
			public void success(List<HelpCenterListDto> response) {
				dismissLoading();
				// the first page replaces the list
				if (page == 1){
					mData.clear();
				}
				mData.addAll(response);
				mAdapter.notifyDataSetChanged();
				// A short page, e.g. 7 entries, tells onLoad there is nothing more to load.
				onLoad(response.size());
			}

			@Override
			public void fail(int code, String errorMsg) {
				// A size of -1 counts as a short page, so a failed request turns off pull-up
				// loading until a full page arrives.
				onLoad(-1);
				dismissLoading();
			}
		});
	}

	public void onLoad(int size) {
		if(mRefreshLayout ==null){
			return ;
		}
		if(mRefreshLayout.isRefreshing()){
			mRefreshLayout.setRefreshing(false);
		}
		// With fewer than ten entries only pull-down stays enabled; exactly ten leaves both
		// directions on, so a last page of exactly ten still allows one more pull-up, which
		// returns no entries.
		if(size<10){
			mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
		}else{
			mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
		}
	}


	@Override
	protected int getViewId() {
		return R.layout.activity_help_center;
	}

	@Override
	protected void onGetBundle(Bundle bundle) {

	}
}
