/*
 * Shows the user's friends as a flat, letter-indexed contact list and opens a chat when one is
 * tapped. init creates an empty list shared with ContactAdapter, requests the friends and wires up
 * the side bar and item clicks. The response comes grouped by index letter and is flattened into
 * that same list. The adapter sees the new rows after notifyDataSetChanged. The add icon in the
 * title bar opens AddFriendActivity.
 */
package com.dorsarix.health.ui.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.api.FriendApi;
import com.dorsarix.health.dto.ContactDto;
import com.dorsarix.health.dto.FriendListDto;
import com.dorsarix.health.ui.friend.adapter.ContactAdapter;
import com.dorsarix.health.widget.SideBar;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.http.JsonResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FriendListActivity extends BaseActivity {

    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.lv_contact)
    ListView mLvContact;
    @BindView(R.id.tv_dialog)
    TextView mTvDialog;
    @BindView(R.id.sb_right)
    SideBar mSbRight;

    private FriendApi mFriendApi = Http.http.createApi(FriendApi.class);

    /**
     * Handed to the adapter by reference in init, so it is cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<ContactDto> mData;
    private ContactAdapter mAdapter;

    @Override
    protected int getViewId() {
        return R.layout.activity_friend_list;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

        setTitle(getString(R.string.friend_list));

        mIvRight.setImageResource(R.mipmap.add_icon);
        mIvRight.setVisibility(View.VISIBLE);

        mData = new ArrayList<>();
        mAdapter = new ContactAdapter(mContext, mData);
        mLvContact.setAdapter(mAdapter);

        getFriendsRequest();

        initListener();
    }

    private void getFriendsRequest() {
        showLoading();
        Call<JsonResult<List<FriendListDto>>> call = mFriendApi.getFriends();
        call.enqueue(new CallBack<List<FriendListDto>>() {
            @Override
            public void success(List<FriendListDto> response) {
                dismissLoading();
                handleData(response);
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    /**
     * 将按首字母分组的数据展开为联系人列表
     */
    private void handleData(List<FriendListDto> response) {
        // Cleared first so a repeated load does not duplicate rows; a null response leaves the
        // list empty.
        mData.clear();
        if (response != null) {
            for (FriendListDto dto : response) {
                // Groups with a null or empty member list add no rows. Example: group A with two
                // members and group B with one give three rows, the first two lettered A and the
                // third B.
                if (dto.getAppUsrRelation() != null && dto.getAppUsrRelation().size() > 0) {
                    for (FriendListDto.AppUsrRelationEntity entity : dto.getAppUsrRelation()) {
                        ContactDto contactDto = new ContactDto();
                        // Every member row copies its group's index word as its letter, since the
                        // members themselves carry none.
                        contactDto.setLetter(dto.getIndexWord());
                        contactDto.setAvatar(entity.getAvatar());
                        contactDto.setFirstName(entity.getFirstName());
                        contactDto.setHxId(entity.getHxid());
                        contactDto.setNickname(entity.getNickName());
                        contactDto.setNoteName(entity.getNoteName());
                        contactDto.setUid(entity.getUid());
                        contactDto.setUserName(entity.getUserName());
                        mData.add(contactDto);
                    }
                }

            }

        }


        mAdapter.notifyDataSetChanged();
    }

    private void initListener() {
        //初始化SideBar移动显示的文本
        mSbRight.setTextView(mTvDialog);
        //为sidebar的监听事件
        mSbRight.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1 && position < mData.size()) {
                    mLvContact.setSelection(position);
                }
            }
        });

        mLvContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Passes the hx id and user name under the keys ChatActivity reads; the user name
                // becomes the chat title, not the nickname or note name.
                if (position >= 0 && position < mData.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("hx_id",mData.get(position).getHxId());
                    bundle.putString("title",mData.get(position).getUserName());
                    startActivity(bundle, ChatActivity.class);
                }

            }
        });
    }

    @OnClick({R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.iv_right:
                // A null bundle starts the screen with no extras, as AddFriendActivity needs none.
                startActivity(null, AddFriendActivity.class);
                break;
        }
    }
}
