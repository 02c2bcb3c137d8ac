/*
 * ButterKnife binder for PayResultActivity: the constructor looks up tv_remind and tv_bottom into
 * the activity's fields and sends btn_go clicks to target.onViewClicked through a debouncing
 * listener. unbind clears the fields and the listener and throws if run twice.
 */
package com.dorsarix.health.ui.manager;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  private View btnGoView;

  /**
   * Searches from the window's decor view, so the content view must be set before binding.
   */
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    // Throws with the quoted field name if either text view is missing or of another type.
    target.mTvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'mTvRemind'", TextView.class);
    target.mTvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'mTvBottom'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_go, "method 'onViewClicked'");
    // Kept so unbind can detach the click listener.
    btnGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // target is nulled on the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRemind = null;
    target.mTvBottom = null;

    btnGoView.setOnClickListener(null);
    btnGoView = null;
  }
}
