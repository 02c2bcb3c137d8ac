// Stand-in for FastBLE (com.clj.fastble), which no registry serves; it plays the therapy device.
// This file is the notify callback: the device's FA frames arrive in onCharacteristicChanged, in
// notifications of at most 20 bytes, on the main thread.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback {

    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
