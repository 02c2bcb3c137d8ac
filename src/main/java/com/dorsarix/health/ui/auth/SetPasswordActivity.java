/*
 * Collects a password in two flows, chosen by the "from" extra. From RegisterActivity it checks
 * the length and passes phone, code, password and invite code to CreateRolesActivity for a result,
 * then finishes with RESULT_OK when that result comes back OK. From CheckPhoneActivity it resets
 * the password on the server with the received phone and code, saves the new credentials to Hawk
 * and restarts at LoginActivity. With any other or missing source, the button does nothing.
 */
package com.dorsarix.health.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.api.MineApi;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.orhanobut.hawk.Hawk;

public class SetPasswordActivity extends BaseActivity {
    /**
     * Request code for CreateRolesActivity, matched in onActivityResult.
     */
    private static final int FINISH_ACTIVIT = 1001;
    @BindView(R.id.next_step)
    Button btnNextStep;
    @BindView(R.id.et_password)
    EditText etPassword;


    /**
     * Starts as an empty string, and getString with a default never yields null, so the equals()
     * calls are valid even without a bundle.
     */
    private String from = "";
    private String phone;
    private String code;
    private String inviteCode;

    private MineApi mineApi = Http.http.createApi(MineApi.class);


    @Override
    protected int getViewId() {
        return R.layout.activity_set_password;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Reads from, so it depends on onGetBundle having stored it first; with neither known
        // value, the layout's own title and button text stay.
        if (from.equals("RegisterActivity")) {
            setTitle(R.string.set_password);
            btnNextStep.setText("下一步");
        } else if (from.equals("CheckPhoneActivity")) {
            setTitle("设置新密码");
            btnNextStep.setText("完成");
        }
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            from = bundle.getString("from", "");
            // Only sign-up carries an invite code; in the reset flow inviteCode stays null.
            if (from.equals("RegisterActivity")) {
                inviteCode = bundle.getString("inviteCode", "");
            }
            phone = bundle.getString("phone", "");
            code = bundle.getString("code", "");
        }

    }

    @OnClick(R.id.next_step)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next_step:
                if (from.equals("RegisterActivity")) {
                    if (CheckUtil.isNull(etPassword.getText().toString())) {
                        showToast(getString(R.string.password_cant_empty));
                    } else if (etPassword.getText().toString().length() < 6 || etPassword.getText().toString().length() > 16) {
                        showToast(getString(R.string.password_6_16));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", phone);
                        bundle.putString("code", code);
                        bundle.putString("password", etPassword.getText().toString());
                        bundle.putString("inviteCode", inviteCode);
                        startForResult(bundle, FINISH_ACTIVIT, CreateRolesActivity.class);
                    }
                } else if (from.equals("CheckPhoneActivity")) {
                    // No separate empty check is needed here, because an empty password has length
                    // 0 and fails the minimum.
                    if (etPassword.getText().toString().length() < 6 || etPassword.getText().toString().length() > 16) {
                        showToast(getString(R.string.password_6_16));
                    } else {
                        updatePwd(etPassword.getText().toString());
                    }
                }
                break;
        }
    }

    /**
     * On success the new password and phone are saved under the Hawk keys. LoginActivity is then
     * started with NEW_TASK and CLEAR_TASK, so it replaces every activity in the task and leaves
     * no way back into the reset screens.
     */
    private void updatePwd(final String pawd) {
        showLoading();
        mineApi.updatePwd(phone, code, pawd)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        dismissLoading();
                        showToast("修改密码成功, 请重新登陆");
                        Hawk.put("hawk_password", pawd);
                        Hawk.put("hawk_phone", phone);
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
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
        if (resultCode == Activity.RESULT_OK && requestCode == FINISH_ACTIVIT) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
