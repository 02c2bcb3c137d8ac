/*
 * Shows the users found by AddFriendActivity's search, read from the "data" extras, and sends an
 * add-friend request for a chosen row. A missing list becomes an empty one, so the adapter always
 * gets a non-null list. After a successful request, addRequest changes that row's status locally
 * and redraws the list without a reload.
 */
package com.dorsarix.health.ui.friend;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.dorsarix.health.R;
import com.dorsarix.health.api.FriendApi;
import com.dorsarix.health.dto.FriendResultDto;
import com.dorsarix.health.ui.friend.adapter.FriendReusltAdapter;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.http.JsonResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SearchResultActivity extends BaseActivity {
    @BindView(R.id.lv)
    ListView mLv;

    private FriendApi mFriendApi= Http.http.createApi(FriendApi.class);
    private List<FriendResultDto> mData;
    private FriendReusltAdapter mAdapter;

    @Override
    protected int getViewId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Null when the extras have no "data" list; init replaces it with an empty one.
        mData=bundle.getParcelableArrayList("data");
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        setTitle(getString(R.string.search_result));

        if(mData==null)
            mData=new ArrayList<>();
        mAdapter=new FriendReusltAdapter(mContext,mData);
        mLv.setAdapter(mAdapter);
    }

    /**
     * position indexes mData and must be in range; the uid of the user at that position is sent.
     */
    public void addRequest(final int position) {
        showLoading();
      Call<JsonResult<EmptyDto>> call=mFriendApi.addFriend(mData.get(position).getUid());
        call.enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                dismissLoading();
                // Status 3 is set only locally, after the server accepts the request; nothing
                // changes on failure apart from the toast.
                mData.get(position).setStatus(3);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }
}
