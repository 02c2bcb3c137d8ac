/*
 * Verifies a phone number by SMS code before a password change: the user asks for a code, then
 * submits the phone and the code together. Both buttons share one click handler. It checks that
 * the phone is non-empty and matches 1, then 3 to 9, then nine more digits. If the server accepts
 * the pair, SetPasswordActivity opens with the phone, the code and a "from" tag. No state is kept
 * between the two requests; each click reads the fields again.
 */
package com.dorsarix.health.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.ui.auth.SetPasswordActivity;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;

public class CheckPhoneActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;

    private MineApi mineApi = Http.http.createApi(MineApi.class);

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_check_phone;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("验证手机");
    }

    @OnClick({R.id.tv_get_code, R.id.next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                if (CheckUtil.isNull(etPhone.getText().toString())) {
                    showToast(getString(R.string.please_input_phone_number));
                    return;
                }
                // String.matches requires the whole text to match, so exactly 11 digits pass. For
                // example, "13000000000" passes, while "12000000000" and any 12-digit number fail.
                if (!etPhone.getText().toString().matches("^1[3-9]\\d{9}")) {
                    showToast("请输入正确的手机号");
                    return;
                }
                getCode(etPhone.getText().toString());
                break;
            case R.id.next_step:
                if (CheckUtil.isNull(etPhone.getText().toString())) {
                    showToast(getString(R.string.please_input_phone_number));
                    return;
                }
                // Repeats the code button's phone checks, because the field may have been edited
                // since the code was requested.
                if (!etPhone.getText().toString().matches("^1[3-9]\\d{9}")) {
                    showToast("请输入正确的手机号");
                    return;
                }
                if (CheckUtil.isNull(etCode.getText().toString())) {
                    showToast(getString(R.string.please_input_code));
                    return;
                }
                // Only emptiness of the code is checked locally; whether it is correct is left to
                // the server.
                checkUpdatePwdCode(etPhone.getText().toString(), etCode.getText().toString());
                break;
        }
    }

    /**
     * Both parameters are final because the anonymous callback reads them after the request
     * returns. Inside fail, the int parameter named code hides this String.
     */
    private void checkUpdatePwdCode(final String phone, final String code) {
        showLoading();
        mineApi.checkUpdatePwdCode(phone, code).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                dismissLoading();
                Bundle bundle = new Bundle();
                bundle.putString("from", "CheckPhoneActivity");
                bundle.putString("phone", phone);
                bundle.putString("code", code);
                // Opened with plain startActivity rather than for a result, so this screen stays
                // underneath.
                startActivity(bundle, SetPasswordActivity.class);
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    public void getCode(String phone) {
        showLoading();
        // On success it shows a code-sent notice before hiding the loading dialog. On failure it
        // shows the server's message.
        mineApi.getCodeOld(phone).enqueue(new CallBack<EmptyDto>() {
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
}
