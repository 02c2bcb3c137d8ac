// Stand-in for FastBLE (com.clj.fastble), which no registry serves; it plays the therapy device.
// This file is the scan rule: how long a scan runs before onScanFinished (10 s unless set).
package com.clj.fastble.scan;

public class BleScanRuleConfig {

    public static final long DEFAULT_SCAN_TIME = 10000;

    private long mScanTimeOut = DEFAULT_SCAN_TIME;

    public long getScanTimeOut() {
        return mScanTimeOut;
    }

    public static class Builder {

        private long mTimeOut = DEFAULT_SCAN_TIME;

        public Builder setScanTimeOut(long timeOut) {
            mTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            BleScanRuleConfig config = new BleScanRuleConfig();
            config.mScanTimeOut = mTimeOut;
            return config;
        }
    }
}
