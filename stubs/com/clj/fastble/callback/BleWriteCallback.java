// Stand-in for FastBLE (com.clj.fastble), which no registry serves; it plays the therapy device.
// This file is the write callback: a command goes out as one packet (current 1 of total 1), and
// success comes on the main thread before any frame the device answers it with.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {

    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
