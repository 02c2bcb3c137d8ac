/*
 * Loads images into views through Glide, always with the one application Context stored by init,
 * so init must run before any load. The placeholder overloads show the same resource while loading
 * and when loading fails.
 */
package com.library.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class GlideUtil {
    private static Context sContext;

    public static void init(Context context) {
        // Only the application context is kept, so the static field holds no screen's Context.
        sContext = context.getApplicationContext();
    }

    public static void loadPicture(String url, ImageView imageView) {
        Glide.with(sContext).load(url).into(imageView);
    }

    public static void loadPicture(String url, ImageView imageView, int placeholder) {
        Glide.with(sContext).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadPicture(String url, GlideDrawableImageViewTarget target, int placeholder) {
        Glide.with(sContext).load(url).placeholder(placeholder).error(placeholder).into(target);
    }
}
