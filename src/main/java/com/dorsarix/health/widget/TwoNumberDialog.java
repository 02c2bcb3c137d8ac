/*
 * Shows a full-width bottom dialog with three PickerView columns and cancel/confirm buttons.
 * Callers fill the columns with setData1, setData2 and setData3 and register an
 * OnClickCallbackListener before the dialog is created, because onCreateDialog hands the stored
 * lists to the pickers only once. Either button dismisses the dialog; only confirm reports each
 * picker's current index and text to the listener.
 */
package com.dorsarix.health.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorsarix.health.R;

import java.util.ArrayList;
import java.util.List;

public class TwoNumberDialog extends DialogFragment implements View.OnClickListener {

    private Dialog dialog;
    private View view;
    private TextView tv_cancle;
    private TextView tv_confirm;
    private PickerView picker1, picker2, picker3;

    //将3组数据绑定到本地
    private List<String> mData1;
    private List<String> mData2;
    private List<String> mData3;

    //创建接口对象
    private OnClickCallbackListener mListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        //没有标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //加载自定义好的布局
        view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_three_select_count, null);
        tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        picker1 = (PickerView) view.findViewById(R.id.picker1);
        picker2 = (PickerView) view.findViewById(R.id.picker2);
        picker3 = (PickerView) view.findViewById(R.id.picker3);

        tv_cancle.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        //获取Dialog的window窗口对象
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //设置dialog显示的位置
        params.dimAmount = 0f;
        // A dimAmount of 0 leaves the screen behind undimmed, and bottom gravity with MATCH_PARENT
        // width makes the dialog a full-width sheet along the bottom edge.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        //动画弹窗
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(params);
        //设置数据
        picker1.setData(mData1);
        picker2.setData(mData2);
        picker3.setData(mData3);
        return dialog;
    }

    /**
     * Copies the caller's list so later changes to it do not affect the dialog; a null argument
     * makes addAll throw NullPointerException.
     */
    public void setData1(List<String> data1) {
        mData1 = new ArrayList<>();
        mData1.addAll(data1);
    }

    public void setData2(List<String> data2) {
        mData2 = new ArrayList<>();
        mData2.addAll(data2);
    }

    public void setData3(List<String> data3) {
        mData3 = new ArrayList<>();
        mData3.addAll(data3);
    }

    public void setListener(OnClickCallbackListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Every click dismisses first; on confirm the pickers are read afterwards, which works
        // because the picker fields still refer to the inflated views.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (mListener != null) {
                    mListener.onClickCallback(picker1.getCurIndex(), picker2.getCurIndex(), picker3.getCurIndex(),
                            picker1.getCurrentSelectText(), picker2.getCurrentSelectText(), picker3.getCurrentSelectText());
                }
                break;
            case R.id.tv_cancle:
                break;
            default:
                break;
        }
    }

    /**
     * Receives, in picker order, each picker's current index followed by its current text.
     */
    public interface OnClickCallbackListener {
        void onClickCallback(int selectIndex1, int selectIndex2, int selectIndex3,
                             String selectText1, String selectText2, String selectText3);
    }
}
