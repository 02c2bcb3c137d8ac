/*
 * Opens the share dialog wired to the given callback; the context must be a BaseActivity.
 */
package com.dorsarix.health.widget.share;

import android.content.Context;

public class ShareSdkUtil {

    public static void share(Context context, ShareCallBack callBack) {
        ShareDialog dialog = new ShareDialog(context);
        dialog.setShareCall(callBack);
        dialog.show();
    }

}
