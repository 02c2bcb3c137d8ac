/*
 * Shows the result screen for payments, deposits, refunds and withdrawals. It chooses the title,
 * the text and the button from the "from" string in the launching bundle. onGetBundle reads
 * "from", and for RechargeActivity the amount, before init uses them. The confirm handler checks
 * "from" again to decide where to go. For refund and withdrawal sources, init hides the button and
 * sets RESULT_OK. A missing or unknown "from" matches no branch, so the layout stays as designed
 * and the button does nothing.
 */
package com.dorsarix.health.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.ui.MainActivity;
import com.library.activity.BaseActivity;
import com.orhanobut.hawk.Hawk;

public class CompleteDepositActivity extends BaseActivity {
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.btn_confirm)
    Button btnCofirm;
    /**
     * Starts empty so the equals calls below work even when no bundle arrives.
     */
    private String from = "";
    /**
     * Read only when from is "RechargeActivity", and shown as the amount recharged.
     */
    private String rechargeNumber = "";

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle == null) return;

        from = bundle.getString("from", "");

        if (from.equals("RechargeActivity")) {
            rechargeNumber = bundle.getString("rechargeNumber", "");
            return;
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_complete_deposit;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.Complete_deposit));

        // Hawk.get without a default returns null when nothing is stored. Replacing that with ""
        // keeps the formatted text from showing "null".
        String financialPhone = Hawk.get("financialPhone");
        if (TextUtils.isEmpty(financialPhone)) {
            financialPhone = "";
        }
        if (from.equals("buy")) {
            setTitle(R.string.pay_finish);
            // Formats the financial phone into the string resource. The refund and withdrawal
            // branches reuse the same text.
            tvRemind.setText(getString(R.string.The_deposit_will_be_returned_to_the_original_account_within_two_working_days, financialPhone));
            tvBottom.setVisibility(View.GONE);
            btnCofirm.setVisibility(View.VISIBLE);
        } else if (from.equals("RechargeActivity")) {
            setTitle(R.string.pay_finish);
            tvRemind.setText("您已充值" + rechargeNumber + "元");
            tvBottom.setVisibility(View.GONE);
            btnCofirm.setVisibility(View.VISIBLE);
        } else if (from.equals("rent")) {
            setTitle(R.string.pay_finish);
            tvRemind.setText(getString(R.string.The_deposit_will_be_returned_to_the_original_account_within_two_working_days, financialPhone));
            tvBottom.setVisibility(View.GONE);
            btnCofirm.setVisibility(View.VISIBLE);
        } else if (from.equals("pay_deposit")) {
            setTitle(R.string.pay_deposit_finish);
            tvRemind.setText("缴纳成功，请继续购买");
            // This branch keeps the layout's own visibility for tvBottom and the button, and only
            // relabels the button.
            btnCofirm.setText("去购买");
        } else if (from.equals("ApplyforARefundActivity")) {
            setTitle(R.string.deposit_of_success);
            tvRemind.setText(getString(R.string.The_deposit_will_be_returned_to_the_original_account_within_two_working_days, financialPhone));
            tvBottom.setVisibility(View.GONE);
            btnCofirm.setVisibility(View.GONE);
            // No button here or on the withdrawals' screens: leaving one tells the form under it
            // that its request went through, and the form closes.
            setResult(RESULT_OK);

        } else if (from.equals("WithdrawalsToAlipayActivity")) {
            setTitle(R.string.withdrawals_success);
            tvRemind.setText(getString(R.string.The_deposit_will_be_returned_to_the_original_account_within_two_working_days, financialPhone));
            tvBottom.setVisibility(View.GONE);
            btnCofirm.setVisibility(View.GONE);
            setResult(RESULT_OK);

        } else if (from.equals("WithdrawalsWechatActivity")) {
            setTitle(R.string.withdrawals_success);
            tvRemind.setText(getString(R.string.The_deposit_will_be_returned_to_the_original_account_within_two_working_days, financialPhone));
            tvBottom.setVisibility(View.GONE);
            btnCofirm.setVisibility(View.GONE);
            setResult(RESULT_OK);
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onClcik(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (from.equals("buy")) {
                    // Opens MainActivity with no extras; this screen does not finish itself here.
                    startActivity(null, MainActivity.class);
                } else if (from.equals("RechargeActivity")) {
                    // Returns RESULT_OK to the recharge screen and closes.
                    setResult(RESULT_OK);
                    finish();
                } else if (from.equals("rent")) {
                    startActivity(null, MainActivity.class);
                } else if (from.equals("pay_deposit")) {
                    // Reached only after a deposit payment, whose button init relabelled.
                    finishResult();
                }
                break;
        }
    }
}
