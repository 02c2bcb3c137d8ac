// Stand-in for FastBLE (com.clj.fastble), which no registry serves; it plays the therapy device.
// This file is a device found by a scan or connected to: its name and its MAC (upper case).
package com.clj.fastble.data;

public class BleDevice {

    private final String mName;
    private final String mMac;

    public BleDevice(String name, String mac) {
        mName = name;
        mMac = mac;
    }

    public String getName() {
        return mName;
    }

    public String getMac() {
        return mMac;
    }
}
