// Stand-in for imgsel's ImageLoader (com.yuyh.library.imgsel), which no registry serves: how the
// app draws an image file into the picker's rows.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
