/*
 * Binds the device name, deposit and refund views of one deposit row into the holder, and nulls
 * them in unbind. Any missing id or view that is not a TextView makes the constructor throw.
 */
package com.dorsarix.health.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

/**
 * Looks up the three TextViews of one ReturnTheDepositMoneyAdapter.ViewHolder and releases
 * them in unbind.
 */
public class ReturnTheDepositMoneyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReturnTheDepositMoneyAdapter.ViewHolder target;

  public ReturnTheDepositMoneyAdapter$ViewHolder_ViewBinding(ReturnTheDepositMoneyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    // tv_refund is looked up as a TextView because the adapter puts the refund click on it.
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
  }

  @Override
  public void unbind() {
    ReturnTheDepositMoneyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceName = null;
    target.tvDeposit = null;
    target.tvRefund = null;
  }
}
