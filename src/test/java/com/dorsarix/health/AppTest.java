package com.dorsarix.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dorsarix.health.api.AuthApi;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.UserDto;
import com.dorsarix.health.ui.MainActivity;
import com.dorsarix.health.ui.manager.ManagerFragment;
import com.dorsarix.health.ui.manager.MusicControlActivity;
import com.dorsarix.health.ui.manager.PhoneMusicListActivity;
import com.dorsarix.health.ui.query.XWSearchActivity;
import com.dorsarix.health.util.Constant;
import com.dorsarix.health.ui.auth.LoginActivity;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadMonitor;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.library.http.Http;
import com.library.http.JsonResult;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import server.Server;

/**
 * Base of the job tests: the app in Robolectric, its backend the stand-in server on this machine,
 * its Bluetooth device the FastBLE stand-in. Each test gets a fresh app (Hawk and greenDAO empty);
 * the server lives on through the test class, so each test signs up its own user.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Server server;
    private static final AtomicLong PHONES = new AtomicLong(System.currentTimeMillis() % 100000000L);
    /** The downloads started whose last callback the app may not have had yet. */
    private static final Set<BaseDownloadTask> DOWNLOADS = ConcurrentHashMap.newKeySet();

    /** Each test class meets a backend of its own, so none finds the device that another bound. */
    @BeforeClass
    public static void startServer() {
        if (server != null) {
            server.stop();
        }
        server = Server.start();
        System.setProperty(Http.BASE_URL_SETTING, server.url());
        System.setProperty("fastble.device.mac", Server.DEFAULT_MAC);
    }

    /** What a new app process starts with, which the classes' statics kept from an earlier test. */
    @Before
    public void freshProcess() {
        XWSearchActivity.INSTANCE = null;
        ManagerFragment.mCurrentDeviceDto = null;
        Constant.CARD_MUSIC_SIZE = 0;
        MainActivity.mMode = MainActivity.MODE_DEVICE;
        MainActivity.CURRENT_MUSIC_POSITION = 0;
        MusicControlActivity.INSTANCE = null;
        MusicControlActivity.CURRENT_MUSIC_STATE = null;
        MusicControlActivity.CURRENT_MUSIC_NAME = null;
        PhoneMusicListActivity.INSTANCE = null;
    }

    /**
     * On a phone the system binds FileDownloader's service, in a process of its own; here it is
     * handed the one it starts, in this process. Its messages then go straight to the app's side,
     * whose receiver the new service took over. FileDownloader keeps that receiver and its
     * connection in statics, which outlive each test's app: the connection is let go after the test.
     * Its monitor keeps each download from its start.
     */
    @Before
    public void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        Class<FileDownloadService.SeparateProcessService> service = FileDownloadService.SeparateProcessService.class;
        IBinder binder = Robolectric.buildService(service).create().get().onBind(new Intent(app, service));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service), binder);
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        FileDownloadMonitor.setGlobalMonitor(new FileDownloadMonitor.IMonitor() {
            @Override
            public void onRequestStart(int count, boolean serial, FileDownloadListener lis) {
            }

            @Override
            public void onRequestStart(BaseDownloadTask task) {
                DOWNLOADS.add(task);
            }

            @Override
            public void onTaskBegin(BaseDownloadTask task) {
            }

            @Override
            public void onTaskStarted(BaseDownloadTask task) {
            }

            @Override
            public void onTaskOver(BaseDownloadTask task) {
            }
        });
    }

    /**
     * What the test set going ends before the next test, whose app would otherwise meet it: every
     * request the app sent is answered and its answer handled, every download that an answer
     * started (the sheet's) is over and its last callback has run, and the download service is let
     * go. A download binds the service from a thread of its own while it starts; a bind after this
     * test would reach the next test's app before it is handed the service. FileDownloader posts
     * callbacks to the main thread in batches 10 ms apart and takes no new batch while one is
     * posted: a batch that the end of the test threw away would hold back every later download's
     * callbacks. Then ButterKnife's own post runs, without which it takes no further click.
     */
    @After
    public void finishDownloadsAndPendingPosts() throws Exception {
        Dispatcher requests = requests();
        await(() -> {
            idleFor(10);
            DOWNLOADS.removeIf(AppTest::lastCallbackRun);
            return answered(requests) && DOWNLOADS.isEmpty()
                    && (!FileDownloader.getImpl().isServiceConnected() || FileDownloader.getImpl().unBindServiceIfIdle());
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A download's messenger lets go of its task as it hands the app its end (completed, warn,
     * error, paused), just before the app's listener runs on this thread.
     */
    private static boolean lastCallbackRun(BaseDownloadTask task) {
        try {
            return field(field(field(task, "mHunter"), "mMessenger"), "mTask") == null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A phone number no test has used yet. */
    protected static String newPhone() {
        return String.format("139%08d", PHONES.incrementAndGet() % 100000000L);
    }

    /** Runs the main thread until the condition holds, as answers from the network come in. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main thread until every request the app sent is answered and its answer handled. */
    protected static void awaitAnswers() throws Exception {
        Dispatcher requests = requests();
        await(() -> answered(requests));
    }

    /** The queue of the app's requests. */
    private static Dispatcher requests() throws Exception {
        return ((OkHttpClient) ((Retrofit) field(Http.http, "mRetrofit")).callFactory()).dispatcher();
    }

    /** No request is waiting or running, and the main thread has handled every answer. */
    private static boolean answered(Dispatcher requests) {
        return requests.runningCallsCount() + requests.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** Lets the clock of the main thread run on, for delayed work (timers, the device's answers). */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        // ButterKnife takes one click until the main thread has run on
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger dragging the view up from its lower part to its upper part. */
    protected static void dragUp(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 250, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** Signs a user up through the app's own AuthApi: a code from the server, then register. */
    protected static UserDto signUp(String phone, String password) throws IOException {
        AuthApi api = Http.http.createApi(AuthApi.class);
        api.genCode(phone).execute();
        JsonResult<UserDto> result = api.register(phone, password, server.code(phone), "测试", 1, 30, "", "颈椎病")
                .execute().body();
        assertEquals(result.message, 200, result.status);
        return result.data;
    }

    /** The screen that the activity started last, built and shown. */
    protected static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** What a payment service would tell the backend (none is here): the order is paid. */
    protected static void payOrder(String orderId) throws Exception {
        Object store = field(server, "store");
        Object order = ((Map<?, ?>) field(store, "orders")).get(orderId);
        Object user = ((Map<?, ?>) field(store, "users")).get(field(order, "userId"));
        Method paid = Class.forName("server.Wallet").getDeclaredMethod("paid", Server.class, user.getClass(), order.getClass());
        paid.setAccessible(true);
        synchronized (server) {
            paid.invoke(null, server, user, order);
        }
    }

    /** What the server holds as the signed-in user's balance. */
    protected static String balance() throws IOException {
        return Http.http.createApi(MineApi.class).getWallet(Http.sessionId).execute().body().data.getBalance();
    }

    /** Money in the signed-in user's wallet: a recharge by Alipay, which the test marks paid. */
    protected static void recharge(String amount) throws Exception {
        payOrder(Http.http.createApi(MineApi.class).toRecharge(2, amount).execute().body().data.getOrderId());
    }

    /** Signs up a new user, logs in through LoginActivity and shows the MainActivity it opens. */
    protected static MainActivity signIn() throws IOException {
        String phone = newPhone();
        signUp(phone, "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "secret1");
        click(login, R.id.ck_user);
        click(login, R.id.btn_login);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, MainActivity.class).get();
    }
}
