/*
 * Connects WithdrawalsToAlipayActivity to its layout by storing the account and name EditTexts in
 * its fields. It wires the finish button to onClick through a debouncing listener. unbind clears
 * the fields and the listener, and it may run only once.
 */
package com.dorsarix.health.ui.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

/**
 * Binds the account and name fields of WithdrawalsToAlipayActivity and its finish button.
 */
public class WithdrawalsToAlipayActivity_ViewBinding implements Unbinder {
  private WithdrawalsToAlipayActivity target;

  private View viewBtnFinish;

  public WithdrawalsToAlipayActivity_ViewBinding(WithdrawalsToAlipayActivity target) {
    // Searches from the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalsToAlipayActivity_ViewBinding(final WithdrawalsToAlipayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if its id is missing or is not an EditText.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
    viewBtnFinish = view;
    // The debounce keeps one quick double tap on finish from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalsToAlipayActivity target = this.target;
    // The target is null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etName = null;

    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
  }
}
