/*
 * Shows a dialog with WeChat and QQ share options. A click on either option dismisses the dialog,
 * reports the chosen ShareType to the registered callback, and then runs the matching share
 * method. setShareCall must be called before any click reaches onClick, because onClick uses the
 * callback directly.
 */
package com.dorsarix.health.widget.share;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.library.activity.BaseActivity;

public class ShareDialog extends Dialog {

    private TextView tvWechat;
    private TextView tvQQ;

    private ShareCallBack callBack;
    private BaseActivity activity;

    public enum ShareType {
        QQ, Wechat
    }

    public ShareDialog(Context context) {
        super(context, R.style.Dialog);
        // The cast requires the context to be a BaseActivity; any other context throws
        // ClassCastException.
        activity=(BaseActivity)context;
        // When the activity is already finishing, no layout is set, no clicks are bound and both
        // view fields stay null.
        if (!activity.isFinishing()) {
            setCanceledOnTouchOutside(true);
            setContentView(R.layout.dialog_share);
            // Binding attaches the click listeners of the generated binding class, which route
            // both option views to onClick.
            ButterKnife.bind(this);
            tvWechat = findViewById(R.id.tv_wechat);
            tvQQ = findViewById(R.id.tv_qq);
        }
    }

    @OnClick({R.id.tv_wechat, R.id.tv_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat:
                dismiss();
                callBack.callBack(ShareType.Wechat);
                shareWechat();
                break;
            case R.id.tv_qq:
                dismiss();
                callBack.callBack(ShareType.QQ);
                shareQQ();
                break;
        }
    }

    /**
     * 设置share分享结果回调
     *
     * @param callBack
     */
    public void setShareCall(ShareCallBack callBack) {
        this.callBack = callBack;
    }

    public void shareQQ() {
    }

    public void shareWechat() {
    }
}
