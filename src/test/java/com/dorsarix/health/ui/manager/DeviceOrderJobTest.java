/*
 * Covers the device tab's orders: binding a device by scanning a QR image of the server's MAC,
 * buying with a coupon, renting after paying the deposit, renting on and renting to buy, and
 * ending a rental with the deposit refunded. Tests sign in through AppTest and drive screens with
 * tap, a click followed by a main-looper idle. They await server replies, then check device
 * status, remaining time, deposit and balance through DeviceApi and MineApi. payUnpaid shows that
 * WeChat, Alipay and QR leave orders unpaid before the balance pays. The @After step frees the one
 * shared device so the next test finds it free.
 */
package com.dorsarix.health.ui.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsarix.health.AppTest;
import com.dorsarix.health.R;
import com.dorsarix.health.api.DeviceApi;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.CurrentDeviceDto;
import com.dorsarix.health.ui.MainActivity;
import com.dorsarix.health.ui.mine.ApplyforARefundActivity;
import com.dorsarix.health.ui.mine.CompleteDepositActivity;
import com.dorsarix.health.ui.mine.SelectCouponActivity;
import com.dorsarix.health.widget.NumberDialog;
import com.dorsarix.health.widget.PickerView;
import com.dorsarix.health.widget.ZxingDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.library.http.Http;
import com.library.utils.Dp2PxUtil;
import com.orhanobut.hawk.Hawk;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The device tab's order jobs with the stand-in server: bind a device by QR (then try or buy), buy,
 * rent after paying the deposit, rent on and rent to buy, end a rental and get the deposit back.
 * Every pay type is tried where money is paid: only the balance pays.
 */
public class DeviceOrderJobTest extends AppTest {

    /**
     * Proxies for direct setup and checks; getWallet and getUserInfo-style calls take the session
     * as an argument, currentDevice does not.
     */
    private final DeviceApi deviceApi = Http.http.createApi(DeviceApi.class);
    private final MineApi mineApi = Http.http.createApi(MineApi.class);

    /** The camera stand-in reads a QR image of the device's MAC, drawn by the app's CodeUtils. */
    @Before
    public void qrOfTheDevice() throws IOException {
        // A temporary PNG for each test, removed when the JVM exits.
        File file = File.createTempFile("device", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The QR encodes server.mac() at 400 by 400 pixels with no logo and is written as a
            // PNG at quality 100.
            CodeUtils.createImage(server.mac(), 400, 400, null).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This is a JVM-wide property, so each test overwrites it with its own file.
        System.setProperty("zxing.image", file.getPath());
    }

    /**
     * The server's one device is shared by every test: let it go again. The main loop runs first:
     * ButterKnife takes no click until it re-enables clicks there.
     */
    @After
    public void releaseDevice() throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        // The device is removed by MAC even when the test failed; the reply is not checked.
        deviceApi.removeDeviceByUiid(server.mac()).execute();
    }

    private static View tab(MainActivity main, int id) {
        // Reads views from MainActivity's mManagerFragment; its getView() is null until that
        // fragment has a view.
        return main.mManagerFragment.getView().findViewById(id);
    }

    /** Opens the scanner from the device tab. */
    private static ScanQRCodeActivity scanFrom(MainActivity main) {
        tap(tab(main, R.id.iv_right));
        // scanning deals with the camera permission before the scanner is used.
        return scanning(next(main, ScanQRCodeActivity.class).get());
    }

