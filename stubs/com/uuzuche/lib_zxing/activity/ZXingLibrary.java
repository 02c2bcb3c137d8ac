// Stand-in for lib_zxing's ZXingLibrary (com.uuzuche.lib_zxing.activity), which no registry
// serves: keeps the screen's display metrics, as the scanner setup asks at app start.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {

    static DisplayMetrics sDisplayMetrics;

    public static void initDisplayOpinion(Context context) {
        sDisplayMetrics = context.getResources().getDisplayMetrics();
    }
}
