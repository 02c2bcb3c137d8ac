/*
 * Drives the device tab end to end under Robolectric. Each test signs a fresh user in through
 * LoginActivity once the server's device is on trial for that user, then taps through MainActivity
 * and the screens it opens, checking views, toasts, dialogs and the server's device record. Before
 * each test, location is granted and Bluetooth enabled. After each, removeDeviceByUiid is called
 * for the server's MAC, the picker folder property is cleared, the device MAC property is set
 * back, and any MusicService that runMusicService built is destroyed. The until helper steps the
 * looper in 100 ms steps under a 20 s wall-clock limit, and tap refuses hidden views.
 */
package com.dorsarix.health.ui.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorsarix.health.AppTest;
import com.dorsarix.health.R;
import com.dorsarix.health.api.DeviceApi;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.CurrentDeviceDto;
import com.dorsarix.health.dto.EvaluateListDto;
import com.dorsarix.health.dto.MySicknessListDto;
import com.dorsarix.health.dto.UserDto;
import com.dorsarix.health.ui.MainActivity;
import com.dorsarix.health.ui.auth.LoginActivity;
import com.dorsarix.health.ui.manager.playmusic.MusicService;
import com.dorsarix.health.util.HexUtil;
import com.dorsarix.health.widget.TemSetView;
import com.library.http.Http;
import com.leon.lfilepickerlibrary.ui.LFilePickerActivity;
import com.library.utils.Dp2PxUtil;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The device tab's jobs with the stand-in server and the stand-in device: each user has the
 * server's device bound on trial (getDeviceByUiid + tryDevice through DeviceApi; binding by QR is
 * another job) and has allowed location, which a BLE scan needs, with Bluetooth on. A phone's
 * screen: the temperature dial needs room for its scale.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceTabJobTest extends AppTest {

    /**
     * Set by signInWithDevice; rescansEndWithTheMainScreen drives this controller down to destroy
     * itself.
     */
    private ActivityController<MainActivity> mainScreen;
    /**
     * The created MainActivity; tests read its fields such as mCurrentDeviceTem and mDeviceStatus
     * directly.
     */
    private MainActivity main;
    /**
     * Null until runMusicService sees a started service intent; one controller then serves every
     * later intent until releaseDevice destroys it.
     */
    private ServiceController<MusicService> musicService;

    /**
     * Runs before every test; startPauseAndEndATreatmentThenRateAndSaveIt denies location again to
     * reach the rationale dialog.
     */
    @Before
    public void allowLocationAndBluetooth() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The default adapter's shadow reports Bluetooth as enabled.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Lets the device go again, for the next test's user; stops the music service. */
    @After
    public void releaseDevice() throws IOException {
        // A synchronous call made with whatever Http.sessionId the test left;
        // musicScreenRestoredWithoutTheMainScreenCloses never signs in, yet still reaches this
        // call.
        Http.http.createApi(DeviceApi.class).removeDeviceByUiid(server.mac()).execute();
        // Undoes the properties that musicFromThePhone and rescansEndWithTheMainScreen change, so
        // the next test starts with no picker folder and with the server's MAC.
        System.clearProperty("lfilepicker.dir");
        System.setProperty("fastble.device.mac", server.mac());
        // Non-null only if runMusicService built the service during this test.
        if (musicService != null) {
            musicService.destroy();
        }
    }

    /** The system runs MusicService for each startService the app made. */
    private void runMusicService() {
        Intent intent;
        // Drains every startService intent recorded so far, so a second call handles only the
        // intents started since the first.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // Only the first intent builds and creates the service; later intents reuse that
            // instance.
            if (musicService == null) {
                musicService = Robolectric.buildService(MusicService.class, intent).create();
            }
            // Each intent is passed with flags 0 and start id 1.
            musicService.get().onStartCommand(intent, 0, 1);
        }
        // Runs the work that onStartCommand posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match, or null. In musicFromThePhone it finds the picker's first ListView and first Button,
     * and the first TextView of the popup.
     */
    private static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A new user who has the device on trial logs in; the device tab has loaded it. */
    private void signInWithDevice() throws IOException {
        // A new phone for each call, so every test signs up a user of its own.
        String phone = newPhone();
        UserDto user = signUp(phone, "secret1");
        // Must be set before the API calls so they act as this user.
        Http.sessionId = user.getSessionId();
        DeviceApi api = Http.http.createApi(DeviceApi.class);
        // The device id is looked up by the server's MAC; tryDevice must then answer status 200,
        // or the test fails here.
        String id = api.getDeviceByUiid(server.mac()).execute().body().data.getDeviceId();
        assertEquals(200, api.tryDevice(id).execute().body().status);
        // setup() takes LoginActivity through create, start and resume, so its fields can be typed
        // into.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "secret1");
        click(login, R.id.ck_user);
        click(login, R.id.btn_login);
        // MainActivity is built only after login has started an activity; next turns that intent
        // into a controller.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        mainScreen = next(login, MainActivity.class);
        main = mainScreen.get();
        // A non-empty device name is the sign that the tab has finished loading the device.
        await(() -> text(main, R.id.tv_device_name).length() > 0);
    }

    /** The device's own time runs on (100 ms steps) while the server answers, until the condition holds. */
    private static void until(BooleanSupplier condition) {
        // A wall-clock deadline of 20000 ms, independent of the looper time that idleFor advances.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            // Fails with "timed out" as soon as real time passes the deadline, even though idle
            // steps move the looper's clock.
            assertTrue("timed out", System.currentTimeMillis() < end);
            idleFor(100);
            try {
                // A few real milliseconds each step give threads outside the looper, such as
                // server replies, time to arrive.
                Thread.sleep(3);
            } catch (InterruptedException e) {
                // An interrupt turns into a test failure instead of being ignored.
                throw new AssertionError(e);
            }
        }
    }

    /** A click on a shown view, then the main thread runs what it posted (ButterKnife takes one click a frame). */
    private static void tap(Activity activity, int id) {
        // Fails naming the id's resource entry, for example "btn_3 is not shown", so a hidden view
        // is never clicked unnoticed.
        assertTrue(activity.getResources().getResourceEntryName(id) + " is not shown", activity.findViewById(id).isShown());
        click(activity, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if it is
        // absent.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static int image(Activity activity, int id) {
        // Gives the resource id the drawable was created from; the music tests compare it with
        // R.mipmap icons.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The shown dialog that says the text. */
    private static Dialog dialogSaying(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the most recently shown dialog back to the oldest, so the newest showing
        // dialog wins when several contain the text.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            // Matching is by substring over every TextView in the window, so part of a message is
            // enough.
            if (d.isShowing() && says(d.getWindow().getDecorView(), text)) {
                return d;
            }
        }
        // Throws rather than returning null, so a missing dialog fails at this point.
        throw new AssertionError("no dialog says " + text);
    }

    private static boolean says(View view, String text) {
        // Same traversal as find, but it stops at the first TextView whose text contains the
        // string.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (says(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A finger pressed at (x, y) of the view, moved by dy and lifted. */
    private static void drag(View view, float x, float y, float dy) {
        // All three events share down time t and come 50 ms apart. The move and the lift both sit
        // at y + dy, so a negative dy drags upward.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    private CurrentDeviceDto serverDevice() throws IOException {
        // Takes the first entry of the currentDevice list; throws if the body or the list is
        // empty.
        return Http.http.createApi(DeviceApi.class).currentDevice().execute().body().data.get(0);
    }

    @Test
    public void dashboardShowsTheBoundDevice() throws IOException {
        signInWithDevice();
        assertEquals("全科医生", text(main, R.id.tv_title));
        assertEquals("全科理疗仪", text(main, R.id.tv_device_name));
        // The one-hour trial is shown as 01时00分00秒 before any run.
        assertEquals("01时00分00秒", text(main, R.id.tv_remain_time));
        assertEquals("试用", text(main, R.id.tv_status));
        assertEquals(View.VISIBLE, visibility(main, R.id.ll_buy_rent));
        assertEquals(View.INVISIBLE, visibility(main, R.id.tv_exit_rent));
        assertEquals("00:00:00", text(main, R.id.tv_time));
        assertEquals(View.GONE, visibility(main, R.id.ll_machine));
        assertEquals(View.VISIBLE, visibility(main, R.id.ll_machine2));
        assertEquals("开始", text(main, R.id.btn_3));
        // Loading the tab also stores the financial phone in Hawk under financialPhone.
        assertEquals("400-800-1234", Hawk.get("financialPhone"));
    }

    /**
     * Taps 温度: once the device is connected, TemperatureSetActivity opens; it is drawn, as a screen
     * would, after it set the dial to the device's temperature, as on a slow phone.
     */
    private TemperatureSetActivity openTemperature() {
        tap(main, R.id.tv_temperature);
        // The activity starts only after the tab has connected to the device, which can take
        // looper time, hence until rather than a single idle.
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        TemperatureSetActivity tem = next(main, TemperatureSetActivity.class).get();
        TemSetView dial = tem.findViewById(R.id.tem_view);
        // The looper runs 100 ms before drawing, so the dial is drawn after it got the device's
        // temperature.
        idleFor(100);
        // Draws onto a bitmap of the dial's own size, so its drawing code runs once, as a shown
        // screen would run it.
        dial.draw(new Canvas(Bitmap.createBitmap(dial.getWidth(), dial.getHeight(), Bitmap.Config.ARGB_8888)));
        // The dial must hold exactly main's current temperature, with delta 0.
        assertEquals(main.mCurrentDeviceTem, dial.getCurrentValue(), 0);
        // Waits until the zone labels show one of their two states.
        await(() -> text(tem, R.id.tv_m).contains("可使用") || text(tem, R.id.tv_m).contains("需申请"));
        return tem;
    }

    @Test
    public void connectsToTheBoundDeviceAndFollowsItsStatus() throws IOException {
        signInWithDevice();
        TemperatureSetActivity tem = openTemperature();
        assertTrue(main.isConnected());
        // Before any setting, the dial shows 37.0℃.
        assertEquals("37.0℃", text(tem, R.id.tv_tem));
        // unlocked, the heartbeat brings the device's status frames
        until(() -> "00".equals(main.mDeviceStatus));
        ((TemSetView) tem.findViewById(R.id.tem_view)).setValue(40.5f);
        // Sends 40.5 to the device; success is reported by the toast asserted next.
        tap(tem, R.id.btn_complete);
        assertEquals("设置成功", lastToast());
        // 重置 puts the app's own value back to 37; the next status frame brings the device's
        tap(main, R.id.tv_reset);
        // Reset changes only the app's own value, back to 37, at once.
        assertEquals(37f, main.mCurrentDeviceTem, 0);
        // Only a later status frame from the device brings back 40.5.
        until(() -> main.mCurrentDeviceTem == 40.5f);
        assertEquals("40.5℃", text(openTemperature(), R.id.tv_tem));
    }

    @Test
    public void startPauseAndEndATreatmentThenRateAndSaveIt() throws IOException {
        signInWithDevice();
        // Pressing start without a chosen time gives only a toast.
        tap(main, R.id.btn_3);
        assertEquals("请选择治疗时间", lastToast());
        // 0 hours, 10 minutes, 0 seconds
        tap(main, R.id.tv_time);
        // The time picker is found through its fragment tag numberDialog2.
        Dialog picker = ((DialogFragment) main.getFragmentManager().findFragmentByTag("numberDialog2")).getDialog();
        View minutes = picker.findViewById(R.id.picker2);
        // Drags the minute column up by twice 40 dp converted to pixels; confirming must then show
        // 00:10:00.
        drag(minutes, minutes.getWidth() / 2f, minutes.getHeight() / 2f, -2 * Dp2PxUtil.dip2px(main, 40));
        picker.findViewById(R.id.tv_confirm).performClick();
        assertEquals("00:10:00", text(main, R.id.tv_time));

        // location not yet allowed: the tab says why, asks, and scans once it is granted
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Revokes what the @Before method granted, so the tab has to explain and ask.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(location);
        tap(main, R.id.btn_3);
        // tv_left is the rationale dialog's button that goes on to the request.
        dialogSaying("使用定位权限是为了能连接BLE设备").findViewById(R.id.tv_left).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        // Robolectric records the request but doesn't answer it, so the test passes the recorded
        // request code and two grants itself.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, location,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Once scanning and connecting finish, btn_1 reads 暂停; the server's runStatus reads 1
        // while running.
        until(() -> "暂停".equals(text(main, R.id.btn_1)));
        assertEquals(1, serverDevice().getRunStatus());
        // After 3 s of looper time, the ten-minute countdown reads 00:09:5x.
        idleFor(3000);
        assertTrue(text(main, R.id.tv_time), text(main, R.id.tv_time).startsWith("00:09:5"));
        long second = System.currentTimeMillis() + 1100; // the server measures the run on this machine's clock
        await(() -> System.currentTimeMillis() > second);
        // The machine panel, hidden on the dashboard, shows while a treatment runs.
        assertEquals(View.VISIBLE, visibility(main, R.id.ll_machine));

        // Pause sets runStatus 2 on the server; the next tap resumes it back to 1.
        tap(main, R.id.btn_1);
        until(() -> "开始".equals(text(main, R.id.btn_1)));
        assertEquals("已暂停治疗", lastToast());
        assertEquals(2, serverDevice().getRunStatus());
        tap(main, R.id.btn_1);
        until(() -> "暂停".equals(text(main, R.id.btn_1)));
        assertEquals(1, serverDevice().getRunStatus());

        // btn_2 ends the treatment and opens a chain of dialogs: disease, then score, then keeping
        // parameters.
        tap(main, R.id.btn_2);
        until(() -> "已结束治疗".equals(lastToast()));
        Dialog disease = dialogSaying("本次治疗的是什么疾病？");
        ((TextView) disease.findViewById(R.id.et_name)).setText("颈椎病");
        disease.findViewById(R.id.btn_choose).performClick();
        Dialog score = dialogSaying("请为本次治疗的效果评分");
        ((SeekBar) score.findViewById(R.id.sb)).setProgress(4);
        assertEquals("评价效果：部分缓解", text(score, R.id.tv_comment));
        score.findViewById(R.id.btn_choose).performClick();
        until(() -> "评价完成，可在我的评价中查看".equals(lastToast()));
        ((AlertDialog) dialogSaying("本次疗程结束，是否保留参数方便下次使用？")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> "参数保存成功".equals(lastToast()));

        // After the end, runStatus is 0 and the countdown is back to 00:00:00.
        assertEquals(0, serverDevice().getRunStatus());
        assertEquals("00:00:00", text(main, R.id.tv_time));
        // the run came off the trial's hour, on the server and on the tab
        assertTrue(serverDevice().getRemainTimeInt() < 3600);
        assertEquals(serverDevice().getRemainTime(), text(main, R.id.tv_remain_time));
        MineApi mine = Http.http.createApi(MineApi.class);
        // The first entry on page 1, with 10 per page, is this run's evaluation, since the user is
        // new.
        EvaluateListDto evaluation = mine.getEvaluateList(Http.sessionId, 1, 10).execute().body().data.get(0);
        assertEquals("颈椎病", evaluation.getSicknessName());
        assertEquals("部分缓解", evaluation.getLevelString());
        MySicknessListDto saved = mine.searchMySickness(Http.sessionId).execute().body().data.get(0);
        assertEquals("颈椎病", saved.getSicknessName());
        // No temperature was set in this test, so the saved parameters hold the default 37.0.
        assertEquals(37.0, saved.getTemperature(), 0);
    }

    @Test
    public void temperatureZoneRightsAndTheApplication() throws IOException {
        signInWithDevice();
        TemperatureSetActivity tem = openTemperature();
        // With the device on trial, the middle zone is usable and the high zone needs an
        // application.
        assertEquals("中温区(可使用)", text(tem, R.id.tv_m));
        assertEquals("高温区(需申请)", text(tem, R.id.tv_h));
        ((TemSetView) tem.findViewById(R.id.tem_view)).setValue(44.0f);
        tap(tem, R.id.btn_complete);
        assertEquals("设置成功", lastToast());

        TemperatureSetActivity high = openTemperature();
        ((TemSetView) high.findViewById(R.id.tem_view)).setValue(47.0f);
        tap(high, R.id.btn_complete);
        // tv_right confirms and opens ApplyActivity from the temperature screen.
        dialogSaying("将温度设置至高温区(46-48.9度)时需要提出申请，是否继续").findViewById(R.id.tv_right).performClick();
        ApplyActivity apply = next(high, ApplyActivity.class).get();
        assertEquals("高温区申请", text(apply, R.id.tv_title));
        // Committing without a phone number stops with a toast.
        tap(apply, R.id.btn_commit);
        assertEquals("请输入手机号码", lastToast());
        type(apply, R.id.et_phone, "13800001111");
        tap(apply, R.id.btn_commit);
        await(() -> shadowOf(apply).peekNextStartedActivity() != null);
        assertEquals("申请成功", text(next(apply, ApplySuccessActivity.class).get(), R.id.tv_title));
        // A successful application opens the success screen and finishes the form.
        assertTrue(apply.isFinishing());
        // the device kept 44.0
        idleFor(2000);
        // 2 s later, the device still reports the 44.0 set before, so the application did not
        // change it.
        assertEquals(44.0f, main.mCurrentDeviceTem, 0);
    }

    @Test
    public void deviceInstructions() throws IOException {
        signInWithDevice();
        tap(main, R.id.tv_left);
        DeviceInfoActivity info = next(main, DeviceInfoActivity.class).get();
        ListView list = info.findViewById(R.id.lv);
        // Both sections come from the server; the list must hold exactly two rows.
        await(() -> list.getAdapter().getCount() == 2);
        // Running the info screen's looper lays out the rows and loads the WebView before they are
        // read.
        shadowOf(info.getMainLooper()).idle();
        assertEquals("仪器说明", text(info, R.id.tv_title));
        // Checks the HTML handed to the WebView's loadData, not rendered text.
        assertTrue(shadowOf((WebView) info.findViewById(R.id.wv)).getLastLoadData().data.contains("全科理疗仪以温热作用于穴位"));
        assertEquals("使用方法", ((TextView) list.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
        assertEquals("注意事项", ((TextView) list.getChildAt(1).findViewById(R.id.tv_type)).getText().toString());
        assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.tv_content)).getText().toString().startsWith("温度设置过高可能烫伤皮肤"));
    }

    /** Taps 音乐: once the device is connected, MusicControlActivity opens. */
    private ActivityController<MusicControlActivity> openMusic() {
        tap(main, R.id.tv_music);
        // As with temperature, the screen opens only after the device is connected.
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main, MusicControlActivity.class);
    }

    /** The system restores the music screen in a new process, before any main screen: it closes. */
    @Test
    public void musicScreenRestoredWithoutTheMainScreenCloses() {
        // With the static main instance cleared, creating the music screen alone must finish it at
        // once.
        MainActivity.INSTANCE = null;
        assertTrue(Robolectric.buildActivity(MusicControlActivity.class).create().get().isFinishing());
    }

    /** The bound device is out of range: the scans that miss it end with the main screen. */
    @Test
    public void rescansEndWithTheMainScreen() throws IOException {
        signInWithDevice();
        // A MAC that the scan doesn't find, so every scan misses the device.
        System.setProperty("fastble.device.mac", "A4:C1:38:00:00:99");
        tap(main, R.id.tv_temperature);
        // Waits for the first miss, reported with its scan count.
        until(() -> "附近未发现该设备 第1次扫描".equals(lastToast()));
        main.finish();
        // Destroys the main screen after its finish, as Back would.
        mainScreen.pause().stop().destroy();
        // 12 s of looper time would cover later rescans; the toast stays at the first scan, so
        // none ran after the destroy.
        idleFor(12000);
        assertEquals("附近未发现该设备 第1次扫描", lastToast());
    }

    /** Back: the screen finishes and is destroyed. */
    private static void back(ActivityController<?> screen) {
        // finish first, so the destroy that follows is that of a finishing screen.
        screen.get().finish();
        screen.pause().stop().destroy();
    }

    @Test
    public void musicOnTheDevice() throws IOException {
        signInWithDevice();
        MusicControlActivity music = openMusic().get();
        // the screen reads the device's song list; 2 s after the first song came, the device plays it
        until(() -> image(music, R.id.iv_play) == R.mipmap.sus_blue_icon);
        assertEquals("高山流水", text(music, R.id.tv_song_name));
        // A tap pauses, and the icon turns to play_blue_icon.
        tap(music, R.id.iv_play);
        until(() -> image(music, R.id.iv_play) == R.mipmap.play_blue_icon);

        tap(music, R.id.fl_device_music);
        PhoneMusicListActivity songs = next(music, PhoneMusicListActivity.class).get();
        assertEquals("设备音乐列表", text(songs, R.id.tv_tip));
        ListView list = songs.findViewById(R.id.lv);
        // The device's list holds five songs; row 2 is the third.
        assertEquals(5, list.getCount());
        View row = list.getChildAt(2);
        assertEquals("渔舟唱晚", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Choosing a row plays it on the device; that row then shows its playing mark.
        list.performItemClick(row, 2, list.getItemIdAtPosition(2));
        until(() -> "渔舟唱晚".equals(text(music, R.id.tv_song_name)));
        assertEquals(R.mipmap.sus_blue_icon, image(music, R.id.iv_play));
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.tv_playing).getVisibility());
    }

    @Test
    public void musicFromThePhone() throws IOException {
        // Two mp3 files and one text file; the picker must list only the two songs.
        File folder = Files.createTempDirectory("music").toFile();
        for (String name : new String[]{"春晓.mp3", "静夜思.mp3", "歌词.txt"}) {
            assertTrue(new File(folder, name).createNewFile());
        }
        String song = new File(folder, "静夜思.mp3").getAbsolutePath();
        // Only 静夜思 gets media info, 180000 ms long, so the MediaPlayer shadow can prepare it when
        // it is played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(180000, 0));
        // Set before the music screen opens, so the picker lists this folder.
        System.setProperty("lfilepicker.dir", folder.getPath());
        signInWithDevice();
        ActivityController<MusicControlActivity> music = openMusic();
        tap(music.get(), R.id.fl_phone_music);
        ActivityController<PhoneMusicListActivity> list = next(music.get(), PhoneMusicListActivity.class);
        PhoneMusicListActivity songs = list.get();
        assertEquals("本地音乐列表", text(songs, R.id.tv_tip));

        // 导入: the file picker lists the two songs; both ticked
        tap(songs, R.id.tv_right);
        // The request intent is kept so receiveResult can answer it with the picker's result.
        Intent pick = shadowOf(songs).peekNextStartedActivityForResult().intent;
        LFilePickerActivity picker = next(songs, LFilePickerActivity.class).get();
        ListView files = find(picker.getWindow().getDecorView(), ListView.class);
        assertEquals(2, files.getCount());
        // Ticks both files, then the picker's first Button returns them.
        files.performItemClick(files.getChildAt(0), 0, 0);
        files.performItemClick(files.getChildAt(1), 1, 1);
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        shadowOf(songs).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Importing started MusicService; running it fills the phone list with two rows.
        runMusicService();
        ListView rows = songs.findViewById(R.id.lv);
        assertEquals(2, rows.getCount());
        // once the device's list is in and its first song plays, the device turns to its song 5,
        // which is no row of the phone's list
        idleFor(3000);
        // A frame sent through main's sendCommand, after which the test waits for
        // CURRENT_MUSIC_POSITION 4.
        main.sendCommand(HexUtil.hexStringToBytes("FE82000587"));
        until(() -> MainActivity.CURRENT_MUSIC_POSITION == 4);
        // Position 4 has no row in the two-song phone list, so row 0 shows no playing mark.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.tv_playing).getVisibility());

        // a swipe to the left on 春晓, then 删除
        View row = rows.getChildAt(0);
        // A left swipe of 200 px from 20 px inside the right edge, at the vertical middle of row
        // 0.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() - 20, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, row.getWidth() - 220, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, row.getWidth() - 220, y, 0));
        // The delete action sits in the latest popup window, found as its first TextView.
        TextView delete = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), TextView.class);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only 静夜思 remains after deleting 春晓.
        assertEquals(1, rows.getCount());
        assertEquals("静夜思.mp3", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // a tap on it plays it through MusicService
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // Tapping a phone row plays it through MusicService, not on the device.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MusicService.isPlaying());
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.tv_playing).getVisibility());

        // the music screen, opened again from the tab, takes the saved list and shows what plays
        back(list);
        back(music);
        MusicControlActivity again = openMusic().get();
        // Runs any service start that reopening made before reading the screen.
        runMusicService();
        assertEquals("静夜思.mp3", text(again, R.id.tv_song_name));
        // Reopened, it shows the playing phone song with the pause icon.
        assertEquals(R.mipmap.sus_blue_icon, image(again, R.id.iv_play));
        tap(again, R.id.iv_play);
        // One tap pauses it: the icon turns to play and MusicService stops playing.
        assertEquals(R.mipmap.play_blue_icon, image(again, R.id.iv_play));
        assertTrue(!MusicService.isPlaying());
    }
}