    /** On the first scan the camera is asked for, and granted. */
    private static ScanQRCodeActivity scanning(ScanQRCodeActivity scan) {
        // asked is null when no permission was requested, as on a later scan after the grant.
        ShadowActivity.PermissionsRequest asked = shadowOf(scan).getLastRequestedPermission();
        if (asked != null) {
            // lin_pre shows while the permission is pending and must be hidden once it is granted.
            assertEquals(View.VISIBLE, scan.findViewById(R.id.lin_pre).getVisibility());
            shadowOf(scan).getNextStartedActivity(); // the system's permission screen
            // The grant is made, then the result is delivered by hand, since Robolectric does not
            // answer the request itself.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            scan.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
        assertEquals(View.GONE, scan.findViewById(R.id.lin_pre).getVisibility());
        return scan;
    }

    private static Dialog awaitDialog(String text) {
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // A dialog matches only when it is showing and its tv_content equals text, so older
            // dialogs still on record are ignored.
            return d != null && d.isShowing() && d.findViewById(R.id.tv_content) != null
                    && text.equals(((TextView) d.findViewById(R.id.tv_content)).getText().toString());
        });
        return ShadowDialog.getLatestDialog();
    }

    private CurrentDeviceDto myDevice() throws IOException {
        List<CurrentDeviceDto> list = deviceApi.currentDevice().execute().body().data;
        // Null when the user holds no device; otherwise the first entry.
        return list.isEmpty() ? null : list.get(0);
    }

    /** A click, and the turn of the main loop that lets ButterKnife take the next one. */
    private static void tap(Activity activity, int id) {
        click(activity, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Scans the free device from the device tab and takes "buy" in the scanner's offer. */
    private static BuyRentActivity buyOffer(MainActivity main) {
        ScanQRCodeActivity scan = scanFrom(main);
        // tv_left in the offer dialog is the buy choice; tv_right, used in
        // bindByQrThenTryAndAHeldDeviceOpensMain, is the trial.
        tap(awaitDialog(scan.getString(R.string.check_you_didnt_buy_device_if_buy)).findViewById(R.id.tv_left));
        return next(scan, BuyRentActivity.class).get();
    }

    private static <T extends Activity> T awaitNext(Activity from, Class<T> cls) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, cls).get();
    }

    private static void awaitLoaded() {
        // The latest dialog at call time is taken to be the loading one, and the wait lasts until
        // it closes.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
    }

    /**
     * WeChat, Alipay and QR on a pay screen: each makes an order that stays unpaid. WeChat can't
     * open here; Alipay's page opens and, back from it, the pay check finds the order unpaid; QR
     * shows a code of the order, and the pay check finds it unpaid. Answers the code's text.
     */
    private String payUnpaid(ActivityController<? extends Activity> screen, int wechat, int alipay, int qr, int pay)
            throws Exception {
        Activity a = screen.get();
        // The balance is read first and compared at the end, to prove none of the three pay types
        // took money.
        String before = balance();
        tap(a, wechat);
        tap(a, pay);
        awaitLoaded();
        // WeChat starts no activity here; only the loading dialog comes and goes.
        assertNull(shadowOf(a).peekNextStartedActivity());

        tap(a, alipay);
        tap(a, pay);
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Uri page = shadowOf(a).getNextStartedActivity().getData();
        assertEquals("alipays", page.getScheme());
        String qrcode = page.getQueryParameter("qrcode");
        // The order id is what follows the last slash of the qrcode parameter; e.g. a value ending
        // in /12345 gives 12345.
        String order = qrcode.substring(qrcode.lastIndexOf('/') + 1);
        // Pausing and resuming stands for coming back from the Alipay page, the point where the
        // pay check runs.
        screen.pause().resume();
        assertEquals("订单未支付", mineApi.getWXPayResult(order, 0).execute().body().message);

        tap(a, qr);
        tap(a, pay);
        await(() -> ShadowDialog.getLatestDialog() instanceof ZxingDialog);
        Dialog code = ShadowDialog.getLatestDialog();
        assertTrue(code.isShowing());
        // The QR bitmap in img_pay is decoded back with ZXing: pixels to luminance, binarized,
        // then read as text.
        Bitmap shown = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.img_pay)).getDrawable()).getBitmap();
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels)))).getText();
        // The decoded link must hold a numeric orderId parameter; its first match is the order
        // that is checked.
        Matcher qrOrder = Pattern.compile("orderId=(\\d+)").matcher(link);
        assertTrue(link, qrOrder.find());
        assertEquals("订单未支付", mineApi.getWXPayResult(qrOrder.group(1), 0).execute().body().message);
        code.findViewById(R.id.img_close).performClick();
        // Closing the code dialog must not open any screen.
        assertNull(shadowOf(a).peekNextStartedActivity());
        assertEquals(before, balance());
        return link;
    }

    /** Drags the NumberDialog's wheel down one row, to "2小时", and confirms. */
    private static void pickTwoHours(Activity activity) {
        // The hour picker is the fragment tagged numberDialog1, shown after the ll_time tap.
        NumberDialog hours = (NumberDialog) activity.getFragmentManager().findFragmentByTag("numberDialog1");
        PickerView wheel = hours.getPicker();
        // A wheel row is 40dp; e.g. at density 1 a row is 40px, so the press at y 80 and the move
        // and release at y 40 make a one-row drag.
        float row = Dp2PxUtil.dip2px(activity, 40);
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 2 * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, row, 0));
        hours.getDialog().findViewById(R.id.tv_confirm).performClick();
    }

    /** A signed-in user who paid the deposit and rented the device for an hour, from the balance. */
    private MainActivity renter() throws Exception {
        signIn();
        // 502 covers the 500.00 deposit and one hour at 2.00, leaving a balance of 0.00.
        recharge("502");
        assertEquals(200, deviceApi.paymentDeposit("1", 3).execute().body().status);
        // The 3600 seconds are the hour that the exit-rent dialog later reports as remaining.
        assertEquals(200, deviceApi.rentDevice("1", 3, "", 3600).execute().body().status);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The activity is built fresh so that its tab loads the rental just made through the API.
        await(() -> "租赁".equals(((TextView) tab(main, R.id.tv_status)).getText().toString()));
        return main;
    }

    /** Bind by QR: a free device offers buy or try; trying it opens MainActivity, a held one too. */
    @Test
    public void bindByQrThenTryAndAHeldDeviceOpensMain() throws Exception {
        MainActivity main = signIn();
        ScanQRCodeActivity scan = scanFrom(main);
        Dialog offer = awaitDialog(scan.getString(R.string.check_you_didnt_buy_device_if_buy));
        // tv_right takes the trial; status 3 then marks the held device, shown on the tab.
        tap(offer.findViewById(R.id.tv_right));
        await(() -> shadowOf(scan).peekNextStartedActivity() != null);
        MainActivity back = next(scan, MainActivity.class).get();
        assertTrue(scan.isFinishing());
        assertEquals(3, myDevice().getStatus());
        await(() -> tab(back, R.id.tv_status).getVisibility() == View.VISIBLE);
        assertEquals("试用", ((TextView) tab(back, R.id.tv_status)).getText().toString());

        // Scanning a device the user already holds skips the offer and returns straight to
        // MainActivity.
        ScanQRCodeActivity again = scanFrom(back);
        await(() -> shadowOf(again).peekNextStartedActivity() != null);
        next(again, MainActivity.class);
    }

    /** Buy with a coupon: WeChat, Alipay and QR leave it unpaid, the balance pays. */
    @Test
    public void buyWithACouponPaidFromTheBalance() throws Exception {
        MainActivity main = signIn();
        // The coupon is claimed through the API and later shows as 100.00 off the 1980.00 price.
        mineApi.receiveCoupon(Http.sessionId, "JK100").execute();
        BuyRentActivity choice = buyOffer(main);
        tap(choice, R.id.fl_buy);
        await(() -> shadowOf(choice).peekNextStartedActivity() != null);
        ActivityController<BuyActivity> buying = next(choice, BuyActivity.class);
        BuyActivity buy = buying.get();
        assertEquals("1980.00元", text(buy, R.id.tv_price));

        tap(buy, R.id.ll_coupon);
        SelectCouponActivity coupons = next(buy, SelectCouponActivity.class).get();
        RecyclerView list = coupons.findViewById(R.id.list);
        await(() -> list.getAdapter().getItemCount() == 1);
        // Gives the RecyclerView time to lay out its rows so that position 0 has a view holder.
        idleFor(100);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(coupons.isFinishing());
        // The coupon screen's result is handed to BuyActivity by hand, so the chosen coupon
        // reaches the price shown.
        shadowOf(buy).receiveResult(coupons.getIntent(), shadowOf(coupons).getResultCode(),
                shadowOf(coupons).getResultIntent());
        assertEquals("100.00", text(buy, R.id.tv_coupon));

        // the QR code names the order's flow: 2, a purchase
        String link = payUnpaid(buying, R.id.ll_wechat_pay, R.id.ll_zfb_pay, R.id.ll_buy_zxing, R.id.btn_pay);
        assertTrue(link, link.endsWith("&payType=2"));
        tap(buy, R.id.ll_yuer_pay);
        tap(buy, R.id.btn_pay);
        // The balance cannot cover the price until the recharge that follows.
        await(() -> "余额不足".equals(lastToast()));
        // 1880 is the 1980.00 price less the 100.00 coupon, so the balance ends at 0.00.
        recharge("1880");
        tap(buy, R.id.btn_pay);
        PayResultActivity result = awaitNext(buy, PayResultActivity.class);
        assertEquals("支付完成\n已增加永久使用时间", text(result, R.id.tv_remind));
        assertEquals("0.00", balance());
        // Status 2 marks the device as bought.
        assertEquals(2, myDevice().getStatus());
        // Returning RESULT_OK from BuyActivity makes the choice screen finish.
        shadowOf(choice).receiveResult(buy.getIntent(), Activity.RESULT_OK, null);
        assertTrue(choice.isFinishing());
    }

    /** Rent without a deposit: the deposit first (each pay type), then the hours, paid from the balance. */
    @Test
    public void rentWithoutADepositPaysTheDepositFirst() throws Exception {
        MainActivity main = signIn();
        // 504 covers the 500.00 deposit plus two hours at 2.00 each, leaving 0.00 at the end.
        recharge("504");
        BuyRentActivity choice = buyOffer(main);
        tap(choice, R.id.fl_rent);
        // Renting without a deposit raises this dialog, and tv_right goes on to
        // PayDepositActivity.
        tap(awaitDialog(choice.getString(R.string.you_havent_paid_the_deposit_yet_and_you_can_lease_it_when_you_pay_it))
                .findViewById(R.id.tv_right));
        ActivityController<PayDepositActivity> deposit = next(choice, PayDepositActivity.class);
        assertEquals("500.00", text(deposit.get(), R.id.tv_amount));
        // On the deposit screen the QR option is ll_yuer_zing and the pay button is go_jiaona.
        payUnpaid(deposit, R.id.ll_wechat_pay, R.id.ll_zfb_pay, R.id.ll_yuer_zing, R.id.go_jiaona);
        tap(deposit.get(), R.id.ll_yuer_pay);
        tap(deposit.get(), R.id.go_jiaona);
        CompleteDepositActivity paid = awaitNext(deposit.get(), CompleteDepositActivity.class);
        assertEquals("缴纳成功，请继续购买", text(paid, R.id.tv_remind));
        assertTrue(deposit.get().isFinishing());
        // The wallet now holds the 500.00 deposit apart from the balance.
        assertEquals("500.00", mineApi.getWallet(Http.sessionId).execute().body().data.getDeposit());

        tap(choice, R.id.fl_rent);
        BuyActivity rent = awaitNext(choice, BuyActivity.class);
        assertEquals("2.00元", text(rent, R.id.tv_price));
        tap(rent, R.id.ll_time);
        pickTwoHours(rent);
        assertEquals("2小时", text(rent, R.id.tv_time));
        tap(rent, R.id.ll_yuer_pay);
        tap(rent, R.id.btn_pay);
        PayResultActivity result = awaitNext(rent, PayResultActivity.class);
        assertEquals("支付完成\n已增加2小时使用时间", text(result, R.id.tv_remind));
        assertEquals("0.00", balance());
        // Status 4 marks a rented device, with 7200 seconds, two hours, left.
        assertEquals(4, myDevice().getStatus());
        assertEquals(7200, myDevice().getRemainTimeInt());
    }

    /** Rent on, then rent to buy, from the device tab. */
    @Test
    public void rentOnThenRentToBuy() throws Exception {
        MainActivity main = renter();
        // 1984 covers two more hours at 2.00 and the 1980.00 price, leaving 0.00.
        recharge("1984");
        tap(tab(main, R.id.tv_go_buy));
        BuyRentActivity choice = next(main, BuyRentActivity.class).get();
        tap(choice, R.id.fl_rent);
        BuyActivity rentOn = awaitNext(choice, BuyActivity.class);
        tap(rentOn, R.id.ll_time);
        pickTwoHours(rentOn);
        tap(rentOn, R.id.ll_yuer_pay);
        tap(rentOn, R.id.btn_pay);
        PayResultActivity result = awaitNext(rentOn, PayResultActivity.class);
        assertEquals("支付完成\n已增加2小时使用时间", text(result, R.id.tv_remind));
        // renter's hour plus the two rented on make 3 × 3600 = 10800 seconds.
        assertEquals(3 * 3600, myDevice().getRemainTimeInt());

        tap(tab(main, R.id.tv_go_buy));
        BuyRentActivity again = next(main, BuyRentActivity.class).get();
        tap(again, R.id.fl_buy);
        // Buying during a rental asks for confirmation first; tv_right goes on to BuyActivity.
        tap(awaitDialog(again.getString(R.string.current_zy_con)).findViewById(R.id.tv_right));
        BuyActivity toBuy = next(again, BuyActivity.class).get();
        assertEquals("1980.00元", text(toBuy, R.id.tv_price));
        tap(toBuy, R.id.ll_yuer_pay);
        tap(toBuy, R.id.btn_pay);
        PayResultActivity bought = awaitNext(toBuy, PayResultActivity.class);
        // tv_bottom is shown on the result screen after this purchase.
        assertEquals(View.VISIBLE, bought.findViewById(R.id.tv_bottom).getVisibility());
        assertEquals(2, myDevice().getStatus());
        assertEquals("0.00", balance());
    }

    /** End a rental: two confirmations, the unbind scan, then the refund with its code checked. */
    @Test
    public void endARentalByQrAndGetTheDepositBack() throws Exception {
        MainActivity main = renter();
        tap(tab(main, R.id.tv_exit_rent));
        // The remaining time in the first confirmation comes from renter's 3600 seconds.
        tap(awaitDialog("剩余租赁时间01时00分00秒，退租将清零，是否继续？").findViewById(R.id.tv_right));
        // tv_left in the second dialog starts the unbind scan.
        tap(awaitDialog("检测到您还有租用的设备，请先解绑").findViewById(R.id.tv_left));
        ScanQRCodeActivity unbind = scanning(next(main, ScanQRCodeActivity.class).get());
        // The scanner finishes once the server has unbound the device.
        await(unbind::isFinishing);
        assertEquals("解绑成功", lastToast());
        assertNull(myDevice());
        // Delivering the scanner's RESULT_OK to MainActivity opens the refund screen.
        shadowOf(main).receiveResult(unbind.getIntent(), Activity.RESULT_OK, null);

        ApplyforARefundActivity refund = next(main, ApplyforARefundActivity.class).get();
        // The code is requested for the phone stored under hawk_phone.
        String phone = Hawk.get("hawk_phone");
        type(refund, R.id.et_phone, phone);
        tap(refund, R.id.get_code);
        awaitLoaded();
        // A made-up code is rejected before the issued one is entered.
        type(refund, R.id.et_code, "000000");
        type(refund, R.id.et_password1, "secret1");
        type(refund, R.id.et_password2, "secret1");
        tap(refund, R.id.btn_finish);
        await(() -> "验证码错误".equals(lastToast()));
        type(refund, R.id.et_code, server.code(phone));
        tap(refund, R.id.btn_finish);
        awaitNext(refund, CompleteDepositActivity.class);
        assertEquals("0.00", mineApi.getWallet(Http.sessionId).execute().body().data.getDeposit());
        // The 500.00 deposit moves back into the balance, which renter had left at 0.00.
        assertEquals("500.00", balance());
    }
}
