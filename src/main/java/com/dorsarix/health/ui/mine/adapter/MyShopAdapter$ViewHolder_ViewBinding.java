/*
 * Copies the shop name, address and phone views of one row into the holder in the constructor, and
 * nulls them in unbind. A missing id or a view that is not a TextView makes the constructor throw.
 */
package com.dorsarix.health.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

/**
 * Looks up the three TextViews of one MyShopAdapter.ViewHolder and releases them in unbind.
 */
public class MyShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyShopAdapter.ViewHolder target;

  public MyShopAdapter$ViewHolder_ViewBinding(MyShopAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    MyShopAdapter.ViewHolder target = this.target;
    // Nulling target before the fields makes a second unbind throw instead of silently clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopName = null;
    target.tvAddress = null;
    target.tvPhone = null;
  }
}
