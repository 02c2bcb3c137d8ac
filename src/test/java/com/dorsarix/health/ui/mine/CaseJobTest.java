/*
 * Drives the mine tab's case list against a device the test server plays. A user signs in, takes
 * that device on trial, stores two cases, and waits for MainActivity to connect to the server's
 * MAC. Tapping a case hands its intent back to the same MainActivity through newIntent, which
 * switches to the manager tab and runs the case's temperature, time and song. The test then checks
 * that a second tap on the running case pauses it, and that a device status of "01" stops any case
 * from starting. The device is released in a finally block so later tests can take it.
 */
package com.dorsarix.health.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.dorsarix.health.R;
import com.dorsarix.health.api.DeviceApi;
import com.dorsarix.health.dto.CurrentDeviceDto;
import com.dorsarix.health.dto.DeviceResultDto;
import com.dorsarix.health.ui.MainActivity;
import com.dorsarix.health.ui.auth.LoginActivity;
import com.dorsarix.health.ui.manager.MusicControlActivity;
import com.library.http.Http;
import com.library.http.JsonResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** Mine tab: my cases, and running one on the device. */
public class CaseJobTest extends MineTabTest {

    /** Like signIn, with the controller of MainActivity, which takes the case's new intent. */
    private static ActivityController<MainActivity> signInMain() throws Exception {
        String phone = newPhone();
        signUp(phone, "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "secret1");
        click(login, R.id.ck_user);
        click(login, R.id.btn_login);
        // The login answer arrives asynchronously, so the wait holds until the login screen has
        // started its next activity; only then does next pick it up.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, MainActivity.class);
    }

    /** Waits while the clock runs on: the device answers after a delay. */
    private static void awaitDevice(BooleanSupplier condition) throws InterruptedException {
        // Fails with "timed out" once 20000 ms of wall-clock time pass without the condition
        // holding.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round moves the looper clock on by 100 ms, so clock-driven work such as the
            // countdown advances. It then sleeps 5 ms of real time so answers arriving on other
            // threads can land.
            idleFor(100);
            Thread.sleep(5);
        }
    }

    private static CurrentDeviceDto current() throws Exception {
        // Asks the server for the user's current device; only the first entry of data is read.
        return Http.http.createApi(DeviceApi.class).currentDevice().execute().body().data.get(0);
    }

    @Test
    public void aCaseRunsOnTheDeviceAndNoneStartsWhileTheDeviceReportsItsOwnTreatment() throws Exception {
        ActivityController<MainActivity> controller = signInMain();
        MainActivity main = controller.get();
        DeviceApi api = Http.http.createApi(DeviceApi.class);
        JsonResult<DeviceResultDto> found = api.getDeviceByUiid(server.mac()).execute().body();
        // Status 1 is the value freeDevice also accepts, and the test stops here if the device at
        // server.mac() reports anything else.
        assertEquals("the device the FastBLE stand-in plays is held by another user", 1, found.data.getStstus());
        DeviceResultDto device = found.data;
        // Takes the device on trial for this user; release in the finally block gives it back.
        api.tryDevice(device.getDeviceId()).execute();
        try {
            api.addMySickness("颈椎病", "风池", "600", "40.5", "梅花三弄").execute();
            api.addMySickness("腰痛", "肾俞", "3725", "42", "渔舟唱晚").execute();
            // Location permissions are granted before the pause and resume, so MainActivity comes
            // back with them held. The wait then requires mConnectMac to equal the server's MAC.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            controller.pause().resume();
            await(() -> server.mac().equals(main.mConnectMac));

            tap(openMine(main), R.id.ll_mine_case);
            // MainActivity is paused and stopped while the case list covers it, so the later
            // restart and resume follow the lifecycle of a real return.
            controller.pause().stop();
            MyCaseActivity cases = next(main, MyCaseActivity.class).get();
            RecyclerView list = cases.findViewById(R.id.list);
            awaitRows(list, 2);
            // Rows come newest first: 腰痛 was added second and is on top.
            assertEquals(Arrays.asList("腰痛", "颈椎病"), rows(list, R.id.tv_treat_complaint));
            // The temperature is shown with one decimal, so "42" becomes 42.0℃.
            assertEquals(Arrays.asList("42.0℃", "40.5℃"), rows(list, R.id.tv_temperature_setting));
            // The time is given in seconds: 3725 = 3600 + 120 + 5 shows as 1小时2分5秒, and 600 shows
            // as 0小时10分0秒.
            assertEquals(Arrays.asList("1小时2分5秒", "0小时10分0秒"), rows(list, R.id.tv_treatment_time));

            // Position 1 is the 颈椎病 case: 600 seconds at 40.5℃ with 梅花三弄.
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_use).performClick();
            Intent use = shadowOf(cases).getNextStartedActivity();
            // The use intent is delivered to the existing MainActivity through newIntent, not to a
            // new activity.
            controller.newIntent(use).restart().resume();
            assertTrue(((RadioButton) main.findViewById(R.id.rb_manager)).isChecked());
            // A delta of 0 means the temperature must match 40.5 exactly.
            assertEquals(40.5f, main.mCurrentDeviceTem, 0);
            // The device runs the case: the device tab counts its 10 minutes down, the server holds
            // it running.
            awaitDevice(() -> text(main.mManagerFragment.getView(), R.id.tv_time).startsWith("00:09:"));
            // The server reports run status 1 while the case runs, and 2 once it is paused below.
            assertEquals(1, current().getRunStatus());
            // with the case's song, which stays once the device's song list has come in
            awaitDevice(() -> "梅花三弄".equals(MusicControlActivity.CURRENT_MUSIC_NAME));
            // Three more seconds of clock show that the song is not replaced after it first
            // matched.
            idleFor(3000);
            assertEquals("梅花三弄", MusicControlActivity.CURRENT_MUSIC_NAME);

            // The case used again while it runs pauses it, once.
            controller.pause().stop();
            // Counting toasts before the tap lets the test prove the pause shows exactly one
            // toast.
            int toasts = ShadowToast.shownToastCount();
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_use).performClick();
            controller.newIntent(shadowOf(cases).getNextStartedActivity()).restart().resume();
            awaitAnswers();
            assertEquals(2, current().getRunStatus());
            assertEquals("已暂停治疗", lastToast());
            assertEquals(toasts + 1, ShadowToast.shownToastCount());

            // A treatment started with the device's own key is reported "01"; the stand-in has no
            // hand to press that key, so the status is set as such a frame sets it.
            main.mDeviceStatus = "01";
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_use).performClick();
            assertEquals("设备正在治疗中，请用物理按键关闭治疗或者等待当前治疗结束", lastToast());
            // Each earlier use intent was already taken from the shadow, so null here shows the
            // refused tap started nothing.
            assertNull(shadowOf(cases).getNextStartedActivity());
        } finally {
            // Runs even when an assertion fails, so the device is free for the tests that follow.
            release(device);
        }
    }
}
