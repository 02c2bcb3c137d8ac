/*
 * Connects CheckPhoneActivity to its layout. It stores the phone and code EditTexts in the
 * activity's fields. It routes the get-code text and the next-step button to onViewClicked through
 * debouncing listeners. unbind clears both fields and both listeners, and it fails if it is called
 * a second time.
 */
package com.dorsarix.health.ui.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

/**
 * Binds the phone and code fields of CheckPhoneActivity and its two buttons.
 */
public class CheckPhoneActivity_ViewBinding implements Unbinder {
  private CheckPhoneActivity target;

  private View viewTvGetCode;
  private View viewNextStep;

  public CheckPhoneActivity_ViewBinding(CheckPhoneActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CheckPhoneActivity_ViewBinding(final CheckPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Throws if et_phone is missing from the layout or is not an EditText.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // Only the listener is needed for this view; the activity keeps no field for it, so the view
    // is held here to be released in unbind.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "method 'onViewClicked'");
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked tells the two targets apart by the view it is given.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_step, "method 'onViewClicked'");
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckPhoneActivity target = this.target;
    // The target is null after the first unbind, so calling it again throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;

    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
  }
}
