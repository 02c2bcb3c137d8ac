/*
 * Full-screen image preview: the url from the starting bundle is loaded into a zoomable PhotoView,
 * and tapping the photo closes the activity.
 */
package com.library.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.library.R;
import com.library.utils.glide.GlideUtil;
import com.library.widget.photoview.PhotoView;
import com.library.widget.photoview.PhotoViewAttacher;

/**
 * 预览图片
 */

public class BigImageShowActivity extends BaseActivity {

    private PhotoView pv;

    private String mImageUrl;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing "url" key leaves mImageUrl null, and that null is what gets loaded.
        mImageUrl = bundle.getString("url");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_big_image_show;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //加载页面时隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //需要在setcontentview 之后调用
        pv = (PhotoView) findViewById(R.id.pv);
        pv.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Any tap on the photo closes the preview.
                finish();
            }
        });
        // The target overrides below replace Glide's default handling of failure and success.
        GlideUtil.loadPicture(mImageUrl, new GlideDrawableImageViewTarget(pv) {

            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // On failure the view shows the error drawable in place of the image.
                view.setImageDrawable(errorDrawable);
            }

            @Override
            public void onResourceReady(GlideDrawable resource,
                                        GlideAnimation<? super GlideDrawable> animation) {
                // The drawable is set directly, and the animation argument is not used, so no
                // transition plays.
                pv.setImageDrawable(resource);
            }
        },R.drawable.default_image);
    }
}
