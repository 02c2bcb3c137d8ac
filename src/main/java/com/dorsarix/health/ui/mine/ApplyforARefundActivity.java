/*
 * Collects a phone number, an SMS code and a password typed twice, then sends them with the stored
 * session id and a device id to ask for a deposit refund. onGetBundle reads the device id from the
 * launching bundle before any click can use it. The code button sends a code request. The finish
 * button runs local checks and then the refund call. On success it opens CompleteDepositActivity
 * for a result, and when that screen reports RESULT_OK this one passes RESULT_OK back and closes
 * as well.
 */
package com.dorsarix.health.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.api.AuthApi;
import com.dorsarix.health.api.MineApi;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.orhanobut.hawk.Hawk;

public class ApplyforARefundActivity extends BaseActivity {
    /**
     * Request code for CompleteDepositActivity. onActivityResult matches it so that this form
     * closes once the confirmation screen returns RESULT_OK.
     */
    private static final int FINISH_ACTIVITY = 1001;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password1)
    EditText etPawd1;
    @BindView(R.id.et_password2)
    EditText etPawd2;

    private MineApi mineApi = Http.http.createApi(MineApi.class);
    private AuthApi authApi = Http.http.createApi(AuthApi.class);
    /**
     * Stays empty unless the launching bundle carries "diviceId". It is sent unchanged with the
     * refund request, so an empty value goes to the server as it is.
     */
    String diviceId = "";

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            diviceId = bundle.getString("diviceId", "");
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.apply_for_a_refund));

    }

    @OnClick({R.id.btn_finish, R.id.get_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                // The field text is read at click time and passed on untrimmed.
                getCodes(etPhone.getText().toString());
                break;
            case R.id.btn_finish:
                returnDeposit(etPhone.getText().toString(), etCode.getText().toString(),
                        etPawd1.getText().toString(), etPawd2.getText().toString());
                break;
        }
    }

    /**
     * Only an empty phone is rejected here. Success just hides the loading dialog; a failure also
     * shows its message.
     */
    private void getCodes(String phone) {
        if (CheckUtil.isNull(phone)) {
            showToast("请输入手机号");
            return;
        }
        showLoading();
        authApi.getCodeOld(phone).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                dismissLoading();
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });

    }

    /**
     * The checks run in order and stop at the first failure with a single toast: phone, code,
     * first password, second password, then equality. For example, with phone and code filled and
     * passwords "abc" and "abd", it reaches the mismatch toast and sends nothing. Only emptiness,
     * as CheckUtil.isNull judges it, and equality are checked here, not format.
     */
    private void returnDeposit(String phone, String code, String passwad1, String passwad2) {
        if (CheckUtil.isNull(phone)) {
            showToast("请输入手机号");
            return;
        }

        if (CheckUtil.isNull(code)) {
            showToast("请输入验证码");
            return;
        }

        if (CheckUtil.isNull(passwad1)) {
            showToast("请输入密码");
            return;
        }

        if (CheckUtil.isNull(passwad2)) {
            showToast("请输入密码");
            return;
        }

        if (!passwad1.equals(passwad2)) {
            showToast("两次输入密码不一致");
            return;
        }

        showLoading();
        // Only passwad1 is sent; the second copy serves just the equality check. The session id
        // falls back to an empty string when Hawk has none stored.
        mineApi.returnDeposit(Hawk.get("hawk_session_id", ""), diviceId, passwad1,phone,code)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        dismissLoading();
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "ApplyforARefundActivity");
                        // Started for a result so the confirmation screen's RESULT_OK can close
                        // this form. The "from" value selects the refund branch there, which sets
                        // RESULT_OK during its init.
                        ApplyforARefundActivity.this.startForResult(bundle, FINISH_ACTIVITY, CompleteDepositActivity.class);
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
        // Any other result code, such as RESULT_CANCELED, leaves the form open so the user can try
        // again.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case FINISH_ACTIVITY:
                // Passes RESULT_OK on to the screen that opened this one, so the chain unwinds one
                // step further.
                setResult(RESULT_OK);
                finish();
                break;
        }


    }

    @Override
    protected int getViewId() {
        return R.layout.activity_apply_for_a_refund;
    }
}
