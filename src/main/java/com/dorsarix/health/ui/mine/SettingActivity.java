/*
 * Settings screen whose clicks all arrive in onClcik and are chosen by view id. Some rows open
 * other screens, and about-us, user agreement and privacy policy fetch text and show it in
 * WebViewActivity. Check-update shows a fixed message, while logout and account cancellation call
 * the auth API. A successful logout or cancellation goes through logoutSuccess, which removes the
 * stored login keys and restarts at LoginActivity in a new task. Each network call shows the
 * loading indicator first and dismisses it in both callbacks.
 */
package com.dorsarix.health.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.api.AuthApi;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.AboutUsDto;
import com.dorsarix.health.ui.auth.LoginActivity;
import com.dorsarix.health.util.JPushUtil;
import com.dorsarix.health.widget.CustomDialog;
import com.library.activity.BaseActivity;
import com.library.activity.WebViewActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * About-us uses this API; every other request here goes through authApi.
     */
    private MineApi mineApi = Http.http.createApi(MineApi.class);
    private AuthApi authApi = Http.http.createApi(AuthApi.class);

    @Override
    protected int getViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.seting));
    }

    @OnClick({
            R.id.rl_help_center,
            R.id.rl_contact_customer_service,
            R.id.rl_version_information,
            R.id.rl_about_us,
            R.id.rl_cancel,
            R.id.rl_check_update,
            R.id.btn_logout,
            R.id.rl_user,
            R.id.rl_privacy
    })
    public void onClcik(View view) {
        switch (view.getId()) {
            case R.id.rl_help_center:        //帮助中心
                startActivity(null, HelpCenterActivity.class);
                break;
            case R.id.rl_contact_customer_service:    //联系客服
                startActivity(null, ContactCustomerServiceActivity.class);
                break;
            case R.id.rl_version_information:    //版本信息
                startActivity(null,VersionListActivity.class);
                break;
            case R.id.rl_about_us:    //关于我们
                getAbout();
                break;
            case R.id.rl_cancel:    //注销账号
                // The left button confirms and starts the cancellation request; only the right
                // button dismisses the dialog here.
                final CustomDialog dialog = new CustomDialog(this,  "提示", "是否确认注销账号?", new String[]{"确定", "取消"});
                dialog.show();
                dialog.setCallback(new CustomDialog.Callback() {
                    @Override
                    public void leftCallback() {
                        userDelete();
                    }

                    @Override
                    public void rightCallback() {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.rl_check_update:    //检查更新
                // No request is made: the dialog always reports the latest version, with title and
                // top line hidden and both callbacks doing nothing.
                final CustomDialog updateDialog = new CustomDialog(mContext,  "", "当前已是最新版本", new String[]{"确认"});
                updateDialog.setTitleIfVISIBLE(View.GONE);
                updateDialog.setLineTopIfVisible(View.GONE);
                updateDialog.setCallback(new CustomDialog.Callback() {
                    @Override
                    public void leftCallback() {
                    }

                    @Override
                    public void rightCallback() {
                    }
                });
                updateDialog.show();
                break;
            case R.id.btn_logout:    //退出
                logout();
                break;
            case R.id.rl_user:
                getUserAgreement();
                break;
            case R.id.rl_privacy:
                getPrivacyPolicy();
                break;
            default:
                break;
        }
    }

    /**
     * 注销账户
     */
    private void userDelete() {
        showLoading();
        // Unlike getAbout, this request passes no session id argument.
        authApi.userCancel().enqueue(new CallBack<AboutUsDto>() {
            @Override
            public void success(AboutUsDto response) {
                dismissLoading();
                showToast("注销成功");
                // Only a successful cancellation clears the local login; on failure the user stays
                // signed in on this screen.
                logoutSuccess();
            }

            @Override
            public void fail(int code, String errorMsg) {
                showToast(errorMsg);
                dismissLoading();
            }
        });
    }

    /**
     * 获取用户协议
     */
    private void getUserAgreement() {
        showLoading();
        authApi.getUserAgreement().enqueue(new CallBack<AboutUsDto>() {
            @Override
            public void success(AboutUsDto response) {
                // The response content is handed to WebViewActivity with an empty third argument;
                // the loading indicator is dismissed after the new screen is started.
                WebViewActivity.startActivity(mContext,getString(R.string.user_agreement), "", response.getContent());
                dismissLoading();
            }

            @Override
            public void fail(int code, String errorMsg) {
                showToast(errorMsg);
                dismissLoading();
            }
        });
    }

    /**
     * 获取隐私政策
     */
    private void getPrivacyPolicy() {
        showLoading();
        authApi.getPrivacyPolicy().enqueue(new CallBack<AboutUsDto>() {
            @Override
            public void success(AboutUsDto response) {
                WebViewActivity.startActivity(mContext,getString(R.string.privacy_policy), "", response.getContent());
                dismissLoading();
            }

            @Override
            public void fail(int code, String errorMsg) {
                showToast(errorMsg);
                dismissLoading();
            }
        });
    }

    private void logout() {
        showLoading();
        authApi.logout().enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                dismissLoading();
                logoutSuccess();
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
                // For this one code the app also goes to login, but unlike logoutSuccess it leaves
                // the stored session keys and push alias as they were.
                if (code == 5000103) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    private void logoutSuccess() {
        // The alias becomes the constant userId_ with nothing appended.
        JPushUtil.get().setAlias("userId_");
        // These three keys are removed together; other screens read hawk_session_id with an empty
        // default, so after this they send an empty session id.
        Hawk.delete("hawk_has_login");
        Hawk.delete("hawk_session_id");
        Hawk.delete("hawk_user");
        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK drops the existing activities of the task, so Back cannot
        // return to a logged-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void getAbout() {
        showLoading();
        // Sends the stored session id, or an empty string when none is stored.
        mineApi.getAbout(Hawk.get("hawk_session_id", "")).enqueue(new CallBack<AboutUsDto>() {
            @Override
            public void success(AboutUsDto response) {
                dismissLoading();
                WebViewActivity.startActivity(mContext, getString(R.string.about_us), "", response.getContent());
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

}
