/*
 * Shows a picker sheet anchored to the bottom of the screen, filled from setData, and reports the
 * picker's selected index to a listener when confirm is tapped. setData must run before the dialog
 * is created, because onCreateDialog hands the stored list to the PickerView at that point. Cancel
 * and confirm both dismiss the sheet, but only confirm notifies the listener.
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

public class NumberDialog extends DialogFragment implements View.OnClickListener {
	private View view;
	private Dialog dialog;
	private List<String> mData;
	private TextView tv_cancle, tv_confirm;
	private PickerView picker;
	private OnClickCallbackListener mListener;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_count, null);
		tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
		tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
		picker = (PickerView) view.findViewById(R.id.picker);
		tv_cancle.setOnClickListener(this);
		tv_confirm.setOnClickListener(this);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.dimAmount = 0f; //alpha值控制背景层的透明度
		// Bottom gravity with MATCH_PARENT width lays the dialog across the full bottom edge as a
		// sheet.
		lp.gravity = Gravity.BOTTOM;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
		window.setAttributes(lp);
		picker.setData(mData);
		return dialog;
	}

	public void setData(List<String> data) {
		// The list is copied, so later changes to the caller's list do not reach the picker.
		mData = new ArrayList<>();
		mData.addAll(data);
	}

	/**
	 * Returns null until onCreateDialog has run.
	 */
	public PickerView getPicker() {
		return picker;
	}

	public void setListener(OnClickCallbackListener listener) {
		this.mListener = listener;
	}

	public interface OnClickCallbackListener {
		/**
		 * 点击确认后的回调
		 */
		void onClickCallback(int position);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		// After dismissing, cancel does nothing more; confirm sends getCurIndex to the listener,
		// and a listener that was never set is skipped.
		if (v.getId() == R.id.tv_confirm) {
			if (mListener != null) {
				mListener.onClickCallback(picker.getCurIndex());
			}
		}
	}
}
