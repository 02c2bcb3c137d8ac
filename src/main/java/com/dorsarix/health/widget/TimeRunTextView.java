package com.dorsarix.health.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Counts a time down by itself, one second a tick, and shows it. Type "2" shows HH:mm:ss, any
 * other type mm:ss. The count stops at zero or on stopTime.
 */
public class TimeRunTextView extends TextView {
    private long mSecond;
    private String mType;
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
        mHandler.removeCallbacks(mRunnable);
        mSecond = second;
        mType = type;
        showTime();
        if (mSecond > 0) {
            mHandler.postDelayed(mRunnable, 1000);
        }
    }

    public void stopTime() {
        mHandler.removeCallbacks(mRunnable);
    }

    private void showTime() {
        long hour = mSecond / 3600;
        long minute = mSecond % 3600 / 60;
        long second = mSecond % 60;
        if ("2".equals(mType)) {
            setText(twoDigits(hour) + ":" + twoDigits(minute) + ":" + twoDigits(second));
        } else {
            setText(twoDigits(hour * 60 + minute) + ":" + twoDigits(second));
        }
    }

    private String twoDigits(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
