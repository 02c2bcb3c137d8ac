/*
 * Collects a withdrawal amount and a choice between WeChat and Alipay, then hands the amount on to
 * the matching account-entry screen. isWechat starts true, and tapping either option row sets it
 * and swaps the two check icons so that only the chosen one shows icons_select_recommended. The
 * finish button refuses an empty amount and otherwise passes the raw text under "amount", doing no
 * numeric check here.
 */
package com.dorsarix.health.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.library.activity.BaseActivity;
import com.library.utils.CheckUtil;

public class WithdrawalsActivity extends BaseActivity {
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.iv_withdrawals_wechat)
    ImageView ivWithdrawalsWechat;
    @BindView(R.id.iv_withdrawals_alipay)
    ImageView ivWithdrawalsAlipay;
    /**
     * WeChat is the target when no option row has been tapped.
     */
    private boolean isWechat = true;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.withdrawals));
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_withdrawals;
    }

    @OnClick({R.id.ll_withdrawals_wechat, R.id.ll_withdrawals_alipay, R.id.btn_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_withdrawals_wechat:
                isWechat = true;
                // The icon pair is always set together, so the selected icon and isWechat cannot
                // disagree after a tap.
                ivWithdrawalsWechat.setImageResource(R.mipmap.icons_select_recommended);
                ivWithdrawalsAlipay.setImageResource(R.mipmap.icons_select_recom);
                break;
            case R.id.ll_withdrawals_alipay:
                isWechat = false;
                ivWithdrawalsWechat.setImageResource(R.mipmap.icons_select_recom);
                ivWithdrawalsAlipay.setImageResource(R.mipmap.icons_select_recommended);
                break;
            case R.id.btn_finish:
                String amount = etAmount.getText().toString();
                // An empty amount shows a toast and stops, and neither account-entry screen opens.
                if (CheckUtil.isNull(amount)) {
                    showToast("请输入提现金额");
                    return;
                }
                Bundle bundle = new Bundle();
                // The amount travels as the typed text, and both next screens read it back with
                // the same "amount" key.
                bundle.putString("amount",amount);
                if (isWechat) {
                    startActivity(bundle,WithdrawalsWechatActivity.class);
                } else {
                    startActivity(bundle,WithdrawalsToAlipayActivity.class);
                }
                break;
        }
    }
}
