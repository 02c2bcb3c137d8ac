/*
 * Shows a two-button confirm dialog whose buttons call an OnBtnClickListener; the short overload
 * makes the dialog cancelable.
 */
package com.library.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {
    public static void showConfirmDialog(Context context, String msg, String cancel, String sure, final OnBtnClickListener onBtnClickListener) {
        showConfirmDialog(context, msg, cancel, sure, onBtnClickListener, true);
    }

    public static void showConfirmDialog(Context context, String msg, String cancel, String sure, final OnBtnClickListener onBtnClickListener, boolean cancelable) {
        // Each callback is skipped when the listener is null. When the dialog is cancelable,
        // closing it with back or an outside touch calls neither callback, because no cancel
        // listener is set.
        new AlertDialog.Builder(context).setNegativeButton(cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onBtnClickListener != null) {
                    onBtnClickListener.onNegative();
                }
            }
        }).setPositiveButton(sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onBtnClickListener != null) {
                    onBtnClickListener.onPositive();
                }
            }
        }).setMessage(msg).setCancelable(cancelable).show();
    }

    /**
     * onNegative belongs to the button labelled with cancel, and onPositive to the one labelled
     * with sure.
     */
    public interface OnBtnClickListener {
        void onNegative();

        void onPositive();
    }
}
