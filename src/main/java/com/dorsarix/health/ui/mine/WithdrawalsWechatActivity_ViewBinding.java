/*
 * Connects WithdrawalsWechatActivity to its layout by storing the et_wechat_number EditText in its
 * field. It wires the finish button to onClick through a debouncing listener. unbind clears both,
 * and it throws on a repeat call.
 */
package com.dorsarix.health.ui.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

/**
 * Binds the WeChat id field of WithdrawalsWechatActivity and its finish button.
 */
public class WithdrawalsWechatActivity_ViewBinding implements Unbinder {
  private WithdrawalsWechatActivity target;

  private View viewBtnFinish;

  public WithdrawalsWechatActivity_ViewBinding(WithdrawalsWechatActivity target) {
    // Uses the decor view as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalsWechatActivity_ViewBinding(final WithdrawalsWechatActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if the id is missing or is not an EditText.
    target.etWechatNumber = Utils.findRequiredViewAsType(source, R.id.et_wechat_number, "field 'etWechatNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
    viewBtnFinish = view;
    // Double taps that arrive while a click is still being handled are dropped, so onClick runs
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalsWechatActivity target = this.target;
    // A cleared target means unbind already ran, so this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etWechatNumber = null;

    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
  }
}
