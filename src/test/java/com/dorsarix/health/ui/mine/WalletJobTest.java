/*
 * Exercises the money screens behind the mine tab: the wallet's balance and paged log, recharge by
 * Alipay, WeChat and QR code, withdrawal to both, and deposit refund. Tests put money in through
 * recharge(String) and the MineApi and DeviceApi calls, signed with the Hawk session id from
 * sid(). They then walk the screens and compare what is shown with balance() and the server's
 * wallet log. The no-argument recharge() opens RechargeActivity and returns its controller, so a
 * test can pause and resume it as if the user came back from a payment app.
 */
package com.dorsarix.health.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.dorsarix.health.R;
import com.dorsarix.health.api.DeviceApi;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.app.MyApplication;
import com.dorsarix.health.dto.WalletListDto;
import com.dorsarix.health.ui.MainActivity;
import com.dorsarix.health.widget.ZxingDialog;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.List;

/** Wallet, recharge, withdrawal and deposit refund, from the mine tab. */
public class WalletJobTest extends WalletSettingsBase {

    private static MineApi api() {
        return Http.http.createApi(MineApi.class);
    }

    private static String sid() {
        // Falls back to an empty session id when none is stored.
        return Hawk.get("hawk_session_id", "");
    }

    private static List<WalletListDto> log() throws Exception {
        // First page of ten log entries; the checks on the withdrawals show that the newest entry
        // comes first.
        return api().getWalletLogList(sid(), 1, 10).execute().body().data;
    }

    @Test
    public void walletShowsTheBalanceAndPagesItsDetails() throws Exception {
        MainActivity main = mineTab();
        recharge("100");
        // Ten withdrawals of 1 from 100 leave 90.00, and with the recharge they make 11 log
        // entries, so the first page of ten is full and the recharge is left for page two.
        for (int i = 0; i < 10; i++) {
            api().withdraw(sid(), 1, BigDecimal.ONE, "wx", "").execute();
        }
        MyWalletActivity wallet = open(main, R.id.ll_mine_wallet, MyWalletActivity.class);
        // The balance arrives asynchronously: 100 - 10 × 1 = 90.00.
        await(() -> text(wallet, R.id.tv_balance_amount).equals("90.00"));
        assertEquals("0.00", text(wallet, R.id.tv_total_deposit));

        WalletDetailsActivity details = open(wallet, R.id.tv_right, WalletDetailsActivity.class);
        RecyclerView list = rows(details, 10);
        assertEquals("提现到微信", text(row(list, 0), R.id.tv_remark));
        // Pulling up at the end of the list loads the next page; rows(details, 11) then waits for
        // the 11th item, at index 10, which is the oldest entry, the recharge.
        pullUp(details.mRefreshLayout, list);
        View paidIn = row(rows(details, 11), 10);
        assertEquals("余额充值", text(paidIn, R.id.tv_remark));
        assertEquals("+100.00", text(paidIn, R.id.tv_amount));
    }

    /** The recharge screen from the wallet, its grid of amounts loaded. */
    private static ActivityController<RechargeActivity> recharge() throws Exception {
        MyWalletActivity wallet = open(mineTab(), R.id.ll_mine_wallet, MyWalletActivity.class);
        click(wallet, R.id.btn_recharge);
        ActivityController<RechargeActivity> screen = next(wallet, RechargeActivity.class);
        GridView grid = screen.get().findViewById(R.id.gridview);
        // The amount grid is filled from the server; the test waits for its seven cells before
        // using them.
        await(() -> grid.getAdapter().getCount() == 7);
        // Lets the grid lay out, so getChildAt returns the cell views the tests tap.
        idleFor(100);
        return screen;
    }

    @Test
    public void rechargeByAlipayShowsTheTypedAmountOnceTheOrderIsPaid() throws Exception {
        ActivityController<RechargeActivity> screen = recharge();
        RechargeActivity recharge = screen.get();
        // Cell 6 holds an editable amount field instead of a fixed amount.
        View other = ((GridView) recharge.findViewById(R.id.gridview)).getChildAt(6);
        ((EditText) other.findViewById(R.id.et_price)).setText("88");
        // The cell is clicked after the text is typed, so the selected amount is the typed 88.
        other.performClick();
        click(recharge, R.id.ll_alipay_pay);
        click(recharge, R.id.btn_now_recharge);
        // The Alipay order is created over the network before the payment intent is started, hence
        // the wait.
        await(() -> shadowOf(recharge).peekNextStartedActivity() != null);

        Intent alipay = shadowOf(recharge).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        // The last path segment of the intent's qrcode parameter names the order, which payOrder
        // then marks as paid.
        payOrder(Uri.parse(alipay.getData().getQueryParameter("qrcode")).getLastPathSegment());
        // Pausing and resuming mimics coming back from the payment app; on resume the screen
        // checks the order and moves on to the result screen.
        screen.pause().resume();
        await(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        CompleteDepositActivity done = next(recharge, CompleteDepositActivity.class).get();
        assertEquals("您已充值88元", text(done, R.id.tv_remind));
        assertEquals("88.00", balance());
    }

    @Test
    public void rechargeByWechatStaysUnpaidAndTheQrPathShowsTheCode() throws Exception {
        ActivityController<RechargeActivity> screen = recharge();
        RechargeActivity recharge = screen.get();
        ((GridView) recharge.findViewById(R.id.gridview)).getChildAt(1).performClick();
        click(recharge, R.id.btn_now_recharge);
        // Waits until MyApplication's WeChat pay status reads 1 after the tap.
        await(() -> MyApplication.getWxPaySts() == 1);
        screen.pause().resume();
        // Lets one second of wall-clock time pass while await keeps the looper running, so the
        // check made on resume has time to finish; no screen may start and the balance stays 0.00
        // because nothing was paid.
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(recharge).getNextStartedActivity());
        assertEquals("0.00", balance());

        // Switching to the QR method and tapping recharge again shows a ZxingDialog whose image
        // must hold a drawn code.
        click(recharge, R.id.ll_zxing_pay);
        click(recharge, R.id.btn_now_recharge);
        await(() -> ShadowDialog.getLatestDialog() instanceof ZxingDialog);
        ImageView code = ShadowDialog.getLatestDialog().findViewById(R.id.img_pay);
        assertNotNull(code.getDrawable());
    }

