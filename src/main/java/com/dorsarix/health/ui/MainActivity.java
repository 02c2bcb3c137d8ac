/*
 * Hosts the app's four bottom tabs and drives one Bluetooth LE device over a fixed service with a
 * notify and a write characteristic: it scans for a configured MAC, connects, rebuilds
 * notification chunks into frames, and parses status and song-list frames. Sessions are kept in
 * step between the device and a server: startRequest, pauseRequest and endRequest call DeviceApi,
 * and their callbacks send the matching device commands, while a heartbeat command is re-sent
 * every second. Status frames update static state that other screens read, such as the current
 * song, music state, mode and temperature. They also detect device-run countdowns and button-ended
 * sessions, which lead into the rating and save-parameters dialogs. Actions wait in mGoTo until
 * connectSuccessOperate runs them on a live link, and tearDown stops handler work, releases BLE
 * and clears INSTANCE.
 */
package com.dorsarix.health.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dorsarix.health.R;
import com.dorsarix.health.api.AuthApi;
import com.dorsarix.health.api.DeviceApi;
import com.dorsarix.health.app.MyApplication;
import com.dorsarix.health.constant.EventCode;
import com.dorsarix.health.dto.GetFileDto;
import com.dorsarix.health.dto.SongFileDto;
import com.dorsarix.health.ui.auth.LoginActivity;
import com.dorsarix.health.ui.friend.MsgListFragment;
import com.dorsarix.health.ui.manager.ManagerFragment;
import com.dorsarix.health.ui.manager.MusicControlActivity;
import com.dorsarix.health.ui.manager.PhoneMusicListActivity;
import com.dorsarix.health.ui.manager.TemperatureSetActivity;
import com.dorsarix.health.ui.manager.playmusic.MusicService;
import com.dorsarix.health.ui.mine.MineFragment;
import com.dorsarix.health.ui.query.QueryFragment;
import com.dorsarix.health.ui.query.XWSearchActivity;
import com.dorsarix.health.util.Constant;
import com.dorsarix.health.util.ExcelUtil;
import com.dorsarix.health.util.HexUtil;
import com.dorsarix.health.widget.CommentEditTextDialog;
import com.dorsarix.health.widget.CommentScoreDialog;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.eventbus.EventManager;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.library.utils.DialogUtil;
import com.library.utils.LogUtil;
import com.library.utils.SdCardUtil;
import com.library.utils.StringUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MainActivity extends BaseActivity {
    /**
     * Music source modes kept in the static mMode; changeModel sends the matching device command
     * and also stores the choice under the Hawk key music_model. MODE_DEVICE is the starting
     * value.
     */
    public static final int MODE_LOCAL = 1;
    public static final int MODE_DEVICE = 2;
    public static int mMode = MODE_DEVICE;
    /**
     * Holds the running activity from init until tearDown sets it back to null.
     */
    public static MainActivity INSTANCE;
    public static boolean isStop;

    /**
     * Fragment tags that replaceFragment uses to find an already added tab, and that getStatus
     * uses to look up the manager tab.
     */
    private final String TAG_MANAGER = "fragment_manager";
    private final String TAG_QUERY = "fragment_query";
    private final String TAG_FRIEND = "fragment_friend";
    private final String TAG_MINE = "fragment_mine";

    //================================> 蓝牙相关操作 <=================================
    private static final String NOTIFY_UUID = "0000fff1-0000-1000-8000-00805f9b34fb";
    private static final String SERVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb";
    private static final String WRITE_UUID = "0000fff2-0000-1000-8000-00805f9b34fb";
    /**
     * Target device address: scan compares each found device's MAC with its upper-case form, and
     * getStatus stops its session logic for frames when the connected device differs from it.
     */
    public String mConnectMac = "F4:4E:FD:B6:26:90";
    private BleDevice mDevice;
    private boolean mFoundDevice;
    public ProgressDialog mProgressDialog;
    private boolean mStartOperate;
    /**
     * Selects the product line. Value 2 switches toasts and dialogs to the body-care wording and
     * skips the after-session rating flow. The value is also sent to getFile and used in the
     * cached file name and its Hawk key.
     */
    public int mDeviceType = 1;

    public boolean isEnd = false;
    public Fragment mManagerFragment;
    public boolean mSendCmdToChange;
    private String mServiceUUid;
    private String mWriteUUid;
    public boolean hasGetMusic = false;

    /**
     * Device temperature in degrees, set from each status frame (raw value divided by 10) and sent
     * along with saved parameters; it falls back to 37.0 when the raw value does not parse.
     */
    public float mCurrentDeviceTem = 37f;
    public boolean mDebugMode = false;

    public List<SongFileDto> mMusicData = new ArrayList<>();
    /**
     * Two-hex-digit run status taken from byte 14 of each status frame. "11" is the value before
     * any frame arrives, which connectSuccessOperate treats as unknown; "01" blocks starts with a
     * busy toast, and "00" lets a deferred start go through.
     */
    public String mDeviceStatus = "11";
    private String mCurrentMusic;
    private boolean mHadSetCustomListener;
    /**
     * Remaining seconds from the previous status frame; getStatus compares it with thisTime to
     * tell a one-second countdown step from any other change.
     */
    private long lastTime;

    /**
     * True when the app itself started or paused the session. getStatus shows the device countdown
     * only while this is false, and sets it false once the device reports status 01.
     */
    public boolean isStartByButton= true;
    private String mCommand;
    public String mCureTime;
    /**
     * cuteTime is the duration chosen on the acupoint screen, in seconds; mCuteTime is its
     * HH:MM:SS text, which onResume writes into the manager tab's tv_time.
     */
    public long cuteTime;
    public String mCuteTime = "00:00:00";
    private String mXueWeiName;
    private String mDeaseName;
    /**
     * Debug-mode scan results, kept in the same order as the strings in the manager tab's device
     * list.
     */
    public List<BleDevice> mDevices = new ArrayList<>();
    public boolean mSetTime;
    /**
     * Zero-based song index from the latest status frame; song numbers count from 1, so number
     * 0003 becomes position 2.
     */
    public static int CURRENT_MUSIC_POSITION;
    /**
     * Connects by MAC. On success it dismisses the progress dialog and device list, subscribes to
     * notifications and runs any queued mGoTo action through connectSuccessOperate. Connect, fail
     * and disconnect events are also posted through EventManager.
     */
    public void connect(final String mac) {
        LogUtil.e("TAG", "connect    " + mac);
        BleManager.getInstance().connect(mac, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                EventManager.postEvent(null, EventCode.ON_START_CONNECT);
                LogUtil.e("onStartConnect");
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                LogUtil.e("onConnectFail");
                EventManager.postEvent(exception, EventCode.ON_CONNECT_FAIL);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                EventManager.postEvent(bleDevice, EventCode.ON_CONNECT_SUCCESS);
                if (mFoundDevice)
                    showToast("连接成功");
                // A successful connection makes the queued rescan unneeded, so it is cancelled
                // first.
                mHandler.removeCallbacks(mConnectRunnable);
                mProgressDialog.dismiss();
                ((ManagerFragment) mManagerFragment).mLv.setVisibility(View.GONE);
                mDevice = bleDevice;
                // The link may already have dropped by the time this callback runs; without it,
                // notify and the following writes are skipped.
                if (!isConnected())
                    return;
                initNotify();
                // isEnd is set by onDisConnected after it ended a session on the server. The
                // device is then told to stop too, and the queued action waits 1 s so that it
                // follows the end command.
                if (isEnd) {
                    sendEndCmd();
                    isStartByButton = false;
                    isEnd = false;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            connectSuccessOperate();
                        }
                    }, 1000);
                } else {
                    connectSuccessOperate();
                }
                // The server's device status picks the lease command sent 500 ms later: status 3
                // or 4 sends FE060208, status 2 sends FE060107, and any other value sends nothing.
                // A successful write of that command is what restarts the heartbeat.
                if (ManagerFragment.mCurrentDeviceDto != null) {
                    switch (ManagerFragment.mCurrentDeviceDto.getStatus()) {
                        case 3:
                        case 4:
                            sendStartCommend(false);
                            break;
                        case 2:
                            sendStartCommend(true);
                            break;
                    }
                }
                ((ManagerFragment) mManagerFragment).stopTime();
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                LogUtil.e("onDisConnected " + mDeviceStatus);
                // Status 01 means the device was running on its own; the manager tab's startTime
                // is called here, and the next successful connect calls stopTime.
                if (mDeviceStatus.equals("01")) {
                    LogUtil.e("mDeviceStatus.equals(01)");
                    ((ManagerFragment) mManagerFragment).startTime();
                }
                EventManager.postEvent(null, EventCode.ON_DIS_CONNECTED);
                mProgressDialog.dismiss();
                mHandler.removeCallbacks(mHeartRunnable);
                // Without a device record (none loaded yet) there is no session to end.
                if (ManagerFragment.mCurrentDeviceDto == null)
                    return;
                int status1 = ManagerFragment.mCurrentDeviceDto.getStatus();
                int runStatus = ManagerFragment.mCurrentDeviceDto.getRunStatus();
                // A session counts as active when the server status is not 2 and runStatus is
                // non-zero. It is then ended on the server and flagged in isEnd for the reconnect,
                // and a rescan is queued 1 s later.
                if (status1 != 2 && runStatus != 0) {
                    endRequest();
                    isEnd = true;
                    String s = "检测到蓝牙断开，已停止治疗";
                    if (mDeviceType == 2) {
                        s = "检测到蓝牙断开，已停止美体";
                    }
                    mHandler.removeCallbacks(mConnectRunnable);
                    mHandler.postDelayed(mConnectRunnable, 1000);
                    DialogUtil.showConfirmDialog(mContext, s, null, "确定", new DialogUtil.OnBtnClickListener() {
                        @Override
                        public void onPositive() {

                        }

                        @Override
                        public void onNegative() {

                        }
                    }, false);
                }
            }
        });
    }

    /**
     * Waits 500 ms, then writes FE060107 when isBuy is true or FE060208 otherwise. On write
     * success the heartbeat is scheduled; a failed write is only logged, so no heartbeat starts
     * from here.
     */
    private void sendStartCommend(final boolean isBuy) {
        LogUtil.e("发送租用试用");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendCommand(HexUtil.hexStringToBytes(isBuy ? "FE060107" : "FE060208"), new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        LogUtil.e("发送租用试用" + HexUtil.formatHexString(justWrite));
                        sendHeartCommend();
                        LogUtil.e("发送租用试用2222" + isSendStart);
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        LogUtil.e("发送租用试用11111" + exception.toString());
                    }
                });
            }
        },500);
    }


    /**
     * After 1 s, restarts the one-second heartbeat. If a start was sent before the link dropped
     * (isSendStart), it resends the session through startCuteOperate, and the flag is cleared so
     * this happens once per start.
     */
    private void sendHeartCommend() {
        //发送心跳
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("发送租用试用FE810283");
                mHandler.removeCallbacks(mHeartRunnable);
                mHandler.postDelayed(mHeartRunnable, 1000);
                if (isSendStart) {
                    startCuteOperate();
                    isSendStart = false;
                }
            }
        }, 1000);
    }

    /**
     * Scans with the rule set in initScan. Outside debug mode it connects to the device whose MAC
     * matches mConnectMac. In debug mode it instead fills the manager tab's list with each
     * distinct device found.
     */
    public void scan() {
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                EventManager.postEvent(scanResultList, EventCode.ON_SCAN_FINISHED);
                LogUtil.e("搜索结束");
                if (XWSearchActivity.INSTANCE != null)
                    XWSearchActivity.INSTANCE.mProgressDialog.dismiss();
                // Any scan that ends without a connection queues another scan 1 s later, so scans
                // repeat until a connect succeeds or the miss count below stops them.
                if (!isConnected()) {
                    mHandler.postDelayed(mConnectRunnable, 1000);
                }

                mProgressDialog.dismiss();
                // Counts scans that missed the device. On the third miss the queued rescan is
                // removed and the counter reset, so the user sees toasts numbered 1, 2 and 3 and
                // then scanning stops. A successful notify also resets the count.
                if (!mFoundDevice && !mDebugMode) {
                    reConnectTime++;
                    showToast("附近未发现该设备 " + "第" + reConnectTime + "次扫描");
                    if (reConnectTime == 3) {
                        mHandler.removeCallbacks(mConnectRunnable);
                        reConnectTime = 0;
                    }
                }
            }

            @Override
            public void onScanStarted(boolean success) {
                LogUtil.e("onScanStarted");
                // Cleared for each scan so that onScanFinished can tell whether this scan saw the
                // device.
                mFoundDevice = false;
                LogUtil.e("搜索开始");
                if (!mDebugMode) {
                    mProgressDialog.setMessage(getString(R.string.connecting_device));
                    mProgressDialog.show();
                    mProgressDialog.setCancelable(true);
                    if (XWSearchActivity.INSTANCE != null) {
                        XWSearchActivity.INSTANCE.mProgressDialog.setMessage(getString(R.string.connecting_device));
                        XWSearchActivity.INSTANCE.mProgressDialog.show();
                        XWSearchActivity.INSTANCE.mProgressDialog.setCancelable(true);
                    }
                } else {
                    if (mManagerFragment != null) {
                        ((ManagerFragment) mManagerFragment).mLv.setVisibility(View.VISIBLE);
                        ((ManagerFragment) mManagerFragment).mDeviceData.clear();
                        mDevices.clear();
                        ((ManagerFragment) mManagerFragment).mDeviceAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onScanning(BleDevice device) {
                if (device != null) {
                    if (!mDebugMode) {
                        LogUtil.e("----------蓝牙扫描中----------");
                        if (StringUtil.checkStr(mConnectMac)) {
                            if (device.getMac().equals(mConnectMac.toUpperCase())) {
                                mFoundDevice = true;
                                mProgressDialog.show();
                                connect(device.getMac());
                            }
                        }
                    } else {
                        LogUtil.e("蓝牙设备", "debug");
                        if (mManagerFragment != null) {
                            String name = device.getName();
                            String mac = device.getMac();
                            // The "name   mac" string serves as the duplicate check, so a device
                            // reported again during the same scan is added only once.
                            if (!((ManagerFragment) mManagerFragment).mDeviceData.contains(name + "   " + mac)) {
                                ((ManagerFragment) mManagerFragment).mDeviceData.add(name + "   " + mac);
                                ((ManagerFragment) mManagerFragment).mDeviceAdapter.notifyDataSetChanged();
                                mDevices.add(device);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Frame reassembly state: mLength is the declared total length of the frame being collected (0
     * when none), and mCurrentBytes holds its bytes across notification chunks.
     */
    private int mLength;
    private List<Byte> mCurrentBytes = new ArrayList<>();

    /**
     * Subscribes to the notify characteristic and rebuilds frames. A chunk that starts with 0xFA
     * while no frame is open starts a new frame, and that chunk's second byte gives the frame's
     * total length. Chunks are appended until the count matches. In a complete frame, byte 2 is
     * the command; for 03, bytes 3-4 equal to ffff mark a status frame for getStatus, and any
     * other value marks a song entry for getMusic.
     */
    protected void initNotify() {
        BleManager.getInstance().notify(mDevice, SERVICE_UUID, NOTIFY_UUID, new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                mLength = 0;
                LogUtil.e("onNotifySuccess");
                reConnectTime = 0;
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                LogUtil.e("onNotifyFailure" + exception.toString());
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                String s = HexUtil.encodeHexStr(data);
                if (StringUtil.isEmpty(s))
                    return;
                int offset = 0;
                // Example: a chunk FA 14 03 FF FF ... sets mLength to 0x14 = 20, and the frame is
                // handled once 20 bytes have arrived, however they are split into chunks.
                if (s.startsWith("fa")) {
                    if (mLength == 0) {
                        String s1 = HexUtil.encodeHexStr(new byte[]{data[offset + 1]});
                        mLength = Integer.parseInt(s1, 16);
                        mCurrentBytes.clear();
                    }
                }
                // Chunks that arrive while no frame is open are still appended, but the next 0xFA
                // start clears them before adding its own bytes, so stray bytes never join a
                // frame.
                for (int i = 0; i < data.length; i++) {
                    mCurrentBytes.add(data[i]);
                }
                // A frame is handled only when its declared length is above 3 and is reached
                // exactly.
                if (mLength > 3) {
                    if (mCurrentBytes.size() == mLength) {
                        mCommand = HexUtil.encodeHexStr(new byte[]{mCurrentBytes.get(2)});
                        switch (mCommand) {
                            case "03":
                                //音乐播放的数据返回
                                String str = HexUtil.encodeHexStr(new byte[]{mCurrentBytes.get(3), mCurrentBytes.get(4)});
                                if (StringUtil.checkStr(str) && str.equals("ffff")) {
                                    getStatus();
                                } else {
                                    getMusic();
                                }
                                break;
                            // Frames with command 81 are consumed without action; the buffer is
                            // still reset below.
                            case "81":
                                //设备状态的返回

                                break;
                        }
                        mCurrentBytes.clear();
                        mLength = 0;
                    } else if (mCurrentBytes.size() > mLength) {
                        // A lost or overlong chunk ran past the declared length: the frame is
                        // dropped, so the next 0xFA chunk starts a new one.
                        mCurrentBytes.clear();
                        mLength = 0;
                    }
                }
            }
        });
    }


    private boolean isStartMainActivity;
    public int mGoTo;

    private boolean isXuewei;
    private boolean isCase;
    private int mSongIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdCardUtil.initFileDir(this);
    }

    /**
     * Completes an acupoint session handed over by onNewIntent, which sets isStartMainActivity so
     * that this resume knows to act. For a case, the chosen duration is capped to the device's
     * remaining time when the server status is 3 or 4, and it is written into tv_time. A pause
     * (mGoTo 4, when a countdown is running) or a start (mGoTo 3) is then queued through the
     * manager tab. Any other resume clears the pending acupoint and disease names.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isStartMainActivity) {
            if (isCase) {
                if (INSTANCE.mManagerFragment != null) {
                    if (mManagerFragment.getView().findViewById(R.id.tv_time) != null) {
                        if (ManagerFragment.mCurrentDeviceDto != null) {
                            if (ManagerFragment.mCurrentDeviceDto.getStatus() == 3 ||
                                    ManagerFragment.mCurrentDeviceDto.getStatus() == 4) {
                                LogUtil.e("case", "治疗时间=" + cuteTime + "，设备剩余时间=" + ManagerFragment.mCurrentRemainTime2);
                                // Example: cuteTime 3600 with 1800 s remaining shows the toast and
                                // sets 00:30:00.
                                if (cuteTime > ManagerFragment.mCurrentRemainTime2) {
                                    showToast("治疗时间超过了设备剩余使用时间");
                                    mCuteTime = changeTimetoFormat(ManagerFragment.mCurrentRemainTime2);
                                }
                            }
                        }
                        TextView textView = mManagerFragment.getView().findViewById(R.id.tv_time);
                        textView.setText(mCuteTime);
                        LogUtil.e("case", textView.getText().toString());
                        if (thisTime != 0) {
                            if (mMode == MainActivity.MODE_LOCAL) {
                                if (MusicService.isPlaying()) {
                                    sendBroadcast(new Intent("com.dorsarix.health.pause"));
                                }
                            }
                            INSTANCE.mGoTo = 4;
                            ((ManagerFragment) INSTANCE.mManagerFragment).connectFirstOperate();
                        } else {
                            INSTANCE.mGoTo = 3;
                            ((ManagerFragment) INSTANCE.mManagerFragment).connectFirstOperate();
                        }
                    }
                }
                isCase = false;
            }
            isStartMainActivity = false;
        } else {
            mXueWeiName = "";
            mDeaseName = "";
        }

    }

    /**
     * When finishing, tearDown runs here so BLE and handler work stop early; its isDestroyed guard
     * turns the later call from onDestroy into a no-op.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isFinishing()) {
            tearDown();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        tearDown();
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
        // is_machine is the flag that getStatus sets from byte 14 of each status frame; it is
        // reset to false on exit.
        Hawk.put("is_machine",false);
        super.onDestroy();
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    /**
     * Creates the four tab fragments once, shows the manager tab, wires the tab listener and
     * starts the data-file check. INSTANCE and mProgressDialog are set first because the BLE
     * callbacks and other methods here use them.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        INSTANCE = this;
        mProgressDialog = new ProgressDialog(mContext);
        mManagerFragment = new ManagerFragment();
        mQueryFragment = new QueryFragment();
        mFriendFragment = new MsgListFragment();
        mMineFragment = new MineFragment();
        replaceFragment(TAG_MANAGER, mManagerFragment);
        initListener();
        getFileRequest();
    }

    @BindView(R.id.rb_query)
    RadioButton mRbQuery;

    /**
     * Keeps one local spreadsheet per device type in step with the server by comparing the
     * server's update time with the one stored under sick_data_time plus the type. If they match
     * and the file exists, nothing is downloaded. The file is then parsed on a background thread,
     * but only when current_sql_type shows the database was filled for a different type. Otherwise
     * the file is downloaded again, the update time is stored, and the file is parsed. For type 1
     * the file is sicksdata1.xls in the cache path.
     */
    public void getFileRequest() {
        Http.http.createApi(DeviceApi.class).getFile(mDeviceType, 1).enqueue(new CallBack<GetFileDto>() {
            @Override
            public void success(final GetFileDto response) {
                if (response != null) {
                    String s = Hawk.get("sick_data_time" + mDeviceType);
                    File file = new File(SdCardUtil.CACHE_PATH + "sicksdata" + mDeviceType + ".xls");
                    if (!CheckUtil.isNull(s) && CheckUtil.checkEqual(s, response.getUpdateTime())
                            && file.exists()) {
                        Thread thread = new Thread() {
                            @Override
                            public void run() {
                                int type = Hawk.get("current_sql_type", -1);
                                if (mDeviceType != type)
                                    ExcelUtil.parseExcel(getApplicationContext(),
                                            ((MyApplication) getApplication()).getDaoSession(),
                                            mDeviceType);
                            }
                        };
                        thread.start();
                        return;
                    }
                    FileDownloader.setup(getApplicationContext());
                    // setForceReDownload makes the task fetch the file again even when one already
                    // exists at that path.
                    mDownloadTask = FileDownloader.getImpl().create(response.getUrl())
                            .setPath(SdCardUtil.CACHE_PATH + "sicksdata" + mDeviceType + ".xls")
                            .setForceReDownload(true)
                            .setListener(new FileDownloadListener() {
                                @Override
                                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void blockComplete(BaseDownloadTask task) {

                                }

                                @Override
                                protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {

                                }

                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    LogUtil.e("穴位数据下载完成");
                                    // The update time is stored as soon as the download completes,
                                    // before parsing begins, so the next call takes the match
                                    // branch.
                                    Hawk.put("sick_data_time" + mDeviceType, response.getUpdateTime());
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            ExcelUtil.parseExcel(getApplicationContext(),
                                                    ((MyApplication) getApplication()).getDaoSession(),
                                                    mDeviceType);
                                        }
                                    }.start();
                                }

                                @Override
                                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void error(BaseDownloadTask task, Throwable e) {
                                    // Only the loading indicator is dismissed. The stored update
                                    // time stays unchanged, so the next call tries the download
                                    // again.
                                    dismissLoading();
                                }

                                @Override
                                protected void warn(BaseDownloadTask task) {

                                }
                            });
                    mDownloadTask.start();
                }
            }

            @Override
            public void fail(int code, String errorMsg) {

            }
        });
    }

    /**
     * 初始化蓝牙设备
     */
    public void initBle() {
        // Configures the shared BleManager: one automatic reconnect attempt after 3000 ms, a 20 s
        // connect timeout and a 5 s timeout per operation. scan, connect and the writes all go
        // through this manager.
        BleManager.getInstance().init(getApplication());
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(1, 3000)
                .setConnectOverTime(20000)
                .setOperateTimeout(5000);
    }

    public void initScan() {
        LogUtil.e("init");
        // Scans stop after 10 s, which sets the pace of the rescans queued by onScanFinished:
        // about 11 s per attempt, counting the 1 s delay.
        BleScanRuleConfig config = new BleScanRuleConfig.Builder()
                .setScanTimeOut(10000)              // 扫描超时
                .build();
        BleManager.getInstance().initScanRule(config);
    }

    private int reConnectTime;


    /**
     * Parses a status frame held in mCurrentBytes. Bytes 5-6 hold the current song number, 7 the
     * play state, 8 the loop mode, 9-11 the remaining seconds, 12-13 the temperature in tenths,
     * and 14 the device status. It marks the playing song and refreshes the music screens when the
     * song or the state changes. It then handles a start waiting on status, a server finish while
     * the device runs, and the countdown or button-end display.
     */
    private void getStatus() {
        String s = HexUtil.formatHexString(new byte[]{mCurrentBytes.get(5), mCurrentBytes.get(6)});//当前播放歌曲号
        String s1 = HexUtil.formatHexString(new byte[]{mCurrentBytes.get(7)});//当前播放状态
        String s2 = HexUtil.formatHexString(new byte[]{mCurrentBytes.get(8)});//循环方式
        String s3 = HexUtil.formatHexString(new byte[]{mCurrentBytes.get(9), mCurrentBytes.get(10), mCurrentBytes.get(11)});//时间
        String s4 = HexUtil.formatHexString(new byte[]{mCurrentBytes.get(12), mCurrentBytes.get(13)});//温度
        List<Byte> list = mCurrentBytes.subList(9, mCurrentBytes.size() - 5);
        int size = list.size();
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = list.get(i);
        }
        String musicName = "";
        for (SongFileDto songFileDto : mMusicData) {
            songFileDto.setPlaying(false);
            if (songFileDto.getSn().equals(s)) {
                songFileDto.setPlaying(true);
                musicName = songFileDto.getDisplayName();
            }
        }
        //更新温度计数
        try {
            // Example: temperature bytes 01 72 give 0x172 = 370, which is 37.0 degrees.
            mCurrentDeviceTem = Integer.parseInt(s4, 16) / 10f;
        } catch (Exception e) {
            mCurrentDeviceTem = 37f;
        }
        //音乐名称
        if (StringUtil.checkStr(musicName)) {
            MusicControlActivity.CURRENT_MUSIC_NAME = musicName;
            CURRENT_MUSIC_POSITION = new BigInteger(s, 16).intValue() - 1;
            if (MusicControlActivity.INSTANCE != null)
                MusicControlActivity.INSTANCE.refreshView();
            if (PhoneMusicListActivity.INSTANCE != null)
                PhoneMusicListActivity.INSTANCE.refreshView();
        }
        //音乐播放进度
        if (!s.equals(mCurrentMusic)) {
            if (MusicControlActivity.INSTANCE != null)
                MusicControlActivity.INSTANCE.refreshView();
            if (PhoneMusicListActivity.INSTANCE != null)
                PhoneMusicListActivity.INSTANCE.refreshView();
        }
        //音乐状态
        if (!s1.equals(MusicControlActivity.CURRENT_MUSIC_STATE)) {
            if (mMode == MODE_LOCAL) {
                changeModel(MODE_LOCAL);
                MusicControlActivity.CURRENT_MUSIC_STATE = s1;
                if (MusicControlActivity.INSTANCE != null)
                    MusicControlActivity.INSTANCE.refreshView();
                if (PhoneMusicListActivity.INSTANCE != null)
                    PhoneMusicListActivity.INSTANCE.refreshView();
            } else {
                changeModel(MODE_DEVICE);
                MusicControlActivity.CURRENT_MUSIC_STATE = s1;
                if (MusicControlActivity.INSTANCE != null)
                    MusicControlActivity.INSTANCE.refreshView();
                if (PhoneMusicListActivity.INSTANCE != null)
                    PhoneMusicListActivity.INSTANCE.refreshView();
            }
        }
        mHadSetCustomListener = true;
        // For a device other than the configured one, processing stops here, after the music state
        // above has already been applied.
        if (!mDevice.getMac().equals(mConnectMac.toUpperCase())) {
            return;
        }
        // 上一次的设备状态
        String lastDeviceStatus = mDeviceStatus;
        mDeviceStatus = HexUtil.formatHexString(new byte[]{mCurrentBytes.get(14)});

        // A zero byte 14 stores is_machine as false; any other value stores true.
        if (mCurrentBytes.get(14) == 0) {
            Hawk.put("is_machine",false);
        } else {
            Hawk.put("is_machine",true);
        }
        // Example: time bytes 00 0E 10 give 0xE10 = 3600 remaining seconds.
        final long time = Long.parseLong(s3, 16);//s3为16进制
        thisTime = time;
        // A start that connectSuccessOperate put off until the status was known goes ahead on
        // status 00; on 01 only the busy toast appears. The flag is cleared in every case, so any
        // other status drops the start.
        if (mStartOperate) {
            if (CheckUtil.checkEqual(mDeviceStatus, "00")) {
                LogUtil.e("我调用了startRequest");
                startRequest();
            } else if (CheckUtil.checkEqual(mDeviceStatus, "01")) {
                showToast("设备正在治疗中，请关闭或者等待当前治疗结束");
                LogUtil.e("设备正在治疗中，请关闭或者等待当前治疗结束");
            }
        }
        mStartOperate = false;


        // Example: 3725 s gives hour 1, minute 2 and second 5, shown as 01:02:05; days are
        // computed but never shown.
        long day = time / 24 / 3600;
        long hour = time / 3600 % 24;
        long minute = time / 60 % 60;
        long second = time % 3600 % 60;
        String cureTimeHourText = hour + "";
        if (hour < 10)
            cureTimeHourText = "0" + cureTimeHourText;
        String cureTimeMinuteText = minute + "";
        if (minute < 10)
            cureTimeMinuteText = "0" + cureTimeMinuteText;
        String cureTimeSecondText = second + "";
        if (second < 10)
            cureTimeSecondText = "0" + cureTimeSecondText;
        // When the device runs (01) while the server record has runStatus 2, the value
        // startRequest resumes from, the server session is finished. After that, the record is
        // reloaded and the device time is reset.
        if (CheckUtil.checkEqual(mDeviceStatus, "01")) {
            isStartByButton = false;
            if (ManagerFragment.mCurrentDeviceDto.getRunStatus() == 2) {
                showLoading();
                mDeviceApi.finishDevice(ManagerFragment.mCurrentDeviceDto.getId()).enqueue(new CallBack<String>() {
                    @Override
                    public void success(String response) {
                        dismissLoading();
                        ((ManagerFragment) mManagerFragment).getCurrentRequest();
                        sendResetTimeCommend();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });
            }
        }
        LogUtil.e("上一次时间：" + lastTime + " 本次时间：" + thisTime + "是否按键开启：" + isStartByButton + "   是否物理治疗:" + mDeviceStatus.equals("01"));
        // A drop of exactly one second since the last frame counts as a device-run countdown:
        // lastTime 120 and thisTime 119 show 00:01:59 and enable the button, unless the app
        // started the session. A time of 0 after status 01 means the session ended on the device,
        // which opens the after-session dialogs.
        if (lastTime - 1 == thisTime && thisTime != 0 && !isStartByButton) {
            //倒计时状态
            ManagerFragment fragment = (ManagerFragment) getSupportFragmentManager().findFragmentByTag(TAG_MANAGER);
            if (fragment != null) {
                fragment.setCuteTime(cureTimeHourText + ":" + cureTimeMinuteText + ":" + cureTimeSecondText);
                fragment.setBtnState(true);
            }
        } else {
            ManagerFragment fragment = (ManagerFragment) getSupportFragmentManager().findFragmentByTag(TAG_MANAGER);
            if (thisTime == 0) {
                ManagerFragment fragment1 = (ManagerFragment) getSupportFragmentManager().findFragmentByTag(TAG_MANAGER);
                if (fragment1 != null) {
                    if (CheckUtil.checkEqual("01", lastDeviceStatus)) {
                        fragment1.setCuteTime(cureTimeHourText + ":" + cureTimeMinuteText + ":" + cureTimeSecondText);
                        fragment1.setBtnState(false);
                        LogUtil.e("按键治疗结束");
                        afterEndCuteOperate();
                    }
                }
            }
        }
        // Stored last so that the next frame is compared against this one.
        lastTime = thisTime;
        mCurrentMusic = s;
    }

    /**
     * Follows the duration command layout from startCuteOperate with a zero duration: FE03, the
     * time bytes 00 00 00, and checksum 0 + 3 = 03.
     */
    private void sendResetTimeCommend() {
        sendCommand(HexUtil.hexStringToBytes("FE0300000003"));
    }

    /**
     * Set after startCuteOperate has sent the start command; while it is true, sendHeartCommend
     * resends the session after a reconnect.
     */
    private boolean isSendStart;

    /**
     * Adds one song entry from a song frame: bytes 3-4 are the song number, bytes 5-6 the total
     * count, and the name runs from byte 7 up to the last three bytes. Names starting with ffff or
     * fffe are decoded as UTF-16 through Java's UNICODE charset. Other names are decoded as GBK,
     * with each run of spaces turned into one dot, so "SONG   MP3" becomes "SONG.MP3".
     */
    private void getMusic() {
        String s = HexUtil.formatHexString(new byte[]{mCurrentBytes.get(3), mCurrentBytes.get(4)});//歌曲编号
        String s1 = HexUtil.formatHexString(new byte[]{mCurrentBytes.get(5), mCurrentBytes.get(6)});//歌曲总数
        List<Byte> byteArrayList = mCurrentBytes.subList(7, mCurrentBytes.size() - 3);
        int size = byteArrayList.size();
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = byteArrayList.get(i);
        }
        String nameHex = HexUtil.formatHexString(bytes);
        String displayName = "";
        if (nameHex.startsWith("ffff") || nameHex.startsWith("fffe")) {
            // fffe marks little-endian text; swapping each byte pair turns the mark into feff and
            // the text into the big-endian order that the UNICODE charset reads after that mark.
            if (nameHex.startsWith("fffe")) {
                bytes = checkUnicode(bytes);
            }
             try {
                displayName = new String(bytes, "UNICODE");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            try {
                displayName = new String(bytes, "GBK");
                displayName = displayName.replaceAll(" +", ".");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        LogUtil.e("歌曲编号" + s + "歌曲名称" + displayName + "歌曲总数量" + Integer.parseInt(s1, 16));
        SongFileDto songFileDto = new SongFileDto(displayName, s, String.valueOf(Integer.parseInt(s1, 16))
        );
        mMusicData.add(songFileDto);
        // The first song to arrive starts playback 2 s later in device mode, unless a treatment's
        // start carries a song (mSongName), which plays instead; hasGetMusic is then set. Later
        // songs do not repeat this.
        if (mMusicData.size() == 1) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSongName != null) {
                        playMusicByName(mSongName);
                        mSongName = null;
                    } else {
                        changeModel(MODE_DEVICE);
                        // The play command checksum is hi + lo + 0x82, cut to one byte. For sn
                        // "0003": 0x00 + 0x03 + 0x82 = 0x85, giving FE82000385.
                        String firstByte = mMusicData.get(0).getSn().substring(0, 2);
                        String secondByte = mMusicData.get(0).getSn().substring(2, 4);
                        String checksum = Integer.toHexString(Integer.parseInt(firstByte, 16) +
                                Integer.parseInt(secondByte, 16) + Integer.parseInt("82", 16));
                        String command = "FE82" + mMusicData.get(0).getSn() + HexUtil.createHex(checksum, 1);
                        sendCommand(HexUtil.hexStringToBytes(command));
                    }
                    sendCommand(HexUtil.hexStringToBytes("FE810384"));
                    hasGetMusic = true;
                }
            }, 2000);
        }
        // Loading ends when the list size reaches the total carried by each entry; for example,
        // total 000C completes after the twelfth entry.
        if (mMusicData.size() == Integer.parseInt(s1, 16)) {
            LogUtil.e("扫描完成");
            finishLoadingSong = true;
            Constant.CARD_MUSIC_SIZE = Integer.parseInt(s1, 16);
        }
        // Event 13 is posted after every entry, whether loading has finished or not.
        EventManager.postEvent(null, 13);
    }

    private boolean finishLoadingSong;

    /**
     * Swaps bytes in place, pair by pair, and returns the same array. An odd final byte stays
     * where it is, and null or one-byte input comes back unchanged.
     */
    private byte[] checkUnicode(byte[] bytes) {
        if (bytes != null && bytes.length >= 2) {
            for (int i = 0; i < bytes.length - 1; i = i + 2) {
                byte temp = bytes[i];
                bytes[i] = bytes[i + 1];
                bytes[i + 1] = temp;
            }
        }
        return bytes;
    }

    /**
     * Created with the activity on the main thread, so every delayed task here, including the
     * heartbeat, the rescans and the delayed commands, runs on the UI thread.
     */
    private Handler mHandler = new Handler();
    public boolean isConflict;
    private boolean mIsDoing = false;
    private Fragment lastFragment = null;

    private DeviceApi mDeviceApi = Http.http.createApi(DeviceApi.class);
    private AuthApi mAuthApi = Http.http.createApi(AuthApi.class);
    @BindView(R.id.rg_menu)
    public RadioGroup mRgMenu;
    private long mLastTimePressed = 0;

    private Fragment mQueryFragment;
    private Fragment mFriendFragment;
    private Fragment mMineFragment;

    public boolean mHaveCard;


    private BaseDownloadTask mDownloadTask;

    /**
     * Writes FE810283 and posts itself again every second until it is removed. Each place that
     * starts the loop removes it first, so only one copy is ever queued.
     */
    private Runnable mHeartRunnable = new Runnable() {
        @Override
        public void run() {
            sendCommand(HexUtil.hexStringToBytes("FE810283"));
            mHandler.removeCallbacks(mHeartRunnable);
            mHandler.postDelayed(mHeartRunnable, 1000);
        }
    };

    private Runnable mConnectRunnable = new Runnable() {
        @Override
        public void run() {
            // A rescan that a scan or a drop posted during teardown stops here.
            if (!isDestroyed)
                scan();
        }
    };

    /**
     * Runs the action queued in mGoTo once a connection exists. Values 1 and 2 open the
     * temperature and music screens, 3 starts a session, 4 pauses it, 5 ends it, and 6 switches to
     * the query tab. mGoTo is then reset to -1 so the action runs once. Case 3 returns early and
     * leaves mGoTo set when the status is unknown or 01.
     */
    public void connectSuccessOperate() {
        switch (mGoTo) {
            case 1:
                startActivity(null, TemperatureSetActivity.class);
                break;
            case 2:
                startActivity(null, MusicControlActivity.class);
                break;
            case 3:
                if (!mHadSetCustomListener)
                    initNotify();
                LogUtil.e("mDeviceStatus的值-------------" + mDeviceStatus);
                // Status 11 means no status frame has arrived yet, so mStartOperate hands the
                // start to getStatus, which calls startRequest once it reads 00.
                if (CheckUtil.checkEqual(mDeviceStatus, "11")) {
                    mStartOperate = true;
                    LogUtil.e("mDeviceStatus的值还没初始化" + mDeviceStatus);
                    return;
                }
                if (CheckUtil.checkEqual(mDeviceStatus, "01")) {
                    showToast("设备正在治疗中，请关闭或者等待当前治疗结束");
                    return;
                }
                isStartByButton = true;
                mIsDoing = true;
                mHandler.removeCallbacks(mHeartRunnable);
                mHandler.postDelayed(mHeartRunnable, 1000);
                startRequest();
                break;
            case 4:
                isStartByButton = true;
                mIsDoing = false;
                LogUtil.e("执行暂停治疗操作");
                // Pause and end both stop the device before telling the server; a pause leaves
                // isStartByButton true, while an end sets it false.
                sendEndCmd();
                pauseRequest();
                break;
            case 5:
                isStartByButton = false;
                mIsDoing = false;
                LogUtil.e("执行结束治疗操作");
                sendEndCmd();
                endRequest();
                break;
            case 6:
                mRgMenu.check(R.id.rb_query);
                break;
        }
        mGoTo = -1;
    }

    private AlertDialog conflictBuilder;

    /**
     * After the end command FE020103 is written, FE810485 follows 500 ms later. Nothing follows if
     * the write fails. A pause or an end clears isSendStart, so a reconnect sends no start.
     */
    public void sendEndCmd() {
        LogUtil.e("end111", "硬件");
        isSendStart = false;
        sendCommand(HexUtil.hexStringToBytes("FE020103"), new BleWriteCallback() {
            @Override
            public void
            onWriteSuccess(int current, int total, byte[] justWrite) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendCommand(HexUtil.hexStringToBytes("FE810485"));
                    }
                }, 500);
            }

            @Override
            public void onWriteFailure(BleException exception) {
                LogUtil.e(exception.toString());
            }
        });
    }

    /**
     * Sends the session to the device after the server has accepted it. The duration comes from
     * the manager tab's HH:MM:SS text, and the current music mode is re-sent first. For runStatus
     * 2, only the start command is sent. Otherwise the duration command (FE03 plus three time
     * bytes and a checksum) is sent, and the start command follows 1 s later.
     */
    private void startCuteOperate() {
        String charSequence = ((ManagerFragment) mManagerFragment).mTvTime.getText().toString();
        String[] temp = charSequence.split(":");
        LogUtil.e("case:发送给设备的时间" + ((ManagerFragment) mManagerFragment).mTvTime.getText().toString());
        int hour = Integer.parseInt(temp[0]);
        int minute = Integer.parseInt(temp[1]);
        int second = Integer.parseInt(temp[2]);
        if (mMode == MODE_LOCAL) {
            LogUtil.e("TAG", "开始治疗 切换本地歌曲");
            changeModel(MODE_LOCAL);
        } else {
            LogUtil.e("TAG", "开始治疗 切换设备歌曲");
            changeModel(MODE_DEVICE);
        }

        if (ManagerFragment.mCurrentDeviceDto.getRunStatus() == 2) {
            sendCommand(HexUtil.hexStringToBytes("FE010102"));
            LogUtil.e("继续治疗");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hasGetMusic) {
                        sendCommand(HexUtil.hexStringToBytes("FE810384"));
                    }
                }
            }, 2000);
        } else {
            // The checksum is the sum of the three time bytes plus 3. Example: 01:00:00 is 3600 s
            // = 000E10, so 0x00 + 0x0E + 0x10 + 3 = 0x21 and the command is FE03000E1021.
            String s4 = Long.toHexString(hour * 60 * 60 + minute * 60 + second);
            s4 = HexUtil.createHex(s4, 3);
            String s = s4;
            long a = Long.parseLong(s.substring(0, 2), 16);
            long a1 = Long.parseLong(s.substring(2, 4), 16);
            long a2 = Long.parseLong(s.substring(4), 16);
            long lenth = a + a1 + a2;
            s4 = Long.toHexString(lenth + 3);
            LogUtil.e("原校验和：" + s4);
            s4 = HexUtil.createHex(s4, 1);
            LogUtil.e("TAG", "FE03" + s + s4);
            sendCommand(HexUtil.hexStringToBytes("FE03" + s + s4));
            // With no song list yet, the list is requested now so that getMusic can fill it.
            if (mMusicData == null || mMusicData.size() <= 0) {
                getPListOrRemoteMusicFolders();
            }
            // The start command and the pending song go out 1 s after the duration so the device
            // has taken the time first. Without the device's song list yet, the song waits for
            // the first-song play.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendCommand(HexUtil.hexStringToBytes("FE010102"));

                    if (mSongName != null && hasGetMusic) {
                        playMusicByName(mSongName);
                        mSongName = null;
                    }
                    LogUtil.e("干嘛这么早播");
                    if (hasGetMusic) {
                        sendCommand(HexUtil.hexStringToBytes("FE810384"));
                    }
                    isSendStart = true;
                }
            }, 1000);
        }

    }

    /**
     * Requests the device's song list: after FE810182 is written, the local list is emptied and
     * FE810485 is sent. Because the list is emptied, the next entry getMusic receives counts as
     * the first one again.
     */
    public void getPListOrRemoteMusicFolders() {//获取歌曲列表
        LogUtil.e("获取音乐列表");
        sendCommand(HexUtil.hexStringToBytes("FE810182"), new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                mMusicData.clear();
                sendCommand(HexUtil.hexStringToBytes("FE810485"));
                LogUtil.e("TAG", "getPListOrRemoteMusicFolders onWriteSuccess");
            }

            @Override
            public void onWriteFailure(BleException exception) {
                LogUtil.e("TAG", "getPListOrRemoteMusicFolders onWriteFailure" + exception.toString());
            }
        });
    }

    //==============================> 蓝牙相关操作 end <===================================

    private long thisTime;

    /**
     * Every write goes to mDevice, the device from the last successful connect, on the fixed
     * service and write characteristic.
     */
    public void sendCommand(byte[] hexStringToBytes, BleWriteCallback bleWriteCallback) {
        BleManager.getInstance().write(mDevice, SERVICE_UUID, WRITE_UUID, hexStringToBytes, bleWriteCallback);
    }

    public int getUnreadMsgCountTotal() {
        return 0;
    }

    public int getUnreadAddressCountTotal() {
        return 0;
    }

    /**
     * The same write, with a callback that only logs; used where the caller needs no result.
     */
    public void sendCommand(final byte[] hexStringToBytes) {
        BleManager.getInstance().write(mDevice, SERVICE_UUID, WRITE_UUID, hexStringToBytes, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                LogUtil.e("TAG", "执行的命令" + HexUtil.formatHexString(justWrite));
            }

            @Override
            public void onWriteFailure(BleException exception) {
                LogUtil.e("TAG", "onWriteFailure" + exception.toString());

            }
        });
    }

    private boolean isCurrentAccountRemoved;

    /**
     * Ends the session on the server for the current device record, which must be loaded. The
     * response text is kept in mCureTime for the saved parameters. On success the device time is
     * reset and the after-session dialogs open; on failure only the error is shown and the device
     * is not reset.
     */
    public void endRequest() {
        LogUtil.e("end111", "后台");
        showLoading();
        mDeviceApi.finishDevice(ManagerFragment.mCurrentDeviceDto.getId()).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                mCureTime = response;
                dismissLoading();
                if (mDeviceType == 2)
                    showToast("已结束美体");
                else
                    showToast("已结束治疗");
                ((ManagerFragment) mManagerFragment).getCurrentRequest();
                sendResetTimeCommend();
                afterEndCuteOperate();
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    /**
     * After-session flow, skipped for device type 2. It asks for a disease name unless one came
     * with the session, then shows the score dialog, then the save-parameters prompt. Flag 1 from
     * either dialog confirms; any other flag goes straight to the save prompt.
     */
    public void afterEndCuteOperate() {
        if (MainActivity.INSTANCE.mDeviceType == 2)
            return;
        final CommentEditTextDialog commentEditTextDialog = new CommentEditTextDialog(mContext);
        final CommentScoreDialog commentScoreDialog = new CommentScoreDialog(mContext);
        commentEditTextDialog.setListener(new CommentEditTextDialog.OnClickCallbackListener() {
            @Override
            public void onClickCallback(String content, int flag) {
                if (flag == 1) {
                    // An empty name keeps the dialog open with a toast, so this dialog never
                    // passes on to scoring without a disease name.
                    if (CheckUtil.isNull(content)) {
                        showToast("请输入疾病名称");
                        return;
                    }
                    commentEditTextDialog.dismiss();
                    mDeaseName = content;
                    commentScoreDialog.show();
                } else if (flag == 0) {
                    showSaveParamDialog(mDeaseName);
                    mDeaseName = null;
                }
            }
        });
        commentEditTextDialog.setCanCancel(false);
        commentScoreDialog.setCanCancel(false);
        commentScoreDialog.setListener(new CommentScoreDialog.OnClickCallbackListener() {
            @Override
            public void onClickCallback(String content, int score, int flag) {
                if (flag == 1) {
                    commentRequest(commentScoreDialog, score, content);
                } else {
                    showSaveParamDialog(mDeaseName);
                }
            }
        });
        if (CheckUtil.isNull(mDeaseName)) {
            commentEditTextDialog.show();
        } else {
            commentScoreDialog.show();
        }
    }

    /**
     * Only the positive button saves the parameters; the other button does nothing more.
     */
    private void showSaveParamDialog(final String content) {
        DialogUtil.showConfirmDialog(mContext, "本次疗程结束，是否保留参数方便下次使用？"
                , getString(R.string.cancel), getString(R.string.save), new DialogUtil.OnBtnClickListener() {
                    @Override
                    public void onPositive() {
                        addSicknessRequest(content);
                    }

                    @Override
                    public void onNegative() {

                    }
                });
    }

    /**
     * Saves the session's parameters: disease name, acupoint, the cure time from endRequest, the
     * last device temperature and the current music name.
     */
    private void addSicknessRequest(String content) {
        showLoading();
        mDeviceApi.addMySickness(content, mXueWeiName, mCureTime,
                mCurrentDeviceTem + "", MusicControlActivity.CURRENT_MUSIC_NAME).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                dismissLoading();
                showToast("参数保存成功");
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    /**
     * Success and failure both close the score dialog, open the save prompt with the current
     * disease name, and then clear mDeaseName, so the next session asks for the name again.
     */
    private void commentRequest(final CommentScoreDialog dialog, int score, String content) {
        showLoading();
        mDeviceApi.setEvaluate(ManagerFragment.mCurrentDeviceDto.getId(),
                score, content, mDeaseName, mXueWeiName).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                dialog.dismiss();
                dismissLoading();
                showToast("评价完成，可在我的评价中查看");
                showSaveParamDialog(mDeaseName);
                mDeaseName = null;
            }

            @Override
            public void fail(int code, String errorMsg) {
                dialog.dismiss();
                dismissLoading();
                showToast(errorMsg);
                showSaveParamDialog(mDeaseName);
                mDeaseName = null;
            }
        });
    }


    /**
     * Tells the server the session is paused and reloads the device record; connectSuccessOperate
     * has already stopped the device through sendEndCmd.
     */
    private void pauseRequest() {
        showLoading();
        mDeviceApi.stopDevice(ManagerFragment.mCurrentDeviceDto.getId()).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                dismissLoading();
                if (mDeviceType == 2)
                    showToast("已暂停美体");
                else
                    showToast("已暂停治疗");
                ((ManagerFragment) mManagerFragment).getCurrentRequest();
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    /**
     * Asks the server to start. Type 1 sends the total seconds from tv_time (00:30:00 sends
     * "1800"), and type 2 sends no time when runStatus is 2. Only on success does startCuteOperate
     * send the session to the device, so a refused start leaves the device untouched. It returns
     * silently while the manager tab or its time view is missing.
     */
    private void startRequest() {
        LogUtil.e("end111", "执行开始治疗操作");
        int type; //单次疗程,
        String time;
        if (mManagerFragment == null)
            return;
        if (((ManagerFragment) mManagerFragment).mTvTime == null)
            return;
        String charSequence = ((ManagerFragment) mManagerFragment).mTvTime.getText().toString();
        String[] temp = charSequence.split(":");
        LogUtil.e("case", "时间字符串是什么：  " + ((ManagerFragment) mManagerFragment).mTvTime.getText().toString());
        int hour = Integer.parseInt(temp[0]);
        int minute = Integer.parseInt(temp[1]);
        int second = Integer.parseInt(temp[2]);
        time = hour * 60 * 60 + minute * 60 + second + "";
        type = 1;

        if (ManagerFragment.mCurrentDeviceDto.getRunStatus() == 2) {
            time = null;
            type = 2;
        }

        showLoading();
        mDeviceApi.startDevice(ManagerFragment.mCurrentDeviceDto.getId(), type, time).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                dismissLoading();

                if (mDeviceType == 2)
                    showToast("已开始美体");
                else
                    showToast("已开始治疗");

                ((ManagerFragment) mManagerFragment).getCurrentRequest();
                startCuteOperate();
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    /**
     * Every tab change clears mSetTime. Choosing the query tab shows a warning when no device is
     * bound but still opens the tab, and the mine tab uses a different status bar color.
     */
    private void initListener() {
        mRgMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mSetTime = false;
                switch (checkedId) {
                    case R.id.rb_query:
                        if (mManagerFragment != null) {
                            if (ManagerFragment.mCurrentDeviceDto == null) {
                                showToast("当前没有已绑定的设备");
                            }
                            mRgMenu.check(R.id.rb_query);
                        }
                        setWindowStatusBarColor(mContext, R.color.black);
                        replaceFragment(TAG_QUERY, mQueryFragment);
                        break;
                    case R.id.rb_manager:
                        setWindowStatusBarColor(mContext, R.color.black);
                        replaceFragment(TAG_MANAGER, mManagerFragment);
                        break;
                    case R.id.rb_friend:
                        setWindowStatusBarColor(mContext, R.color.black);
                        replaceFragment(TAG_FRIEND, mFriendFragment);
                        break;
                    case R.id.rb_mine:
                        setWindowStatusBarColor(mContext, R.color.C3131C6);
                        replaceFragment(TAG_MINE, mMineFragment);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Status bar colors need API 21, so earlier versions are left unchanged; any error is printed
     * and ignored.
     */
    public void setWindowStatusBarColor(BaseActivity activity, int colorResId) {
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(mContext, colorResId));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a fragment only the first time its tag is seen and afterwards only shows it while
     * hiding the previous tab, so each tab keeps its state. Once a fragment with that tag exists,
     * the newFragment argument is ignored.
     */
    public void replaceFragment(String newTag, Fragment newFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(newTag);
        if (fragment == null) {
            fragment = newFragment;
            fragmentTransaction.add(R.id.fl_container, fragment, newTag);
        }
        if (lastFragment != null) {
            fragmentTransaction.hide(lastFragment);
        }
        fragmentTransaction.show(fragment);
        lastFragment = fragment;
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Two presses within 1000 ms exit; the first press only records the time and shows a hint.
        if (System.currentTimeMillis() - mLastTimePressed < 1000) {
            finishSimple();
        } else {
            mLastTimePressed = System.currentTimeMillis();
            showToast(getString(R.string.press_again_exit) + getString(R.string.a_app_name));
        }
    }

    private boolean isDestroyed;

    /**
     * Runs once, guarded by isDestroyed. It stops the heartbeat and rescans, pauses the download,
     * stops MusicService, disconnects and releases BLE, and clears INSTANCE.
     */
    private void tearDown() {
        if (isDestroyed)
            return;

        mHandler.removeCallbacks(mHeartRunnable);
        mHandler.removeCallbacks(mConnectRunnable);
        if (mDownloadTask != null)
            mDownloadTask.pause();
        stopService(new Intent(getApplicationContext(),
                MusicService.class));
        try {
            BleManager.getInstance().disconnectAllDevice();
            BleManager.getInstance().destroy();
            // 解除所有已配对蓝牙设备的配对
            BluetoothAdapter bluetoothAdapter = ((BluetoothManager) getSystemService(
                    BLUETOOTH_SERVICE)).getAdapter();

            Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();


            // Every bonded device on the phone is unpaired, not only the one this activity
            // connected to.
            for (BluetoothDevice device : devices) {
                unpairDevice(device);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        INSTANCE = null;
        isDestroyed = true;
    }

    /**
     * removeBond is a hidden method of BluetoothDevice, so it is looked up by reflection; any
     * failure is printed and skipped.
     */
    private void unpairDevice(BluetoothDevice device) {
        try {
            Method m = device.getClass().getMethod("removeBond", (Class[]) null);
            m.invoke(device, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Song to play with the next started session, taken from the song_name extra and cleared once
     * it plays.
     */
    private String mSongName;

    /**
     * Handles intents that carry the xuewei extra: it switches to the manager tab and sets
     * isStartMainActivity so that onResume finishes the job. For a case with no countdown running,
     * it stores the acupoint, disease, song and chosen duration. With a countdown running, it
     * queues a pause at once. With isXuewei, it copies the names but sets no duration.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.e("onNewIntent");
        String xuewei = intent.getStringExtra("xuewei");
        if (xuewei != null) {
            isCase = intent.getBooleanExtra("isCase", false);
            isXuewei = intent.getBooleanExtra("isXuewei", false);
            isStartMainActivity = true;
            mRgMenu.check(R.id.rb_manager);
            LogUtil.e("重启活动");
            if (isCase) {
                // A session running on the device blocks both starting and pausing from here.
                // Blocked or paused here, the case is done: onResume starts nothing after it.
                if (CheckUtil.checkEqual(mDeviceStatus, "01")) {
                    showToast("设备正在治疗中，请用物理按键关闭治疗或者等待当前治疗结束");
                    isCase = false;
                } else {
                    if (thisTime != 0) {
                        if (mMode == MainActivity.MODE_LOCAL) {
                            if (MusicService.isPlaying()) {
                                sendBroadcast(new Intent("com.dorsarix.health.pause"));
                            }
                        }
                        INSTANCE.mGoTo = 4;
                        ((ManagerFragment) INSTANCE.mManagerFragment).connectFirstOperate();
                        isCase = false;
                    } else {
                        mXueWeiName = intent.getStringExtra("xuewei");
                        mDeaseName = intent.getStringExtra("jibing");
                        mSongName = intent.getStringExtra("song_name");
                        if (mMode == MainActivity.MODE_LOCAL) {
                            LogUtil.e("该不会真的是本地音乐吧");
                            sendBroadcast(new Intent("com.dorsarix.health.play"));
                        }
                        // cute_time is in seconds; for example, 5400 becomes 01:30:00, which
                        // onResume shows in tv_time.
                        cuteTime = intent.getLongExtra("cute_time", 0);
                        mCuteTime = changeTimetoFormat(cuteTime);
                        LogUtil.e("穴位治疗,治疗时间=" + mCuteTime);
                        mSetTime = true;
                        LogUtil.e("穴位治疗,穴位=" + mXueWeiName);
                        LogUtil.e("穴位治疗,疾病=" + mDeaseName);
                        LogUtil.e("穴位治疗,歌曲名称=" + mSongName);
                    }
                }


            }
            if (isXuewei) {
                mXueWeiName = intent.getStringExtra("xuewei");
                mDeaseName = intent.getStringExtra("jibing");
                mSongName = intent.getStringExtra("song_name");
            }
        }
    }

    /**
     * Plays a song from the device list by exact display name; if several match, the last one is
     * used. Device mode sends FE82 with the song number and checksum, while local mode broadcasts
     * the list index to the phone player. An empty list, an empty name or an unknown name sends
     * nothing.
     */
    private void playMusicByName(String name) {
        if (!mMusicData.isEmpty()) {
            int index = -1;
            for (int i = 0; i < mMusicData.size(); i++) {
                LogUtil.e(mMusicData.get(i).toString());
                String displayName = mMusicData.get(i).getDisplayName();
                if (displayName.equals(name)) {
                    index = i;
                }
            }
            if (CheckUtil.isNull(name))
                return;
            if (index == -1) {
                Toast.makeText(mContext, "歌曲不存在", Toast.LENGTH_LONG).show();
                return;
            }
            for (SongFileDto dto : mMusicData) {
                dto.setPlaying(false);
            }
            LogUtil.e("现在是第几首歌？  " + index);
            mMusicData.get(index).setPlaying(true);
            if (mMode == MODE_DEVICE) {
                LogUtil.e("TAG", "切换设备歌曲");
                changeModel(MODE_DEVICE);
                String firstByte = mMusicData.get(index).getSn().substring(0, 2);
                String secondByte = mMusicData.get(index).getSn().substring(2, 4);
                String checksum = Integer.toHexString(Integer.parseInt(firstByte, 16) + Integer.parseInt(secondByte, 16) + Integer.parseInt("82", 16));
                String command = "FE82" + mMusicData.get(index).getSn() + HexUtil.createHex(checksum, 1);
                LogUtil.e("TAG", "播放命令" + command);
                sendCommand(HexUtil.hexStringToBytes(command));
            } else {
                LogUtil.e("TAG", "切换手机歌曲");
                INSTANCE.changeModel(MODE_LOCAL);
                sendBroadcast("com.dorsarix.health.listitem", index);
            }
        }
    }

    public interface MusicStatusListener {
        void onPause();

        void onPlaying();

        void onWaiting();
    }

    /**
     * Sends the given action as a broadcast, with the list index in the position extra.
     */
    private void sendBroadcast(String listitem, int position) {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.setAction(listitem);
        sendBroadcast(intent);
    }

    /**
     * Formats seconds as HH:MM:SS with two-digit fields, so 3725 gives 01:02:05. Hours are taken
     * modulo 24, so whole days do not appear.
     */
    public String changeTimetoFormat(long thisCureTime) {
        long s = thisCureTime;
        long hour = s / 3600 % 24;
        long minute = s / 60 % 60;
        long second = s % 3600 % 60;
        String cureTimeHourText = hour + "";
        if (hour < 10)
            cureTimeHourText = "0" + cureTimeHourText;
        String cureTimeMinuteText = minute + "";
        if (minute < 10)
            cureTimeMinuteText = "0" + cureTimeMinuteText;
        String cureTimeSecondText = second + "";
        if (second < 10)
            cureTimeSecondText = "0" + cureTimeSecondText;
        return cureTimeHourText + ":" + cureTimeMinuteText + ":" + cureTimeSecondText;
    }

    /**
     * A non-cancelable dialog whose only button logs the user out. It clears the session and
     * starts LoginActivity with first=true in a new task that replaces this one.
     */
    private void showConflictDialog(int titleId, int msgId) {
        String title = getResources().getString(titleId);
        conflictBuilder = new AlertDialog.Builder(mContext)
                .setTitle(titleId)
                .setMessage(msgId)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MainActivity.this.conflictBuilder = null;
                        clearData();
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("first", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finishSimple();
                    }
                }).show();
    }

    /**
     * Drops the in-memory session id and the stored session, user and login flag.
     */
    private void clearData() {
        Http.sessionId = null;

        Hawk.delete("hawk_session_id");
        Hawk.delete("hawk_user");
        Hawk.delete("hawk_has_login");
    }

    public boolean isConnected() {
        if (mDevice == null) {
            return false;
        }
        return BleManager.getInstance().isConnected(mDevice);
    }

    /**
     * Sends the mode command even when the mode is unchanged, then updates the static mMode and
     * the stored music_model.
     */
    public void changeModel(int mode) {//切换歌曲模式
        switch (mode) {
            case MODE_LOCAL:
                sendCommand(HexUtil.hexStringToBytes("FE810687"));
                break;
            case MODE_DEVICE:
                sendCommand(HexUtil.hexStringToBytes("FE810586"));
                break;
        }
        mMode = mode;
        Hawk.put("music_model", mode);
    }
}
