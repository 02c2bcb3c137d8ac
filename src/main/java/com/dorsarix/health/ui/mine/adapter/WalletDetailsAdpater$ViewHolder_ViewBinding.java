/*
 * Binds the remark, amount and time TextViews of one wallet entry into the holder, and nulls them
 * in unbind. Each lookup throws if its id is missing from item_wallet_details or the view is not a
 * TextView.
 */
package com.dorsarix.health.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

/**
 * Looks up the three TextViews of one WalletDetailsAdpater.ViewHolder and releases them in
 * unbind.
 */
public class WalletDetailsAdpater$ViewHolder_ViewBinding implements Unbinder {
  private WalletDetailsAdpater.ViewHolder target;

  public WalletDetailsAdpater$ViewHolder_ViewBinding(WalletDetailsAdpater.ViewHolder target, View source) {
    this.target = target;

    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletDetailsAdpater.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind throw instead of running twice.
    this.target = null;

    target.tvRemark = null;
    target.tvAmount = null;
    target.tvTime = null;
  }
}
