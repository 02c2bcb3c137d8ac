/*
 * Attaches the four TextViews of a MyCommissionDetailsAdapter row holder to views found by id in
 * the row, and releases them through butterknife's Unbinder. The constructor must run before
 * build() uses any field.
 */
package com.dorsarix.health.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class MyCommissionDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCommissionDetailsAdapter.ViewHolder target;

  public MyCommissionDetailsAdapter$ViewHolder_ViewBinding(
      MyCommissionDetailsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing from item_my_commission or is not
    // a TextView.
    target.tvSourceUser = Utils.findRequiredViewAsType(source, R.id.tv_source_user, "field 'tvSourceUser'", TextView.class);
    target.tvInstrument = Utils.findRequiredViewAsType(source, R.id.tv_instrument, "field 'tvInstrument'", TextView.class);
    target.tvAmountOfMoney = Utils.findRequiredViewAsType(source, R.id.tv_amount_of_money, "field 'tvAmountOfMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCommissionDetailsAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind(), so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSourceUser = null;
    target.tvInstrument = null;
    target.tvAmountOfMoney = null;
    target.tvTime = null;
  }
}
