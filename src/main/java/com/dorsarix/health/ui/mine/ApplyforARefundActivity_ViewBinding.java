/*
 * Connects ApplyforARefundActivity to its layout. The constructor finds the phone, code and two
 * password EditTexts by id and stores them in the activity's fields. It also wires the finish and
 * get-code buttons to the activity's onClick through a debouncing listener. unbind clears those
 * fields and listeners, and it may run only once per binding.
 */
package com.dorsarix.health.ui.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

/**
 * Binds the refund form of ApplyforARefundActivity; both buttons go to its onClick.
 */
public class ApplyforARefundActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null after it, which is how a second unbind is
   * detected.
   */
  private ApplyforARefundActivity target;

  private View viewBtnFinish;
  private View viewGetCode;

  public ApplyforARefundActivity_ViewBinding(ApplyforARefundActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyforARefundActivity_ViewBinding(final ApplyforARefundActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPawd1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'etPawd1'", EditText.class);
    target.etPawd2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'etPawd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
    viewBtnFinish = view;
    // The debouncing listener ignores clicks that come while an earlier click is still being
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_code, "method 'onClick'");
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyforARefundActivity target = this.target;
    // A second unbind fails here instead of clearing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.etPawd1 = null;
    target.etPawd2 = null;

    // Removing the listener drops the button's hold on the activity through the captured target.
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
  }
}
