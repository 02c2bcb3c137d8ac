// Stand-in for FastBLE (com.clj.fastble), which no registry serves; it plays the therapy device.
// This file is the scan callback: started (false when a scan is already running), each device
// found once, and the found list when the scan times out. All on the main thread.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
