package com.library.widget.photoview;

import android.view.View;

/**
 * The listeners of a PhotoView.
 */
public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        /**
         * x and y are where the tap fell, as fractions of the view's width and height
         */
        void onPhotoTap(View view, float x, float y);
    }
}
