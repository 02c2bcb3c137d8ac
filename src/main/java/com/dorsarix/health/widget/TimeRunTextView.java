/*
 * startTime shows the given seconds at once and, if the value is positive, schedules mRunnable one
 * second later. Each run takes one second off, redraws, and schedules itself again while time
 * remains, so the last value shown is 00:00:00. The Handler is tied to the looper of the thread
 * that built the view.
 */
package com.dorsarix.health.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Counts a time down by itself, one second a tick, and shows it as HH:mm:ss (the type "2" that
 * its caller passes). The count stops at zero or on stopTime.
 */
public class TimeRunTextView extends TextView {
    private long mSecond;
    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mSecond--;
            showTime();
            if (mSecond > 0) {
                mHandler.postDelayed(mRunnable, 1000);
            }
        }
    };

    public TimeRunTextView(Context context) {
        super(context);
    }

    public TimeRunTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeRunTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startTime(int second, String type) {
        // Removes any count already running first, so repeated calls never tick twice a second.
        mHandler.removeCallbacks(mRunnable);
        mSecond = second;
        showTime();
        if (mSecond > 0) {
            mHandler.postDelayed(mRunnable, 1000);
        }
    }

    public void stopTime() {
        mHandler.removeCallbacks(mRunnable);
    }

    private void showTime() {
        // For example, 3725 seconds shows 01:02:05. Hours are not wrapped, so 100 hours or more
        // shows three hour digits.
        setText(twoDigits(mSecond / 3600) + ":" + twoDigits(mSecond % 3600 / 60) + ":" + twoDigits(mSecond % 60));
    }

    private String twoDigits(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
