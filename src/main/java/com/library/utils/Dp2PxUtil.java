/*
 * Converts dp to pixels by screen density, rounding: 10 dp at density 2.625 gives 26.75, truncated
 * to 26.
 */
package com.library.utils;

import android.content.Context;

public class Dp2PxUtil {

    public static int dip2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
