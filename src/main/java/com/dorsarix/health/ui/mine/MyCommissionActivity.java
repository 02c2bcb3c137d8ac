/*
 * Shows the user's commission screen. On init it registers a WeChat API handle and requests the
 * revenue summary, which fills the amount view and the invite sentence. The invite button first
 * fetches a share link from the server and then opens a share chooser. The chosen target, QQ or
 * WeChat, receives that link in a share with a fixed title and description; the WeChat path reuses
 * the handle registered in init. Each request pairs showLoading with dismissLoading on both its
 * success and failure callbacks.
 */
package com.dorsarix.health.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.MyRevenueDto;
import com.dorsarix.health.widget.share.ShareCallBack;
import com.dorsarix.health.widget.share.ShareDialog;
import com.dorsarix.health.widget.share.ShareQQWechatUtil;
import com.dorsarix.health.widget.share.ShareSdkUtil;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MyCommissionActivity extends BaseActivity {
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_invite_person)
    TextView tvInvitePerson;
    /**
     * Created once per activity from the shared Http.http factory; both the revenue request and
     * the share-link request go through it.
     */
    private MineApi mineApi = Http.http.createApi(MineApi.class);
    /**
     * Set in init and passed only on the WeChat share branch, so init has to run before a share is
     * chosen.
     */
    private IWXAPI iwxapi;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.my_commission));
        // The handle is created and then registered with the same app id string; registerApp is
        // called on the object createWXAPI returns.
        iwxapi = WXAPIFactory.createWXAPI(mContext, "WECHAT_APP_ID");
        iwxapi.registerApp("WECHAT_APP_ID");
        getData();

    }

    private void getData() {
        showLoading();
        // The session id comes from Hawk storage, with an empty string sent when none is stored.
        mineApi.myRevenue(Hawk.get("hawk_session_id", "")).enqueue(new CallBack<MyRevenueDto>() {
            @Override
            public void success(MyRevenueDto response) {
                dismissLoading();
                // Concatenating an empty string turns the total into text whatever its type, so
                // setText receives a CharSequence rather than a number it could take as a resource
                // id.
                tvAmount.setText(response.getBrokerageTotal() + "");
                // Builds the sentence from localized fragments: with 3 invitees and a total of
                // 12.5 it reads invite prefix, 3, people word, comma, commission prefix, 12.5,
                // then the element string.
                tvInvitePerson.setText(getString(R.string.you_have_invited_the_user) + response.getInviterTotal() + getString(R.string.people) + "," + getString(R.string.get_a_commission) + response.getBrokerageTotal() + getString(R.string.element));
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_my_commission;
    }

    @OnClick({R.id.btn_invite_friend, R.id.btn_commission_details})
    public void onClick(View view) {
        switch (view.getId()) {
            // 邀请好友
            case R.id.btn_invite_friend:
                // 分享
                getShareUrl();
                break;
            case R.id.btn_commission_details:
                startActivity(null, CommissionDetailsActivity.class);
                break;
            default:
                break;
        }
    }

    private void getShareUrl() {
        showLoading();
        // The link arrives as the final response parameter, so the nested share callback can still
        // read it when the user picks a target.
        mineApi.getShareUrl().enqueue(new CallBack<String>() {
            @Override
            public void success(final String response) {
                dismissLoading();
                ShareSdkUtil.share(mContext, new ShareCallBack() {
                    @Override
                    public void callBack(ShareDialog.ShareType type) {
                        // Only the QQ and Wechat types start a share; any other type coming back
                        // from the dialog does nothing.
                        if (type == ShareDialog.ShareType.QQ) {
                            new ShareQQWechatUtil(mContext, "示例应用分享", "邀请你体验示例应用", response)
                                    .shareQQ();
                        } else if (type == ShareDialog.ShareType.Wechat) {
                            new ShareQQWechatUtil(mContext, "示例应用分享", "邀请你体验示例应用", response, iwxapi)
                                    .shareWechat();
                        }
                    }
                });
            }

            @Override
            public void fail(int code, String errorMsg) {
                // On failure only the loading indicator is hidden; no share dialog opens and no
                // message is shown.
                dismissLoading();
            }
        });
    }
}