    @Test
    public void withdrawToWechatAndToAlipay() throws Exception {
        MainActivity main = mineTab();
        // Recharges 100; withdrawing 50 leaves 50.00 and then 20 more leaves 30.00.
        recharge("100");
        MyWalletActivity wallet = open(main, R.id.ll_mine_wallet, MyWalletActivity.class);
        WithdrawalsActivity withdraw = open(wallet, R.id.btn_withdrawals, WithdrawalsActivity.class);
        type(withdraw, R.id.et_amount, "50");
        WithdrawalsWechatActivity wechat = open(withdraw, R.id.btn_finish, WithdrawalsWechatActivity.class);
        type(wechat, R.id.et_wechat_number, "wx_user");
        click(wechat, R.id.btn_finish);
        await(() -> shadowOf(wechat).peekNextStartedActivity() != null);
        CompleteDepositActivity done = next(wechat, CompleteDepositActivity.class).get();
        assertEquals(done.getString(R.string.withdrawals_success), text(done, R.id.tv_title));
        assertEquals("50.00", balance());

        // The withdrawal form is still open under the result screen, so the second withdrawal
        // starts from it by choosing Alipay.
        click(withdraw, R.id.ll_withdrawals_alipay);
        type(withdraw, R.id.et_amount, "20");
        WithdrawalsToAlipayActivity alipay = open(withdraw, R.id.btn_finish, WithdrawalsToAlipayActivity.class);
        type(alipay, R.id.et_account, "user@example.com");
        type(alipay, R.id.et_name, "张三");
        click(alipay, R.id.btn_finish);
        await(() -> shadowOf(alipay).peekNextStartedActivity() != null);
        // Only checks that the result screen started; its contents were already checked for
        // WeChat.
        next(alipay, CompleteDepositActivity.class);
        assertEquals("30.00", balance());
        assertEquals("提现到支付宝", log().get(0).getRemark());
        assertEquals("提现到微信", log().get(1).getRemark());
    }

    @Test
    public void depositRefundListsTheDepositAndReturnsItOnTheCode() throws Exception {
        MainActivity main = mineTab();
        recharge("500");
        // Status 200 confirms the deposit payment that the wallet then shows as a total deposit of
        // 500.00.
        assertEquals(200, Http.http.createApi(DeviceApi.class).paymentDeposit("1", 3).execute().body().status);
        MyWalletActivity wallet = open(main, R.id.ll_mine_wallet, MyWalletActivity.class);
        await(() -> text(wallet, R.id.tv_total_deposit).equals("500.00"));
        ReturnTheDepositMoneyActivity deposits = open(wallet, R.id.btn_return_the_deposit_money,
                ReturnTheDepositMoneyActivity.class);
        RecyclerView list = rows(deposits, 1);
        assertEquals("￥500.00", text(row(list, 0), R.id.tv_deposit));
        // pullDown calls the refresh listener directly; waiting for isRefreshing to turn false
        // shows that the reload finished and the screen turned the spinner off.
        pullDown(deposits.mRefreshLayout);
        await(() -> !deposits.mRefreshLayout.isRefreshing());

        row(list, 0).findViewById(R.id.tv_refund).performClick();
        ApplyforARefundActivity apply = next(deposits, ApplyforARefundActivity.class).get();
        String phone = Hawk.get("hawk_phone");
        type(apply, R.id.et_phone, phone);
        // Keeps the code held before the request, so the wait can see that a new code was issued
        // for this phone.
        String old = server.code(phone);
        click(apply, R.id.get_code);
        await(() -> !old.equals(server.code(phone)));
        type(apply, R.id.et_code, server.code(phone));
        type(apply, R.id.et_password1, "secret1");
        type(apply, R.id.et_password2, "secret1");
        click(apply, R.id.btn_finish);
        await(() -> shadowOf(apply).peekNextStartedActivity() != null);
        CompleteDepositActivity done = next(apply, CompleteDepositActivity.class).get();
        assertEquals(done.getString(R.string.deposit_of_success), text(done, R.id.tv_title));
        // The refunded 500 goes back into the balance, and the deposit list is then empty.
        assertEquals("500.00", balance());
        assertTrue(api().depositList(sid()).execute().body().data.isEmpty());
        // Leaving the result screen closes the refund form under it.
        click(done, R.id.iv_back);
        // receiveResult hands done's result code and intent to the refund form, as the system
        // would when the result screen closes.
        shadowOf(apply).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), null);
        assertTrue(apply.isFinishing());
    }
}
