// Stand-in for FastBLE (com.clj.fastble), which no registry serves; it plays the therapy device:
// a scan finds the one device whose MAC is the system property fastble.device.mac (unset:
// A4:C1:38:00:00:01, the stand-in server's default too), connect, notify and write succeed, each command written goes to TherapyDevice, and
// the frames it answers come back on the notify callback. Callbacks come as on a phone: later, on
// the main thread. A new Application (a new app process) meets the device just switched on.
package com.clj.fastble;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BleManager {

    private static final String SERVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb";
    private static final String NOTIFY_UUID = "0000fff1-0000-1000-8000-00805f9b34fb";
    private static final String WRITE_UUID = "0000fff2-0000-1000-8000-00805f9b34fb";
    /**
     * Bytes a notification carries (the default ATT MTU of 23 less its header).
     */
    private static final int PACKET_SIZE = 20;
    private static final long FOUND_DELAY = 300;
    private static final long CONNECT_DELAY = 500;
    private static final long OPERATE_DELAY = 20;
    private static final long ANSWER_DELAY = 50;

    private static BleManager sInstance;

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Application mContext;
    private BleScanRuleConfig mScanRuleConfig = new BleScanRuleConfig();
    private long mConnectOverTime = 10000;
    private boolean mScanning;
    private TherapyDevice mDevice;
    private BleDevice mConnected;
    private BleGattCallback mGattCallback;
    private BleNotifyCallback mNotifyCallback;

    public static synchronized BleManager getInstance() {
        if (sInstance == null) {
            sInstance = new BleManager();
        }
        return sInstance;
    }

    public void init(Application app) {
        if (mContext == app) {
            return;
        }
        mContext = app;
        mHandler.removeCallbacksAndMessages(null);
        mHandler = new Handler(Looper.getMainLooper());
        if (mDevice != null) {
            mDevice.switchOff();
        }
        mDevice = null;
        mScanning = false;
        mConnected = null;
        mGattCallback = null;
        mNotifyCallback = null;
    }

    public BleManager enableLog(boolean enable) {
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        return this;
    }

    /**
     * How long a connect to a MAC that is not in range takes to fail.
     */
    public BleManager setConnectOverTime(long time) {
        mConnectOverTime = time;
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        mScanRuleConfig = config;
    }

    /**
     * Finds the device once, 300 ms in, unless it is connected (then it doesn't advertise), and
     * finishes when the rule's scan time is up.
     */
    public void scan(final BleScanCallback callback) {
        if (mScanning) {
            callback.onScanStarted(false);
            return;
        }
        mScanning = true;
        final List<BleDevice> found = new ArrayList<>();
        callback.onScanStarted(true);
        final TherapyDevice device = device();
        if (device != null && mConnected == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    found.add(device.getBleDevice());
                    callback.onScanning(device.getBleDevice());
                }
            }, FOUND_DELAY);
        }
        post(new Runnable() {
            @Override
            public void run() {
                mScanning = false;
                callback.onScanFinished(found);
            }
        }, mScanRuleConfig.getScanTimeOut());
    }

    /**
     * Connects 500 ms later when the MAC is the device's; any other MAC fails after the connect
     * over time.
     */
    public void connect(final String mac, final BleGattCallback callback) {
        callback.onStartConnect();
        final TherapyDevice device = device();
        if (device == null || !device.getBleDevice().getMac().equalsIgnoreCase(mac)) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onConnectFail(new BleDevice(null, mac),
                            new BleException(BleException.ERROR_CODE_TIMER, "Timeout Exception Occurred!"));
                }
            }, mConnectOverTime);
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                mConnected = device.getBleDevice();
                mGattCallback = callback;
                callback.onConnectSuccess(mConnected, null, 0);
            }
        }, CONNECT_DELAY);
    }

    public boolean isConnected(BleDevice bleDevice) {
        return mConnected != null && bleDevice != null && mConnected.getMac().equals(bleDevice.getMac());
    }

    /**
     * The device's frames go to the latest callback given here until the link drops.
     */
    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, final BleNotifyCallback callback) {
        if (!isConnected(bleDevice)) {
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!"));
            return;
        }
        if (!SERVICE_UUID.equalsIgnoreCase(uuidService) || !NOTIFY_UUID.equalsIgnoreCase(uuidNotify)) {
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "this characteristic not support notify!"));
            return;
        }
        mNotifyCallback = callback;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onNotifySuccess();
            }
        }, OPERATE_DELAY);
    }

    /**
     * The device takes the command at once; onWriteSuccess follows in 20 ms and the frames the
     * device answers with in 50 ms.
     */
    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, final byte[] data,
                      final BleWriteCallback callback) {
        if (data == null) {
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "data is Null!"));
            return;
        }
        if (!isConnected(bleDevice)) {
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!"));
            return;
        }
        if (!SERVICE_UUID.equalsIgnoreCase(uuidService) || !WRITE_UUID.equalsIgnoreCase(uuidWrite)) {
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "this characteristic not support write!"));
            return;
        }
        List<byte[]> answer = mDevice.receive(data);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onWriteSuccess(1, 1, data);
            }
        }, OPERATE_DELAY);
        for (final byte[] frame : answer) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mConnected == null || mNotifyCallback == null) {
                        return;
                    }
                    for (int i = 0; i < frame.length; i += PACKET_SIZE) {
                        mNotifyCallback.onCharacteristicChanged(
                                Arrays.copyOfRange(frame, i, Math.min(i + PACKET_SIZE, frame.length)));
                    }
                }
            }, ANSWER_DELAY);
        }
    }

    /**
     * Drops the link now and reports onDisConnected (an active disconnect) 20 ms later. The device
     * keeps running on its own.
     */
    public void disconnectAllDevice() {
        if (mConnected == null) {
            return;
        }
        final BleDevice device = mConnected;
        final BleGattCallback callback = mGattCallback;
        mConnected = null;
        mGattCallback = null;
        mNotifyCallback = null;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onDisConnected(true, device, null, 0);
            }
        }, OPERATE_DELAY);
    }

    /**
     * Drops the link and every callback still to come, without reporting.
     */
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mScanning = false;
        mConnected = null;
        mGattCallback = null;
        mNotifyCallback = null;
    }

    private TherapyDevice device() {
        String mac = System.getProperty("fastble.device.mac", "").trim().toUpperCase();
        if (mac.isEmpty()) {
            mac = "A4:C1:38:00:00:01";
        }
        if (mDevice == null || !mDevice.getBleDevice().getMac().equals(mac)) {
            if (mDevice != null) {
                mDevice.switchOff();
            }
            mDevice = new TherapyDevice(mac);
        }
        return mDevice;
    }

    private void post(Runnable runnable, long delay) {
        mHandler.postDelayed(runnable, delay);
    }
}
