/*
 * Binds the coupon name, coupon value and check box of one coupon row into the holder, and nulls
 * them in unbind. Each lookup throws if its id is missing or the view has another class.
 */
package com.dorsarix.health.ui.mine.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

/**
 * Looks up the views of one SelectCouponAdapter.ViewHolder and releases them in unbind.
 */
public class SelectCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectCouponAdapter.ViewHolder target;

  public SelectCouponAdapter$ViewHolder_ViewBinding(SelectCouponAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvCouponValue = Utils.findRequiredViewAsType(source, R.id.tv_coupon_value, "field 'tvCouponValue'", TextView.class);
    // cb_select must be a CheckBox, because the adapter sets its checked state directly.
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SelectCouponAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCouponName = null;
    target.tvCouponValue = null;
    target.cbSelect = null;
  }
}
