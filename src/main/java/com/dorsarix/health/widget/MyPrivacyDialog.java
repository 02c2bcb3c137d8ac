/*
 * Shows a dialog that cannot be cancelled and passes taps on its four text views to one listener
 * as codes 1 to 4. The caller decides what each code does, including closing the dialog, since
 * nothing here dismisses it.
 */
package com.dorsarix.health.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorsarix.health.R;

/**
 * 首次启动的隐私政策弹框
 */
public class MyPrivacyDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Tells the listener what was tapped: 1 user agreement, 2 privacy policy, 3 agree, 4
     * disagree. Back and outside taps do nothing, so one of the buttons has to be chosen.
     */
    private OnBtnClickListener listener;

    /**
     * Can be set before or after the dialog is shown, because onClick reads the field at the
     * moment of the tap.
     */
    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    public interface OnBtnClickListener {
        void onClick(int type);
    }

    public MyPrivacyDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The four ids looked up below must exist in this layout; otherwise findViewById returns
        // null and setOnClickListener throws.
        setContentView(R.layout.dialog_my_privacy);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        findViewById(R.id.tv_user_agreement).setOnClickListener(this);
        findViewById(R.id.tv_privacy_policy).setOnClickListener(this);
        findViewById(R.id.tv_agree).setOnClickListener(this);
        findViewById(R.id.tv_disagree).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored, and because the dialog cannot be cancelled it
        // then stays on screen.
        if (listener == null) {
            return;
        }
        // Any other view id falls through without a call.
        switch (v.getId()) {
            case R.id.tv_user_agreement:
                listener.onClick(1);
                break;
            case R.id.tv_privacy_policy:
                listener.onClick(2);
                break;
            case R.id.tv_agree:
                listener.onClick(3);
                break;
            case R.id.tv_disagree:
                listener.onClick(4);
                break;
        }
    }
}
