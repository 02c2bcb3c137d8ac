package com.dorsarix.health.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.library.widget.photoview.PhotoView;

/**
 * The picture of the acupoint search: XWSearchActivity shows XWView's drawing in it.
 */
public class MyPhotoView extends PhotoView {

    public MyPhotoView(Context context) {
        super(context);
    }

    public MyPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
