/*
 * Builds a modal dialog from the dialog_custome layout with an optional title, a content text and
 * up to two bottom buttons, and passes button taps to a Callback after dismissing itself. The
 * constructor does all view lookup and setup, but only while the given Activity is not finishing.
 * The later setters reuse the same view fields. ButterKnife routes taps on both buttons into
 * onClick.
 */
package com.dorsarix.health.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.library.utils.CheckUtil;

public class CustomDialog extends Dialog {
	private TextView tvTitle;
	private TextView tvContent;
	private TextView tvLeft;
	private TextView tvRight;
	private View lineTop;
	private View lineBottom;
	private Activity activity;
	private Callback callback;
	
	// Callback Interface 
	public interface Callback {
		public void rightCallback();

		public void leftCallback();
	}
	
	public CustomDialog(Activity context, String title, String content, String[] btnText) {
		super(context, R.style.Dialog);
		activity = context;
		// View setup runs only while the Activity is alive; otherwise the view fields stay unset.
		if (!context.isFinishing()) {
			setCanceledOnTouchOutside(true);
			setContentView(R.layout.dialog_custome);
			// Binding must come after setContentView so that the two button views exist when their
			// click listeners are attached.
			ButterKnife.bind(this);
			lineTop = this.findViewById(R.id.line_top);
			lineBottom = this.findViewById(R.id.line_bottom);
			tvTitle = (TextView) this.findViewById(R.id.tv_title);
			tvContent = (TextView) this.findViewById(R.id.tv_content);
			tvLeft = (TextView) this.findViewById(R.id.tv_left);
			tvRight = (TextView) this.findViewById(R.id.tv_right);
			// When CheckUtil reports the title as null, the title and its top divider are hidden
			// together; otherwise both are shown and the text is set.
			if (CheckUtil.isNull(title)) {
				tvTitle.setVisibility(View.GONE);
				lineTop.setVisibility(View.GONE);
			} else {
				tvTitle.setVisibility(View.VISIBLE);
				lineTop.setVisibility(View.VISIBLE);
				tvTitle.setText(title);
			}
			setContent(content);
			//设置按钮
			setBtnTexts(btnText);
		}
		
	}

	/**
	 * 设置底部按钮文字，不需要更改位置，需要隐藏或者一个按钮的情况，请依次传入按钮个数的数据为多少
	 *
	 * @param btnText 按钮文字
	 */
	public void setBtnTexts(String[] btnText) {
		// Two or more entries fill left then right and ignore the rest; one entry hides the left
		// button and labels the right one; an empty array hides both. For example, {"Cancel","OK"}
		// gives left "Cancel" and right "OK".
		if (btnText.length > 0) {
			if (btnText.length > 1) {
				tvLeft.setText(btnText[0]);
				tvRight.setText(btnText[1]);
			} else {
				tvLeft.setVisibility(View.GONE);
				tvRight.setText(btnText[0]);
			}
		} else {
			tvLeft.setVisibility(View.GONE);
			tvRight.setVisibility(View.GONE);
		}
	}

	public void setContent(String content) {
		tvContent.setText(content);
	}

	public void setTitleIfVISIBLE(int visible) {
		tvTitle.setVisibility(visible);
	}

	public void setLineTopIfVisible(int visible) {
		lineTop.setVisibility(visible);
	}

	public void setLineBottomIfVisible(int visible) {
		lineBottom.setVisibility(visible);
	}

	//左字体颜色
	public void setLeftTetColor(int colors) {
		tvLeft.setTextColor(colors);
	}

	//右字体颜色
	public void setRightTetColor(int colors) {
		tvRight.setTextColor(colors);
	}

	//点击事件
	@OnClick({ R.id.tv_right, R.id.tv_left })
	public void onClick(View view) {
		// Each button first dismisses the dialog and then calls its own Callback method: left
		// calls leftCallback, right calls rightCallback.
		switch (view.getId()) {
			case R.id.tv_left:
				this.dismiss();
				callback.leftCallback();
				break;
			case R.id.tv_right:
				this.dismiss();
				callback.rightCallback();
				break;
		}
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}
}
