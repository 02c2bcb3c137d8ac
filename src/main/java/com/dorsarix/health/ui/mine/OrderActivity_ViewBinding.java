/*
 * Binds OrderActivity's two tab views from the layout and routes their clicks to onClcik through
 * debouncing listeners. Each view is looked up once, assigned to its field and kept privately so
 * that unbind can remove its listener. unbind nulls both fields and may be called only once.
 */
package com.dorsarix.health.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  private View tvBuyView;
  private View tvRentView;

  public OrderActivity_ViewBinding(OrderActivity target) {
    // The window's decor view is the search root, so the layout has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing tv_buy
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClcik'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rent, "field 'tvRent' and method 'onClcik'");
    target.tvRent = Utils.castView(view, R.id.tv_rent, "field 'tvRent'", TextView.class);
    tvRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    // Throws on a second call, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBuy = null;
    target.tvRent = null;

    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvRentView.setOnClickListener(null);
    tvRentView = null;
  }
}
