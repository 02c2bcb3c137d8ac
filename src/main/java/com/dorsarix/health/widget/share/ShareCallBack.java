/*
 * Receives the share target a user picked in the share dialog.
 */
package com.dorsarix.health.widget.share;

public interface ShareCallBack {
    void callBack(ShareDialog.ShareType type);
}
