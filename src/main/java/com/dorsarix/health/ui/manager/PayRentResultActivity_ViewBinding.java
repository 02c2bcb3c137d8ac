/*
 * Binds PayRentResultActivity's reminder text and sends taps on the go button to onViewClicked.
 * The button has no field, so viewBtnGo is the only reference kept for removing its listener in
 * unbind.
 */
package com.dorsarix.health.ui.manager;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class PayRentResultActivity_ViewBinding implements Unbinder {
  private PayRentResultActivity target;

  private View viewBtnGo;

  public PayRentResultActivity_ViewBinding(PayRentResultActivity target) {
    // The one-argument form starts the search at the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PayRentResultActivity_ViewBinding(final PayRentResultActivity target, View source) {
    this.target = target;

    View view;
    target.mTvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'mTvRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_go, "method 'onViewClicked'");
    viewBtnGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayRentResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind throws before it touches any
    // view.
    this.target = null;

    target.mTvRemind = null;

    viewBtnGo.setOnClickListener(null);
    viewBtnGo = null;
  }
}
