// Stand-in for imgsel's ImgSelConfig (com.yuyh.library.imgsel), which no registry serves: the
// picker's settings. This picker has no camera and no cropping and returns the one file tapped,
// so of the builder's settings only the image loader is used.
package com.yuyh.library.imgsel;

import android.content.Context;

public class ImgSelConfig {

    final ImageLoader mLoader;

    private ImgSelConfig(Builder builder) {
        mLoader = builder.mLoader;
    }

    public static class Builder {
        private final ImageLoader mLoader;

        public Builder(Context context, ImageLoader loader) {
            mLoader = loader;
        }

        public Builder needCamera(boolean needCamera) {
            return this;
        }

        public Builder needCrop(boolean needCrop) {
            return this;
        }

        public Builder maxNum(int maxNum) {
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            return this;
        }

        public ImgSelConfig build() {
            return new ImgSelConfig(this);
        }
    }
}
