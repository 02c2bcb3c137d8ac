/*
 * Drives the first step of sign-up: the user enters a phone number, requests an SMS code, ticks
 * the agreement box and submits. Clicks on five views all arrive in onViewClicked, which validates
 * the inputs locally before calling AuthApi. Each call shows a loading indicator and dismisses it
 * on both success and failure. A verified phone and code are handed to SetPasswordActivity for a
 * result, and when that chain reports RESULT_OK this screen also closes with RESULT_OK.
 */
package com.dorsarix.health.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.api.AuthApi;
import com.dorsarix.health.dto.AboutUsDto;
import com.library.activity.BaseActivity;
import com.library.activity.WebViewActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;

public class RegisterActivity extends BaseActivity {
    /**
     * Request code for the password screen; onActivityResult reacts only to a result carrying this
     * code.
     */
    private static final int FINISH_ACTIVIT = 1001;
    /**
     * Created when the activity object is built, from the shared Http.http client, and used by
     * every network call here.
     */
    private AuthApi mAuthApi = Http.http.createApi(AuthApi.class);
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.ck_user)
    CheckBox ckUser;

    @Override
    protected int getViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.register));
        mTvRight.setText(R.string.login);
        initListener();
    }

    private void initListener() {

    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    /**
     * RegisterActivity_ViewBinding routes all five views here; tv_right, which shows the login
     * string, simply closes this screen.
     */
    @OnClick({R.id.next_step, R.id.tv_right, R.id.get_code, R.id.tv_user_service_terms, R.id.tv_user_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                finish();
                break;

            case R.id.tv_user_service_terms:
                getUserAgreement();
                break;
            case R.id.tv_user_privacy:
                getPrivacyPolicy();
                break;
            case R.id.get_code: {
                // Sending a code needs only a phone number: an empty field or a malformed one
                // stops here with a toast, and no request is made.
                if (CheckUtil.isNull(etPhone.getText().toString())) {
                    showToast(getString(R.string.please_input_phone_number));
                    break;
                }
                // matches() tests the whole text, so it must be exactly 11 digits, starting with 1
                // and then 3 to 9: 13812345678 passes, while 12812345678 and 138123456789 fail.
                if (!etPhone.getText().toString().matches("^1[3-9]\\d{9}")) {
                    showToast("请输入正确的手机号");
                    break;
                }
                getCode(etPhone.getText().toString());

            }
            break;
            case R.id.next_step: {
                // Checks run in a fixed order and stop at the first failure: agreement box, empty
                // phone, phone format, empty code. An unticked box with a valid phone therefore
                // shows only the agreement toast.
                if (!ckUser.isChecked()) {
                    showToast("请同意用户协议和隐私政策");
                    break;
                }
                if (CheckUtil.isNull(etPhone.getText().toString())) {
                    showToast(getString(R.string.please_input_phone_number));
                    break;
                }
                if (!etPhone.getText().toString().matches("^1[3-9]\\d{9}")) {
                    showToast("请输入正确的手机号");
                    break;
                } else if (CheckUtil.isNull(etCode.getText().toString())) {
                    showToast(getString(R.string.please_input_code));
                    break;
                } else {
                    // The invite code is optional; input that CheckUtil.isNull flags is replaced
                    // by an empty string before it is passed on.
                    String inviteCode = etInviteCode.getText().toString();
                    if (CheckUtil.isNull(inviteCode)) {
                        inviteCode = "";
                    }
                    checkNewCode(etPhone.getText().toString(), inviteCode, etCode.getText().toString());

                }

            }
            break;
        }

    }

    /**
     * Fetches the user agreement text and opens it in WebViewActivity under the agreement title; a
     * failure shows the server's message instead.
     */
    private void getUserAgreement() {
        showLoading();
        mAuthApi.getUserAgreement()
                .enqueue(new CallBack<AboutUsDto>() {
                    @Override
                    public void success(AboutUsDto response) {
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

    /**
     * Same flow as getUserAgreement, with the privacy policy endpoint and title.
     */
    private void getPrivacyPolicy() {
        showLoading();
        mAuthApi.getPrivacyPolicy()
                .enqueue(new CallBack<AboutUsDto>() {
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


    /**
     * Only the phone and code go to the server for checking; the invite code is just carried along
     * to the next screen.
     */
    private void checkNewCode(final String phone, final String inviteCode, final String code) {
        showLoading();
        mAuthApi.checkNewCode(phone, code)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        dismissLoading();
                        Bundle bundle = new Bundle();
                        // SetPasswordActivity compares this value with the literal
                        // "RegisterActivity" to choose its sign-up behaviour, so the two strings
                        // must stay identical.
                        bundle.putString("from", "RegisterActivity");
                        bundle.putString("phone", phone);
                        bundle.putString("code", code);
                        bundle.putString("inviteCode", inviteCode);
                        // Opened for a result so that, when the rest of sign-up finishes with
                        // RESULT_OK, onActivityResult can close this screen as well.
                        startForResult(bundle, FINISH_ACTIVIT, SetPasswordActivity.class);
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * Asks the server to send a code to the given phone; on success a toast confirms it, and on
     * failure the server's message is shown.
     */
    private void getCode(String phone) {
        showLoading();
        mAuthApi.getCodeNew(phone)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        showToast("验证码已下发，请查收");
                        dismissLoading();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Registration finished further down the flow: close this screen too
        if (resultCode == Activity.RESULT_OK && requestCode == FINISH_ACTIVIT) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
