/*
 * Shows a paged list of messages fetched from MineApi. Pull-down reloads from page 1, and pull-up
 * appends the next page of up to 10 items. The right title button toggles an edit mode that
 * reveals a bottom bar, and the mode is read back by comparing the button's text with the edit
 * string. In edit mode, tapping a row flips its selected flag, the select-all box sets every flag,
 * and delete sends the selected ids as one comma-joined string. A successful delete reloads from
 * page 1.
 */
package com.dorsarix.health.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.MessageListDto;
import com.dorsarix.health.ui.mine.adapter.MessageCenterAdapter;
import com.library.activity.BaseActivity;
import com.library.adapter.recyclerview.OnItemListener;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity {

    @BindView(R.id.list)
    RecyclerView mListView;
    @BindView(R.id.ref_layout)
    RefreshLayout mRefreshLayout;
    /**
     * Page last requested. It is reset to 1 on pull-down and after a delete, and it is incremented
     * on pull-up before the request is sent. A failed request does not roll it back.
     */
    int mPageNumber = 1;
    MessageCenterAdapter mAdapter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    /**
     * Backing list handed to the adapter by reference. It is shared by the load callback and the
     * click handlers, so every change to it is followed by notifyDataSetChanged to reach the
     * screen.
     */
    List<MessageListDto> mData = new ArrayList<>();

    @Override
    protected void onGetBundle(Bundle b) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.mine_message));
        tvRight.setText(getString(R.string.edit));
        mRefreshLayout.setColorSchemeResources(R.color.main_bg_color);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                mPageNumber = 1;
                loadPageData(mPageNumber);
            }

            @Override
            public void onPullUpToRefresh() {
                // Example: after pages 1 and 2 are loaded, a pull-up requests page 3, and its
                // items are appended after the 20 already shown.
                mPageNumber++;
                loadPageData(mPageNumber);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mListView.setLayoutManager(manager);
        mListView.setHasFixedSize(true);
        mAdapter = new MessageCenterAdapter(mData);
        mListView.setAdapter(mAdapter);
        // Initial load uses mPageNumber, which still holds its starting value of 1 here.
        getDataRequest();
        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                // Selection is only toggled while in edit mode
                if (tvRight.getText().equals(getString(R.string.edit)))
                    return;
                // Flipping one row's flag does not update cbSelectAll, so the box can disagree
                // with the rows.
                mData.get(position).setSelected(!mData.get(position).isSelected());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The field initializer runs when the activity is constructed, so the API client already
     * exists when init calls getDataRequest.
     */
    private MineApi mineApi = Http.http.createApi(MineApi.class);

    public void loadPageData(final int page) {
        showLoading();
        // Session id is read from Hawk, falling back to an empty string when none is stored. The
        // page size is fixed at 10, which the threshold in onLoad relies on.
        mineApi.getMessageTitle(Hawk.get("hawk_session_id", ""), page, 10).
                enqueue(new CallBack<List<MessageListDto>>() {
                    @Override
                    public void success(List<MessageListDto> response) {
                        dismissLoading();
                        // Only page 1 replaces the list; later pages append. A pull-down therefore
                        // shows fresh data instead of duplicating rows.
                        if (page == 1)
                            mData.clear();
                        mData.addAll(response);
                        mAdapter.notifyDataSetChanged();
                        // Passes the count of items received so onLoad can decide whether another
                        // page may exist.
                        onLoad(response.size());
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        // Passing -1 stops the spinner and, since it is below 10, leaves only
                        // pull-down enabled.
                        onLoad(-1);
                        showToast(errorMsg);
                    }
                });
    }

    public void getDataRequest() {
        loadPageData(mPageNumber);
    }

    @OnClick({R.id.tv_right, R.id.tv_delete, R.id.cb_select_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Edit mode is held only in the button text: showing the edit string means the
                // list is not in edit mode.
                if (tvRight.getText().equals(getString(R.string.edit))) {
                    tvRight.setText(getString(R.string.finish));
                    llBottom.setVisibility(View.VISIBLE);
                } else {
                    tvRight.setText(getString(R.string.edit));
                    // Leaving edit mode hides the bar but keeps each row's selected flag as it
                    // was.
                    llBottom.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_select_all:
                if (cbSelectAll.isChecked()) {
                    // Select-all only reaches the rows loaded so far, not pages that have not been
                    // fetched.
                    for (int i = 0; i < mData.size(); i++) {
                        mData.get(i).setSelected(true);
                    }
                } else {
                    for (int i = 0; i < mData.size(); i++) {
                        mData.get(i).setSelected(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                // Example: if rows with ids 3 and 7 are selected, ids becomes "3,7"; a single
                // selection yields "3" with no comma.
                String ids = "";
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).isSelected()) {
                        if (ids.isEmpty()) {
                            ids = ids + mData.get(i).getId();
                        } else
                            ids = ids + "," + mData.get(i).getId();
                    }
                }
                // Nothing selected: nothing to delete
                if (!ids.isEmpty())
                    deleteMessage(ids);
                break;
        }
    }

    private void deleteMessage(String ids) {
        showLoading();
        mineApi.delMessage(Hawk.get("hawk_session_id", ""), ids).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                dismissLoading();
                // After a delete the list is rebuilt from page 1, so any further pages loaded
                // earlier drop out until pulled up again.
                mPageNumber = 1;
                loadPageData(mPageNumber);
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    public void onLoad(int size) {
        // Returns without effect when the refresh layout is not bound.
        if (mRefreshLayout == null) return;
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        // Fewer than 10 items is taken as the last page and limits refresh to pull-down. Exactly
        // 10 keeps pull-up on, so one more request may be needed: for example, 10 then 0 items
        // disables pull-up only after the empty page arrives.
        if (size < 10) {
            mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
        } else {
            mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_message_center;
    }

}
