/*
 * Covers the mine tab's lists: equipment, evaluations, shops, commissions and orders. Each test
 * sets its data up through the retrofit APIs as the signed-in user, opens the screen from the mine
 * tab and reads the rows as the user sees them. Devices come from freeDevice and go back through
 * release in finally blocks, so the next test finds them free. The commission test switches
 * Http.sessionId to an invited user for a while and restores it afterwards.
 */
package com.dorsarix.health.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.dorsarix.health.R;
import com.dorsarix.health.api.AuthApi;
import com.dorsarix.health.api.DeviceApi;
import com.dorsarix.health.dto.DeviceResultDto;
import com.dorsarix.health.dto.UserDto;
import com.dorsarix.health.ui.MainActivity;
import com.dorsarix.health.ui.mine.adapter.ViewPageAdapter;
import com.dorsarix.health.widget.share.ShareDialog;
import com.library.http.Http;
import com.library.http.JsonResult;
import com.library.widget.refreshlayout.RefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

/** Mine tab: my equipment, my evaluations, my shop, and commissions with the invite. */
public class MineListsJobTest extends MineTabTest {

    @Test
    public void myEquipmentListsEachDeviceTheUserHolds() throws Exception {
        MainActivity main = signIn();
        DeviceApi api = Http.http.createApi(DeviceApi.class);
        DeviceResultDto first = freeDevice();
        api.tryDevice(first.getDeviceId()).execute();
        // Called after the first trial, this second freeDevice is expected to answer the other
        // device, as the two rows below show.
        DeviceResultDto second = freeDevice();
        api.tryDevice(second.getDeviceId()).execute();
        try {
            tap(openMine(main), R.id.ll_my_equipment);
            MyEquipmentActivity equipment = next(main, MyEquipmentActivity.class).get();
            RecyclerView list = equipment.findViewById(R.id.list);
            awaitRows(list, 2);
            assertEquals(Arrays.asList("1", "2"), rows(list, R.id.tv_device_number));
            assertEquals(Arrays.asList("全科理疗仪", "美体仪"), rows(list, R.id.tv_device_name));
            assertEquals(Arrays.asList("试用中", "试用中"), rows(list, R.id.tv_device_status));
            // Both devices are on trial, each with 01时00分00秒 left.
            assertEquals(Arrays.asList("01时00分00秒", "01时00分00秒"), rows(list, R.id.tv_remain_time));
        } finally {
            release(first);
            release(second);
        }
    }

    @Test
    public void myEvaluationsListWhatTheUserRated() throws Exception {
        MainActivity main = signIn();
        DeviceApi api = Http.http.createApi(DeviceApi.class);
        DeviceResultDto device = freeDevice();
        api.tryDevice(device.getDeviceId()).execute();
        try {
            api.setEvaluate(device.getDeviceId(), 1, "舒适", "颈椎病", "风池").execute();
            api.setEvaluate(device.getDeviceId(), 2, "微烫", "腰痛", "肾俞").execute();
        } finally {
            release(device);
        }
        tap(openMine(main), R.id.ll_mine_evaluate);
        MyEvaluateActivity evaluations = next(main, MyEvaluateActivity.class).get();
        RecyclerView list = evaluations.findViewById(R.id.list);
        awaitRows(list, 2);
        // The two evaluations were stored for the same device before it was released, and the list
        // shows them newest first, so 腰痛 leads.
        assertEquals(Arrays.asList("腰痛", "颈椎病"), rows(list, R.id.tv_treat_a_complaint));
        assertEquals(Arrays.asList("肾俞", "风池"), rows(list, R.id.tv_treatment_of_acupoints));
        assertEquals(Arrays.asList("微烫", "舒适"), rows(list, R.id.tv_hurt_level));
        assertEquals(Arrays.asList("0小时0分0秒", "0小时0分0秒"), rows(list, R.id.tv_treatment_of_time));
    }

