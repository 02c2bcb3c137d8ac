/*
 * Turns a TextView into a resend countdown. start disables the view and shows the re_get text with
 * the seconds left, and a Handler re-posts one tick per second. At zero, or on stop, the view is
 * re-enabled and its original text restored. totalTimes is 60 ticks of 1000 ms, so the label runs
 * 60s, 59s, down to 1s.
 */
package com.dorsarix.health.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorsarix.health.R;

public class CountDownTextView extends TextView {
    private long totalTimes = 60;
    private long during = 1000;
    private Handler handler;
    private Runnable runnablel;
    private String srcStr;
    private long residualTime;

    public CountDownTextView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Captures the text present when the view is built; text set later with setText is not
        // what gets restored.
        srcStr = getText() + "";
        // A no-argument Handler binds to the looper of the thread that builds the view, so ticks
        // run on that thread.
        handler = new Handler();
        runnablel = new Runnable() {
            @Override
            public void run() {
                changeStatus();
            }
        };
    }

    private void changeStatus() {
        residualTime--;
        // Example: after start sets 60, the sixtieth tick brings it to 0 and ends the chain by not
        // posting again.
        if (residualTime == 0) {
            setEnabled(true);
            setText(srcStr);
        } else {
            setText(getContext().getString(R.string.re_get) + "(" + residualTime + "s)");
            handler.postDelayed(runnablel, during);
        }
    }

    public void start() {
        residualTime = totalTimes;
        setText(getContext().getString(R.string.re_get) + "(" + residualTime + "s)");
        setEnabled(false);
        // A start while counting begins again from 60 on the one tick chain
        handler.removeCallbacks(runnablel);
        handler.postDelayed(runnablel, during);
    }

    public void stop() {
        residualTime = 0;
        setEnabled(true);
        setText(srcStr);
        // Removing the pending tick keeps changeStatus from running again and counting below zero.
        handler.removeCallbacks(runnablel);
    }

    // A view taken off its screen stops counting, so no pending tick holds it
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
