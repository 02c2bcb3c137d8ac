/*
 * Stores the coupon name and value TextViews of one row in a CouponAdapter.ViewHolder and clears
 * them in unbind. Unlike the activity bindings, it has only the constructor that takes the row
 * view as its source, because a holder has no window.
 */
package com.dorsarix.health.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

/**
 * Looks up the two TextViews of one CouponAdapter.ViewHolder and releases them in unbind.
 */
public class CouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponAdapter.ViewHolder target;

  public CouponAdapter$ViewHolder_ViewBinding(CouponAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both lookups search only the given row view and throw if the id is missing or is not a
    // TextView.
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvCouponValue = Utils.findRequiredViewAsType(source, R.id.tv_coupon_value, "field 'tvCouponValue'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponAdapter.ViewHolder target = this.target;
    // A second unbind on the same holder throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCouponName = null;
    target.tvCouponValue = null;
  }
}
