package com.dorsarix.health.util;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets the push alias that tells users apart ("userId_" + id). init gives it the context once
 * JPush is started.
 */
public class JPushUtil {
    private static final JPushUtil INSTANCE = new JPushUtil();

    private Context mContext;
    private int mSequence;

    private JPushUtil() {
    }

    public static void init(Context context) {
        INSTANCE.mContext = context.getApplicationContext();
    }

    public static JPushUtil get() {
        return INSTANCE;
    }

    public void setAlias(String alias) {
        mSequence++;
        JPushInterface.setAlias(mContext, mSequence, alias);
    }
}
