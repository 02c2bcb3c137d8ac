/*
 * Collects an Alipay account and a real name for a withdrawal whose amount came from the previous
 * screen, then submits it through MineApi.withdraw. onGetBundle stores the amount text, and the
 * button checks both fields before calling withdraw. On success, CompleteDepositActivity opens for
 * result with "from" set to this class's name. When that screen returns OK, this one also sets
 * RESULT_OK and finishes, passing the completion back to whatever started it.
 */
package com.dorsarix.health.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

import java.math.BigDecimal;

/**
 * 输入支付宝帐号，实名认证的姓名
 */
public class WithdrawalsToAlipayActivity extends BaseActivity {
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_name)
    EditText etName;
    private MineApi mineApi = Http.http.createApi(MineApi.class);
    /**
     * Holds the amount text from the starting bundle, and stays as it is when there is no bundle
     * or no "amount" key.
     */
    private String amount = "";
    /**
     * Request code used only to recognise the result from CompleteDepositActivity.
     */
    private static final int FINISH_ACTIVITY = 1001;

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null)
            amount = bundle.getString("amount", "");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.Withdrawals_to_alipay));
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_withdrawals_to_alipay;
    }

    @OnClick(R.id.btn_finish)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                // The account is checked before the name, so only the first empty field gets a
                // toast.
                if (CheckUtil.isNull(etAccount.getText().toString())) {
                    showToast(getString(R.string.please_input_alipay_count));
                    return;
                }
                if (CheckUtil.isNull(etName.getText().toString())) {
                    showToast(getString(R.string.please_input_alipay_real_name));
                    return;
                }
                // Both fields are read again at submit time, so the values sent are those on
                // screen when the button was tapped.
                withdraw(etAccount.getText().toString(), amount, etName.getText().toString());
                break;
        }
    }

    private void withdraw(String alipayAccount, String amount, String realName) {
        showLoading();
        // payType 2 is Alipay, as recharge sends it. The amount is parsed as a whole number, e.g.
        // "50" becomes BigDecimal 50.
        mineApi.withdraw(Hawk.<String>get("hawk_session_id", ""), 2,
                BigDecimal.valueOf(Integer.valueOf(amount)), alipayAccount, realName)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        // The loading indicator is dismissed first on both paths, so it never
                        // stays over the next screen or a failure toast.
                        dismissLoading();
                        Bundle bundle = new Bundle();
                        // The "from" value identifies this screen to CompleteDepositActivity.
                        bundle.putString("from", "WithdrawalsToAlipayActivity");
                        startForResult(bundle, FINISH_ACTIVITY, CompleteDepositActivity.class);
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast(errorMsg);
                        dismissLoading();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled completion screen leaves this screen open with its inputs, and only an OK
        // result from FINISH_ACTIVITY closes it.
        if (resultCode != RESULT_OK) return;
        if (requestCode == FINISH_ACTIVITY) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
