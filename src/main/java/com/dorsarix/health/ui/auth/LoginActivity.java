/*
 * Signs a user in with phone and password, and on the first launch shows a privacy dialog that
 * must be accepted before push messaging is set up. Stored phone and password pre-fill the form.
 * Login requires the agreement checkbox and calls the auth API; on success saveData sets the push
 * alias, stores the session and user details and moves to the main screen. The agreement and
 * privacy links fetch their text from the server and show it in a web view screen.
 */
package com.dorsarix.health.ui.auth;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.dorsarix.health.R;
import com.dorsarix.health.api.AuthApi;
import com.dorsarix.health.dto.AboutUsDto;
import com.dorsarix.health.dto.UserDto;
import com.dorsarix.health.ui.MainActivity;
import com.dorsarix.health.ui.mine.CheckPhoneActivity;
import com.dorsarix.health.util.JPushUtil;
import com.dorsarix.health.widget.MyPrivacyDialog;
import com.library.activity.BaseActivity;
import com.library.activity.WebViewActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.orhanobut.hawk.Hawk;

public class LoginActivity extends BaseActivity {

    /**
     * Request code for opening the main screen; onActivityResult closes this screen when that
     * request returns OK.
     */
    private static final int FINISH_ACTIVIT = 1001;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.ck_user)
    CheckBox ckUser;

    private AuthApi mAuthApi = Http.http.createApi(AuthApi.class);


    /**
     * Does nothing for a null context; otherwise starts this screen with a plain intent and no
     * extras.
     */
    public static void startActivity(BaseActivity context) {
        if (context != null) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onGetBundle(Bundle extras) {

    }

    @Override
    protected void init(Bundle bundle) {
        setTitle(getString(R.string.login));
        mTvRight.setText(R.string.register);
        etPhone.setText(Hawk.get("hawk_phone", ""));
        etPassword.setText(Hawk.get("hawk_password", ""));

        // "first_start" defaults to true and is cleared only when the privacy dialog is accepted,
        // so the dialog comes back on every launch until then.
        boolean isFirstStart = Hawk.get("first_start", true);
        if (isFirstStart) {//第一次启动应用，显示隐私政策
            showFirstDialog();
        }

    }

    private void initJPush() {
        // In this class push setup runs only from the dialog's accept path; JPushUtil.init runs
        // last, after the default notification style is registered.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(getApplicationContext());

        builder.statusBarDrawable = R.mipmap.logo;
        builder.notificationFlags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;  //设置为闪灯并自动消失
        builder.notificationDefaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;  //设置震动与闪灯
        JPushInterface.setDefaultPushNotificationBuilder(builder);

        JPushUtil.init(this);
    }


    private void showFirstDialog() {
        MyPrivacyDialog firstDialog = new MyPrivacyDialog(this);
        //设置回调
        firstDialog.setOnBtnClickListener((type) -> {
            switch (type) {
                case 1:
                    getUserAgreement();
                    break;
                case 2:
                    getPrivacyPolicy();
                    break;
                case 3:
                    initJPush();

                    firstDialog.dismiss();
                    Hawk.put("first_start", false);
                    break;
                case 4://退出应用
                    System.exit(0);
                    break;
                default:
                    break;
            }
        });
        firstDialog.show();
    }

    private void getUserAgreement() {
        showLoading();
        mAuthApi.getUserAgreement().enqueue(new CallBack<AboutUsDto>() {
            @Override
            public void success(AboutUsDto response) {
                // The document text is passed as the last argument, with an empty string before
                // it; loading is dismissed on both the success and the failure path.
                WebViewActivity.startActivity(mContext, getString(R.string.user_agreement), "", response.getContent());
                dismissLoading();
            }

            @Override
            public void fail(int code, String errorMsg) {
                showToast(errorMsg);
                dismissLoading();
            }
        });
    }

    private void getPrivacyPolicy() {
        showLoading();
        mAuthApi.getPrivacyPolicy().enqueue(new CallBack<AboutUsDto>() {
            @Override
            public void success(AboutUsDto response) {
                WebViewActivity.startActivity(mContext, getString(R.string.privacy_policy), "", response.getContent());
                dismissLoading();
            }

            @Override
            public void fail(int code, String errorMsg) {
                showToast(errorMsg);
                dismissLoading();
            }
        });
    }

    @OnClick({R.id.btn_login, R.id.tv_forget_pawd, R.id.tv_right, R.id.tv_user_service_terms, R.id.tv_user_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The checkbox check runs before login's own empty-field checks, so an unchecked
                // box is reported first.
                if (!ckUser.isChecked()) {
                    showToast("请同意用户协议和隐私政策");
                    return;
                }
                login(etPhone.getText().toString(), etPassword.getText().toString());
                break;
            case R.id.tv_right:
                startActivity(null, RegisterActivity.class);
                break;
            case R.id.tv_forget_pawd:
                startActivity(null, CheckPhoneActivity.class);
                break;
            case R.id.tv_user_service_terms:
                getUserAgreement();
                break;
            case R.id.tv_user_privacy:
                getPrivacyPolicy();
                break;
        }
    }

    /**
     * 登录
     *
     * @param username
     * @param password
     */
    private void login(String username, final String password) {
        if (CheckUtil.isNull(username)) {
            showToast("请填写手机号");
            return;
        }
        if (CheckUtil.isNull(password)) {
            showToast(R.string.please_input_password);
            return;
        }
        showLoading();
        mAuthApi.login(username, password).enqueue(new CallBack<UserDto>() {
            @Override
            public void success(final UserDto response) {
                if (response != null) {
                    saveData(response, password);
                } else {
                    // A null body goes through fail with code 500001, so the loading view is
                    // dismissed and a message is shown, the same as for a server error.
                    fail(500001, "网络错误");
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    private void saveData(UserDto response, String password) {
        //保存alias，用以区分用户
        String alias = "userId_" + response.getId();
        JPushUtil.get().setAlias(alias);

        // The session id goes into the static Http.sessionId before the main screen opens, so that
        // screen's requests can use this session.
        Http.sessionId = response.getSessionId();

        Hawk.put("hawk_phone", response.getPhone());
        Hawk.put("hawk_password", password);
        Hawk.put("hawk_user", response);
        Hawk.put("hawk_session_id", response.getSessionId());
        Hawk.put("hawk_avatar", response.getAvatar());
        Hawk.put("hawk_has_login", true);

        // The main screen is opened for a result and this screen finishes right after.
        startForResult(null, FINISH_ACTIVIT, MainActivity.class);
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closing needs both RESULT_OK and the FINISH_ACTIVIT request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == FINISH_ACTIVIT) {
                finish();
            }
        }
    }
}
