/*
 * Displays the wallet balance and deposit and links to the wallet detail, recharge, withdrawal and
 * deposit-return screens. The wallet is fetched in onResume rather than in init, so coming back
 * from any of those screens reloads the figures. Clicks from the four bound views are routed by id
 * in onClick to the matching activity.
 */
package com.dorsarix.health.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.MyWalletDto;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

public class MyWalletActivity extends BaseActivity {


    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_balance_amount)
    TextView tvBlanceAmount;
    @BindView(R.id.tv_total_deposit)
    TextView tvTotalDeposit;
    private MineApi mineApi = Http.http.createApi(MineApi.class);

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.mine_wallet));
        // The title bar's right-hand text serves as the link to wallet details and is one of the
        // click targets handled in onClick.
        tvRight.setText(getString(R.string.wallet_details));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after init, so amounts changed on a
        // sub-screen show up on return.
        getData();
    }

    private void getData() {
        showLoading();
        mineApi.getWallet(Hawk.get("hawk_session_id", "")).enqueue(new CallBack<MyWalletDto>() {
            @Override
            public void success(MyWalletDto response) {
                tvBlanceAmount.setText(response.getBalance());
                tvTotalDeposit.setText(response.getDeposit());
                // The loading indicator is dismissed only after both views are set; on failure it
                // is dismissed and the previous figures stay.
                dismissLoading();
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();

            }
        });
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_my_wallet;
    }

    /**
     * Each id listed here needs a matching case below; otherwise the click falls to default and
     * does nothing.
     */
    @OnClick({R.id.tv_right, R.id.btn_recharge, R.id.btn_withdrawals,R.id.btn_return_the_deposit_money})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                startActivity(null, WalletDetailsActivity.class);
                break;
            case R.id.btn_recharge:
                startActivity(null, RechargeActivity.class);
                break;
            case R.id.btn_withdrawals:
                startActivity(null, WithdrawalsActivity.class);
                break;
            case R.id.btn_return_the_deposit_money:
                startActivity(null, ReturnTheDepositMoneyActivity.class);
                break;
            default:
                break;
        }
    }
}
