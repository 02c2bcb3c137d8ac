/*
 * Collects a WeChat ID for a withdrawal whose amount came from the previous screen, then submits
 * it through MineApi.withdraw. onGetBundle stores the amount, and the button requires a non-empty
 * ID before calling withdraw. On success, CompleteDepositActivity opens for result, and an OK
 * result from it makes this screen set RESULT_OK and finish in turn.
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
 * 输入微信号
 */
public class WithdrawalsWechatActivity extends BaseActivity {
    @BindView(R.id.et_wechat_number)
    EditText etWechatNumber;
    private MineApi mineApi = Http.http.createApi(MineApi.class);
    /**
     * Amount text from the starting bundle, kept as it is when the bundle or the key is missing.
     */
    private String amount = "";
    /**
     * Request code matched in onActivityResult to recognise the completion screen's result.
     */
    private static final int FINISH_ACTIVITY = 1001;

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null)
            amount = bundle.getString("amount", "");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.Withdrawals_to_wechat));
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_withdrawals_wechat;
    }

    @OnClick(R.id.btn_finish)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                // An empty ID shows a toast and sends nothing.
                if (CheckUtil.isNull(etWechatNumber.getText().toString())) {
                    showToast(getString(R.string.Please_enter_a_micro_signal));
                    return;
                }
                withdraw(etWechatNumber.getText().toString(), amount);
                break;
        }
    }

    private void withdraw(String wechat, String amount) {
        showLoading();
        // Sends pay type 1 where the Alipay screen sends 2, parses the amount as a whole number
        // (so "50" becomes 50), and passes an empty real name because this flow asks for none.
        mineApi.withdraw(Hawk.<String>get("hawk_session_id", ""), 1,
                BigDecimal.valueOf(Integer.valueOf(amount)), wechat, "")
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        // Loading is dismissed before the completion screen opens.
                        dismissLoading();
                        Bundle bundle = new Bundle();
                        // "from" carries this class's name so CompleteDepositActivity knows which
                        // flow opened it.
                        bundle.putString("from", "WithdrawalsWechatActivity");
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
        // Only an OK result for FINISH_ACTIVITY closes this screen, and any other result leaves it
        // open.
        if (resultCode != RESULT_OK) return;
        if (requestCode == FINISH_ACTIVITY) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
