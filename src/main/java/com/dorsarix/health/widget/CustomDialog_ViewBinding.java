/*
 * Attaches debounced click listeners to the tv_left and tv_right views of a CustomDialog, each
 * forwarding to the dialog's onClick, and keeps those views so unbind can detach them.
 */
package com.dorsarix.health.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class CustomDialog_ViewBinding implements Unbinder {
  private CustomDialog target;

  private View tvLeftView;
  private View tvRightView;

  public CustomDialog_ViewBinding(CustomDialog target) {
    // With no explicit root, views are looked up under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CustomDialog_ViewBinding(final CustomDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and this description names the bound method
    // in that error.
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onClick'");
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
