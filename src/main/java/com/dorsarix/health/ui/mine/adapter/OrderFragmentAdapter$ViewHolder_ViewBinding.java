/*
 * Fills the eight views of one order row into the holder: four TextViews for the device, status,
 * payment and pay time, the rent container, and the three rent-period TextViews inside it. Each
 * lookup throws if the id is absent from item_order or has the wrong class, and unbind clears
 * every field once.
 */
package com.dorsarix.health.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

/**
 * Looks up the views of one OrderFragmentAdapter.ViewHolder and releases them in unbind.
 */
public class OrderFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderFragmentAdapter.ViewHolder target;

  public OrderFragmentAdapter$ViewHolder_ViewBinding(OrderFragmentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    // ll_rent is held as a plain View because the adapter only toggles its visibility; the three
    // rent TextViews stay bound even while it is hidden.
    target.llRent = Utils.findRequiredView(source, R.id.ll_rent, "field 'llRent'");
    target.tvRentTime = Utils.findRequiredViewAsType(source, R.id.tv_rent_time, "field 'tvRentTime'", TextView.class);
    target.tvUnrentTime = Utils.findRequiredViewAsType(source, R.id.tv_unrent_time, "field 'tvUnrentTime'", TextView.class);
    target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tvRemainTime'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderFragmentAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceName = null;
    target.tvStatus = null;
    target.tvPayment = null;
    target.tvPayTime = null;
    target.llRent = null;
    target.tvRentTime = null;
    target.tvUnrentTime = null;
    target.tvRemainTime = null;
  }
}