    @Test
    public void myShopListsTheShopsAndAFailedRefreshStopsTheSpinner() throws Exception {
        MainActivity main = signIn();
        tap(openMine(main), R.id.ll_shop_information);
        MyShopActivity shop = next(main, MyShopActivity.class).get();
        RecyclerView list = shop.findViewById(R.id.list);
        awaitRows(list, 2);
        assertEquals(Arrays.asList("健康理疗体验店（朝阳店）", "健康理疗体验店（徐汇店）"), rows(list, R.id.tv_shop_name));
        assertEquals(Arrays.asList("010-65001234", "021-64005678"), rows(list, R.id.tv_phone));

        // The session ends elsewhere; pulling down to refresh then fails.
        Http.http.createApi(AuthApi.class).logout().execute();
        RefreshLayout refresh = shop.findViewById(R.id.ref_layout);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, in place of a pull-down gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Turning the spinner on first lets the assertion below prove that the failed answer
        // turned it off.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        await(() -> "登录已失效，请重新登录".equals(lastToast()));
        assertFalse(refresh.isRefreshing());
        // The failed refresh keeps the two rows already shown.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void commissionShowsWhatInvitedUsersEarnedItsDetailsAndSharesTheInviteLink() throws Exception {
        MainActivity main = signIn();
        // The inviter's session is saved so it can be restored in the finally block after the test
        // acts as the invited user.
        String inviter = Http.sessionId;
        // The invitation code is the inviter's user id.
        String code = ((UserDto) com.orhanobut.hawk.Hawk.get("hawk_user")).getId();
        // A user registers with the invitation code and rents a device twice with the balance.
        String phone = newPhone();
        AuthApi auth = Http.http.createApi(AuthApi.class);
        auth.genCode(phone).execute();
        // The invited user registers with the verification code the test server issued for that
        // phone, together with the inviter's code.
        JsonResult<UserDto> invited = auth.register(phone, "secret1", server.code(phone), "李四", 1, 40, code, "").execute().body();
        assertEquals(invited.message, 200, invited.status);
        // From here on, the API calls run as the invited user.
        Http.sessionId = invited.data.getSessionId();
        DeviceApi api = Http.http.createApi(DeviceApi.class);
        DeviceResultDto device = freeDevice();
        try {
            // The invited user tops up the balance, pays the deposit, rents for 3600 seconds and
            // extends once; each of the two leases shows up below as one commission row.
            recharge("504");
            api.paymentDeposit(device.getDeviceId(), 3).execute();
            api.rentDevice(device.getDeviceId(), 3, "", 3600).execute();
            api.continueRentDevice(device.getDeviceId(), 3, "", 3600).execute();
        } finally {
            release(device);
            Http.sessionId = inviter;
        }

        tap(openMine(main), R.id.ll_commission_manage);
        MyCommissionActivity commission = next(main, MyCommissionActivity.class).get();
        // Two rows of 0.20 make the total of 0.40 on the commission screen.
        await(() -> "0.40".equals(text(commission.getWindow().getDecorView(), R.id.tv_amount)));
        assertEquals("您已邀请用户1人,获得佣金0.40元", text(commission.getWindow().getDecorView(), R.id.tv_invite_person));

        click(commission, R.id.btn_commission_details);
        CommissionDetailsActivity details = next(commission, CommissionDetailsActivity.class).get();
        RecyclerView list = details.findViewById(R.id.list);
        awaitRows(list, 2);
        assertEquals(Arrays.asList(phone, phone), rows(list, R.id.tv_source_user));
        assertEquals(Arrays.asList("￥0.20", "￥0.20"), rows(list, R.id.tv_amount_of_money));

        click(commission, R.id.btn_invite_friend);
        await(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        // Tapping the QQ share target starts a chooser; the text of the wrapped intent must end
        // with the server's share address carrying the invite code.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_qq).performClick();
        Intent chooser = shadowOf(commission).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.endsWith(server.url() + "share?inviteCode=" + code));
    }

    private static void ok(retrofit2.Call<? extends JsonResult<?>> call) throws java.io.IOException {
        // Fails whenever a call answers other than 200, with the server's message as the assertion
        // text.
        JsonResult<?> result = call.execute().body();
        assertEquals(result.message, 200, result.status);
    }

    @Test
    public void ordersListBoughtAndRentedDevicesUnderTheirTabs() throws Exception {
        MainActivity main = signIn();
        DeviceApi api = Http.http.createApi(DeviceApi.class);
        // One device goes through two leases and then a purchase. The first lease runs out of time
        // and is extended; the device is returned, leased again, extended and finally bought.
        DeviceResultDto device = freeDevice();
        String id = device.getDeviceId();
        try {
            // The recharge covers the deposit, the rents and the purchase, which shows as ￥1980.0.
            recharge("2488");
            ok(api.paymentDeposit(id, 3));
            ok(api.rentDevice(id, 3, "", 3600));
            ok(api.updateUseTime(id, "3600"));  // its time used up, that lease has ended
            ok(api.continueRentDevice(id, 3, "", 3600));
            release(device);                     // returned
            ok(api.rentDevice(id, 3, "", 3600));
            ok(api.continueRentDevice(id, 3, "", 3600));
            ok(api.buyDevice(id, 3, ""));

            tap(openMine(main), R.id.ll_mine_order);
            OrderActivity orders = next(main, OrderActivity.class).get();
            RecyclerView bought = orders.getSupportFragmentManager().findFragmentByTag("fragment_buy").getView().findViewById(R.id.list);
            awaitRows(bought, 1);
            assertEquals(Arrays.asList("购买"), rows(bought, R.id.tv_status));
            assertEquals(Arrays.asList("￥1980.0"), rows(bought, R.id.tv_payment));

            click(orders, R.id.tv_rent);
            OrderRentFragment rent = (OrderRentFragment) orders.getSupportFragmentManager().findFragmentByTag("fragment_rent");
            int[] tabs = {R.id.ll_all, R.id.ll_in_lease, R.id.ll_lease_ends, R.id.ll_lease_to_permanent, R.id.ll_tui_rent};
            // Expected statuses for each rent tab, in the same order as tabs: all four lease
            // orders, the two still running, the one ended, none turned permanent, and the
            // returned one.
            String[][] shown = {{"租赁中", "租赁中", "退租", "租赁结束"}, {"租赁中", "租赁中"}, {"租赁结束"}, {}, {"退租"}};
            for (int i = 0; i < tabs.length; i++) {
                rent.getView().findViewById(tabs[i]).performClick();
                shadowOf(android.os.Looper.getMainLooper()).idle();
                // Each tab's list is taken from the fragment that the pager adapter holds at index
                // i, so the tabs and the fragments must keep the same order.
                RecyclerView list = ((OrderFragment) ((ViewPageAdapter) rent.viewPager.getAdapter()).getItem(i)).mListView;
                // An empty expectation waits for zero rows, so a tab that shows rows it should not
                // fails here.
                awaitRows(list, shown[i].length);
                assertEquals(Arrays.asList(shown[i]), rows(list, R.id.tv_status));
            }

            click(orders, R.id.tv_buy);
            // The buy fragment's list is looked up again after switching back, and it must still
            // show the one purchase.
            bought = orders.getSupportFragmentManager().findFragmentByTag("fragment_buy").getView().findViewById(R.id.list);
            awaitRows(bought, 1);
            assertEquals(Arrays.asList("购买"), rows(bought, R.id.tv_status));
        } finally {
            // release runs again here so the device is let go even when an assertion above fails.
            release(device);
        }
    }
}
