/*
 * Binds GetCouponActivity's code input field and routes clicks on its finish button to onClcik.
 * The button view is kept here so that unbind can detach its listener after clearing the
 * activity's field. A second unbind throws because target has already been nulled.
 */
package com.dorsarix.health.ui.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class GetCouponActivity_ViewBinding implements Unbinder {
  private GetCouponActivity target;

  private View btnFinish;

  public GetCouponActivity_ViewBinding(GetCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetCouponActivity_ViewBinding(final GetCouponActivity target, View source) {
    this.target = target;

    View view;
    target.etValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'etValue'", EditText.class);
    // The description string names the handler in the error that findRequiredView raises when the
    // layout lacks this id.
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClcik'");
    btnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GetCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etValue = null;

    btnFinish.setOnClickListener(null);
    btnFinish = null;
  }
}
