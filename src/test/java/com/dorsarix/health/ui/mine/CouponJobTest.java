/*
 * Checks that coupons reach the mine tab, whether their codes are typed on the get screen or
 * received through the API, and that they appear as rows of CouponActivity. The first test feeds
 * one valid, one unknown and one more valid code through GetCouponActivity, pausing and resuming
 * the list around each. The second receives eleven codes and pages past the first ten rows. It
 * then checks that a pause and resume reload the list without repeating a row, on both
 * CouponActivity and SelectCouponActivity.
 */
package com.dorsarix.health.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.dorsarix.health.R;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.ui.MainActivity;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Mine tab: coupons, received by exchange code and listed (picked when buying: DeviceOrderJobTest). */
public class CouponJobTest extends MineTabTest {

    private static void receive(String... codes) throws IOException {
        MineApi api = Http.http.createApi(MineApi.class);
        for (String code : codes) {
            // Each code is sent with the session id from Hawk, or an empty string if none is
            // stored, and must answer status 200, so a rejected code stops the test here.
            assertEquals(200, api.receiveCoupon(Hawk.get("hawk_session_id", ""), code).execute().body().status);
        }
    }

    @Test
    public void aCodeTypedOnTheGetScreenAddsItsCouponToTheList() throws Exception {
        MainActivity main = signIn();
        tap(openMine(main), R.id.ll_coupon);
        ActivityController<CouponActivity> screen = Robolectric.buildActivity(CouponActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        CouponActivity coupons = screen.get();
        RecyclerView list = coupons.findViewById(R.id.list);
        for (String code : new String[]{"JK2024", "NOSUCH", "JK100"}) {
            click(coupons, R.id.tv_right);
            // The list is paused while the get screen covers it and resumed afterwards, as on a
            // real return.
            screen.pause();
            GetCouponActivity get = next(coupons, GetCouponActivity.class).get();
            type(get, R.id.et_value, code);
            click(get, R.id.btn_finish);
            if (code.equals("NOSUCH")) {
                await(() -> "兑换码无效".equals(lastToast()));
                // An unknown code shows the toast and leaves the get screen open, and the loop
                // goes on to the next code.
                assertTrue(!get.isFinishing());
            } else {
                await(get::isFinishing);
            }
            screen.resume();
        }
        awaitRows(list, 2);
        // Three codes give two rows because NOSUCH added nothing; the newest coupon, JK100, comes
        // first.
        assertEquals(Arrays.asList("理疗仪立减100元", "新人立减20元"), rows(list, R.id.tv_coupon_name));
        // Values are shown with two decimals, so a coupon of 100 reads 100.00元.
        assertEquals(Arrays.asList("100.00元", "20.00元"), rows(list, R.id.tv_coupon_value));
    }

    @Test
    public void comingBackToACouponListAfterPagingShowsNoRowTwice() throws Exception {
        MainActivity main = signIn();
        receive("JK2024", "JK100", "JKQ1", "JKQ2", "JKQ3", "JKQ4", "JKQ5", "JKQ6", "JKQ7", "JKQ8", "JKQ9");
        tap(openMine(main), R.id.ll_coupon);
        ActivityController<CouponActivity> coupons = Robolectric.buildActivity(CouponActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ActivityController<SelectCouponActivity> select = Robolectric.buildActivity(SelectCouponActivity.class).setup();
        for (ActivityController<?> screen : Arrays.asList(coupons, select)) {
            RecyclerView list = screen.get().findViewById(R.id.list);
            // Eleven coupons fill a first page of ten rows; pulling up loads the eleventh.
            awaitRows(list, 10);
            pullUp(list);
            awaitRows(list, 11);
            screen.pause().resume();
            // After the resume the list is back to a first page of ten. The short idle that
            // follows lets any late page answer arrive before duplicates are counted.
            awaitRows(list, 10);
            idleFor(500);
            List<String> names = rows(list, R.id.tv_coupon_name);
            // The set of names is smaller than the list only when some name appears twice.
            assertEquals(names.toString(), names.size(), new HashSet<>(names).size());
        }
    }
}
