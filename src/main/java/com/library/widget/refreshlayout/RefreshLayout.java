/*
 * Extends the platform swipe-refresh container with a pull-up that loads more. Pull-down uses the
 * parent's own refresh callback, forwarded to onPullDownToRefresh. Pull-up is detected in
 * dispatchTouchEvent from the finger's down and up heights, and fires onPullUpToRefresh only when
 * the content cannot scroll further down. Both paths leave the spinner running, and no pull-up
 * fires while it runs, so whoever loads must clear it. setDirection limits which path may fire.
 */
package com.library.widget.refreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A SwipeRefreshLayout that also loads more: pulling down reloads, pulling up past the end of the
 * list loads the next page, each as the direction allows.
 */
public class RefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onPullDownToRefresh();

        void onPullUpToRefresh();
    }

    private RefreshLayoutDirection mDirection = RefreshLayoutDirection.BOTH;
    private OnRefreshListener mListener;
    private final int mTouchSlop;
    private float mDownY;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The wrapper calls listener without a null check, so a non-null listener is required.
     */
    public void setOnRefreshListener(final OnRefreshListener listener) {
        mListener = listener;
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onPullDownToRefresh();
            }
        });
    }

    public void setDirection(RefreshLayoutDirection direction) {
        mDirection = direction;
        // Disabling the parent turns off pull-down for BOTTOM only; pull-up is limited separately
        // by mDirection in dispatchTouchEvent.
        setEnabled(direction != RefreshLayoutDirection.BOTTOM);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The down position is kept so the release can measure how far the finger moved up.
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mDownY - ev.getY() > mTouchSlop
                && mDirection != RefreshLayoutDirection.TOP && mListener != null && !isRefreshing()
                && !canListScrollDown()) {
            // Example: down at y=400 and up at y=100 with a slop of 24 moves 300 > 24, so it
            // fires, unless the direction is TOP, a refresh is running or the content can still
            // scroll down.
            setRefreshing(true);
            mListener.onPullUpToRefresh();
        }
        // Every event still reaches the parent, so pull-down and the child's scrolling behave as
        // before.
        return super.dispatchTouchEvent(ev);
    }

    private boolean canListScrollDown() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The parent's own spinner view is found by class name and skipped, so the first other
            // child is the one checked.
            if (child.getClass().getName().startsWith("android.support.v4.widget.CircleImageView")) {
                continue;
            }
            return child.canScrollVertically(1);
        }
        // With no child besides the spinner, the content counts as at its end.
        return false;
    }
}
