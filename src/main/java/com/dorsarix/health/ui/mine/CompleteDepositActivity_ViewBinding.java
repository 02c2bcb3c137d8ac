/*
 * Binds CompleteDepositActivity's two text views and its confirm button from a view tree, and
 * routes button clicks to onClcik. Binding must happen before the activity uses those fields.
 * unbind clears the fields and the listener and may run only once.
 */
package com.dorsarix.health.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class CompleteDepositActivity_ViewBinding implements Unbinder {
  private CompleteDepositActivity target;

  private View viewBtnConfirm;

  public CompleteDepositActivity_ViewBinding(CompleteDepositActivity target) {
    // With no explicit root, it looks up views in the window's decor view, which holds the whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public CompleteDepositActivity_ViewBinding(final CompleteDepositActivity target, View source) {
    this.target = target;

    View view;
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    // Looked up as a plain View first so one reference can take the listener and also be cast for
    // the field. The description names both uses in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnCofirm' and method 'onClcik'");
    target.btnCofirm = Utils.castView(view, R.id.btn_confirm, "field 'btnCofirm'", Button.class);
    viewBtnConfirm = view;
    // Filters rapid repeat clicks before calling onClcik.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompleteDepositActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemind = null;
    target.tvBottom = null;
    target.btnCofirm = null;

    // Removing the listener stops the button from holding a reference back to the activity.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
