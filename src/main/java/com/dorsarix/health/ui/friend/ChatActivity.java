/*
 * Hosts a ChatFragment for one conversation, identified by the hx id passed in the extras. The
 * title comes from the extras at first and is later replaced by the user name looked up on the
 * server. init builds the fragment's arguments and shows it through replaceFragment under the tag
 * "chat". It then starts a background thread that fetches the user and posts the name back onto
 * the UI thread.
 */
package com.dorsarix.health.ui.friend;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;

import butterknife.BindView;

import com.dorsarix.health.R;
import com.dorsarix.health.api.FriendApi;
import com.dorsarix.health.dto.UserInfoDto;
import com.library.activity.BaseActivity;
import com.library.http.Http;
import com.library.http.JsonResult;

import java.io.IOException;

import retrofit2.Call;

public class ChatActivity extends BaseActivity {

    @BindView(R.id.iv_right)
    ImageView mIvRight;

    private String mHxId;
    private String mTitle;

    private FriendApi mFriendApi=Http.http.createApi(FriendApi.class);


    private boolean mFromChatList;

    @Override
    protected int getViewId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // FriendListActivity fills "hx_id" and "title"; "from" reads as false when absent.
        mHxId = bundle.getString("hx_id");
        mTitle = bundle.getString("title");
        mFromChatList = bundle.getBoolean("from");
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        //只要点击进来就隐藏按钮
        Bundle bundle = new Bundle();
        // The fragment always receives hide=true, whichever screen opened this one, and the
        // conversation's hx id, which it reads under the same "hx_id" key.
        bundle.putBoolean("hide", true);
        bundle.putString("hx_id", mHxId);
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(bundle);
        replaceFragment("chat", fragment);
        setTitle(mTitle);
        // With no title in the extras, the literal text "name" shows until the name lookup
        // finishes.
        if (mTitle == null) {
            mTvTitle.setText("name");
        }
        getNameRequest(mHxId);
    }


    /**
     * Runs a blocking execute on its own thread instead of enqueue. The name is used only when the
     * body is non-null, isOk is true and data is non-null; in every other case, including an
     * IOException, which is only printed, the title keeps its earlier text.
     */
    private void getNameRequest(final String hxId) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Call<JsonResult<UserInfoDto>> call = mFriendApi.getUserByhxid(hxId);
                    JsonResult<UserInfoDto> response = call.execute().body();
                    if (response != null && response.isOk()) {
                        UserInfoDto dto = response.data;
                        if (dto != null) {
                            final String  finalName = dto.getUsername();
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked for null because the posted runnable may run after
                                    // the title view is gone.
                                    if (mTvTitle != null)
                                        mTvTitle.setText(finalName);
                                }
                            });
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }


    /**
     * fragment的显示
     *
     * @param tag      每个fragmen的tag标识
     * @param fragment 要替换的fragment
     */
    public void replaceFragment(String tag, Fragment fragment) {
        boolean isRestore = true;   //判断fragment是否是新建的
        // If the fragment manager already holds a fragment under this tag, that one is reused and
        // the passed-in fragment, with its arguments, is discarded.
        Fragment fg = getSupportFragmentManager().findFragmentByTag(tag);
        if (fg == null) {
            fg = fragment;
            isRestore = false;
        }
        FragmentTransaction ft =
                getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_container, fg, tag);
        // Only a newly created fragment gets a back stack entry, so a restored one is not pushed a
        // second time.
        if (!isRestore) {
            //addToBackStack所做的改变会被记录下来，意味着当用户调用了popBackStack()方法时，之前的fragment就会重现
            ft.addToBackStack(tag);
        }
        // Allows the commit even after the activity's state has been saved; the change may then be
        // lost if that state is restored.
        ft.commitAllowingStateLoss();
    }


    @Override
    public void onBackPressed() {
        // Finishes at once rather than popping the back stack entry added in replaceFragment, so a
        // single back press leaves the chat.
        finish();

    }
}
