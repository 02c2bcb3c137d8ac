/*
 * Shows a dialog with an image set through setImgZxing and a close button. Back press and outside
 * touches are disabled, so the close button, which cancels the dialog, is the way to close it.
 */
package com.dorsarix.health.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dorsarix.health.R;

/**
 * zxing扫描框
 */

public class ZxingDialog extends AlertDialog {

    private ImageView imgZxing,imgClose;
    private Context context;
    private OnBtnClickListener listener;

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    public interface OnBtnClickListener {
        void onClick(int button);
    }

    public ZxingDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zxing_pay);
        initView();
    }

    private void initView() {
        imgZxing=(ImageView)findViewById(R.id.img_pay);
        imgClose=(ImageView)findViewById(R.id.img_close);

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               cancel();
            }
        });
    }

    /**
     * imgZxing is assigned in onCreate, so call this only after the dialog has been shown; a null
     * bitmap leaves the current image unchanged.
     */
    public void setImgZxing(Bitmap bit) {
        if(bit!=null)
            imgZxing.setImageBitmap(bit);
    }
}
