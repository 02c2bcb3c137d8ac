/*
 * Shows a dialog with one text field and two buttons, and reports the trimmed text to the listener
 * with flag 0 for btn_not and 1 for btn_choose. Only btn_not dismisses the dialog; after
 * btn_choose the caller decides when to call dismiss.
 */
package com.dorsarix.health.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.dorsarix.health.R;

public class CommentEditTextDialog implements View.OnClickListener {
    private AlertDialog mDialog;
    private Context mContext;
    private View view;
    private Button btnNot;
    private Button btnChoose;


    private OnClickCallbackListener mListener;
    private EditText etName;

    public CommentEditTextDialog(Context context) {
        mContext = context;
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_comment_edittext_dialog, null);
        etName = (EditText) view.findViewById(R.id.et_name);
        btnNot = (Button) view.findViewById(R.id.btn_not);
        btnChoose = (Button) view.findViewById(R.id.btn_choose);
        btnNot.setOnClickListener(this);
        btnChoose.setOnClickListener(this);

        // The dialog is built empty here, and its layout is attached in show.
        mDialog = new AlertDialog.Builder(context).create();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_not:
                mDialog.dismiss();
                if (mListener != null) {
                    // The listener still gets the text on this button, after the dialog has
                    // already been dismissed.
                    mListener.onClickCallback(etName.getText().toString().trim(), 0);
                }
                break;
            case R.id.btn_choose:
                if (mListener != null) {
                    mListener.onClickCallback(etName.getText().toString().trim(), 1);
                }
                break;
        }
    }

    /**
     * 可否强制使用
     *
     * @param b
     */
    public void setCanCancel(boolean b) {
        if (mDialog != null) {
            mDialog.setCancelable(b);
        }
    }

    public void show() {
        // The view is set after show because AlertDialog installs its own layout when first shown,
        // which would replace a view set earlier.
        mDialog.show();
        mDialog.setContentView(view);
        //处理输入框键盘问题
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Clearing those flags lets the text field take input focus, and the keyboard is then
        // asked to appear at once.
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        mDialog.dismiss();
    }


    public void setListener(OnClickCallbackListener listener) {
        mListener = listener;
    }

    public interface OnClickCallbackListener {
        void onClickCallback(String commentText, int flag);
    }
}
