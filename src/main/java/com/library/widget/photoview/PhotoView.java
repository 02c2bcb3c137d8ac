/*
 * An ImageView, fit-centred, that passes touches to a GestureDetector and reports confirmed single
 * taps to a listener. Tap coordinates are given as fractions of the view's size. Events the
 * detector does not consume fall through to the ImageView's own handling.
 */
package com.library.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView that reports taps on the picture.
 */
public class PhotoView extends ImageView {
    private PhotoViewAttacher.OnPhotoTapListener mTapListener;
    private final GestureDetector mDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down makes onTouchEvent return true, so the view keeps getting
                // the rest of the gesture and a tap can be confirmed.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mTapListener != null) {
                    // Dividing by at least 1 avoids dividing by zero before layout: a tap at (150,
                    // 50) on a 300x200 view reports (0.5, 0.25).
                    mTapListener.onPhotoTap(PhotoView.this, e.getX() / Math.max(1, getWidth()),
                            e.getY() / Math.max(1, getHeight()));
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The ImageView's own handling runs only when the detector returns false.
        return mDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
