/*
 * Lets the user look up a friend by the text typed in the phone field, or share an invite link
 * through QQ or WeChat. The right title-bar text starts a search: a non-blank key goes to the
 * friend API, and a non-empty result list is handed to SearchResultActivity in a bundle. The
 * invite button first asks the mine API for a share URL, then opens a share dialog. The user's
 * choice there picks the QQ or WeChat sender, and the WeChat one reuses the IWXAPI set up in init.
 */
package com.dorsarix.health.ui.friend;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.api.FriendApi;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.FriendResultDto;
import com.dorsarix.health.widget.share.ShareCallBack;
import com.dorsarix.health.widget.share.ShareDialog;
import com.dorsarix.health.widget.share.ShareQQWechatUtil;
import com.dorsarix.health.widget.share.ShareSdkUtil;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.http.JsonResult;
import com.library.utils.CheckUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class AddFriendActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    private FriendApi mFriendApi = Http.http.createApi(FriendApi.class);
    private MineApi mineApi = Http.http.createApi(MineApi.class);
    /**
     * Created and registered in init and passed to the WeChat sender in getShareUrl, so init must
     * have run before any WeChat share.
     */
    private IWXAPI iwxapi;

    @Override
    protected int getViewId() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.add_friend));
        mTvRight.setText(R.string.look_for);

        iwxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        // Creation and registration use the same app id string; registration must follow creation
        // because it is called on the returned handle.
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @OnClick({R.id.tv_go_invite, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.tv_go_invite:
                getShareUrl();
                break;
            case R.id.tv_right:
                // Trimmed so that input of only spaces counts as empty and never reaches the
                // server.
                String searchKey = mEtPhone.getText().toString().trim();
                if (CheckUtil.isNull(searchKey)) {
                    showToast(R.string.please_input_friend_phone);
                    return;
                }
                searchRequest(searchKey);
                break;
        }
    }

    /**
     * Fetches the invite URL first, because the share dialog needs it as the link. The loading
     * indicator is dismissed on both success and failure, and a failure shows its message.
     */
    private void getShareUrl() {
        showLoading();
        mineApi.getShareUrl().enqueue(new CallBack<String>() {
            @Override
            public void success(final String response) {
                dismissLoading();
                ShareSdkUtil.share(mContext, new ShareCallBack() {
                    @Override
                    public void callBack(ShareDialog.ShareType shareType) {
                        // Any share type other than QQ or WeChat falls through both branches and
                        // does nothing.
                        if (shareType == ShareDialog.ShareType.QQ) {
                            new ShareQQWechatUtil(mContext, "隼南行分享", "邀请你体验隼南行", response).shareQQ();
                        } else if (shareType == ShareDialog.ShareType.Wechat) {
                            new ShareQQWechatUtil(mContext, "隼南行分享", "邀请你体验隼南行", response, iwxapi).shareWechat();
                        }
                    }
                });
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    private void searchRequest(String searchKey) {
        showLoading();
        Call<JsonResult<List<FriendResultDto>>> call = mFriendApi.searchFriend(searchKey);
        call.enqueue(new CallBack<List<FriendResultDto>>() {
            @Override
            public void success(List<FriendResultDto> response) {
                dismissLoading();
                // A null list and an empty list are treated alike: a "no such user" toast instead
                // of opening the result screen.
                if (response != null && response.size() > 0) {
                    Bundle bundle = new Bundle();
                    // Stored under "data", the key SearchResultActivity reads in onGetBundle.
                    bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) response);
                    startActivity(bundle, SearchResultActivity.class);
                } else {
                    showToast(getString(R.string.no_that_user));
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }
}
