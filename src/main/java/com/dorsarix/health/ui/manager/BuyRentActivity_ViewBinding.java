/*
 * Connects BuyRentActivity's annotated fields and click handler to the inflated views. The
 * constructor finds each required view by id in the given root and assigns it to the activity. It
 * also routes fl_buy and fl_rent clicks to onViewClicked through debouncing listeners. unbind
 * reverses all of this and may run only once.
 */
package com.dorsarix.health.ui.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;
import com.dorsarix.health.widget.RoundRectView;

public class BuyRentActivity_ViewBinding implements Unbinder {
  private BuyRentActivity target;

  /**
   * Kept so unbind can detach the click listeners it set.
   */
  private View flBuyView;
  private View flRentView;

  public BuyRentActivity_ViewBinding(BuyRentActivity target) {
    // The one-argument form uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public BuyRentActivity_ViewBinding(final BuyRentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type. The quoted text names
    // the field in that error.
    target.mRvBuy = Utils.findRequiredViewAsType(source, R.id.rv_buy, "field 'mRvBuy'", RoundRectView.class);
    target.mIvBuyIcon = Utils.findRequiredViewAsType(source, R.id.iv_buy_icon, "field 'mIvBuyIcon'", ImageView.class);
    target.mRvRent = Utils.findRequiredViewAsType(source, R.id.rv_rent, "field 'mRvRent'", RoundRectView.class);
    target.mIvRentIcon = Utils.findRequiredViewAsType(source, R.id.iv_rent_icon, "field 'mIvRentIcon'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.fl_buy, "method 'onViewClicked'");
    flBuyView = view;
    // Debouncing drops a rapid repeat tap, which would otherwise start a second buyDeviceInfo
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_rent, "method 'onViewClicked'");
    flRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyRentActivity target = this.target;
    // target is cleared below, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvBuy = null;
    target.mIvBuyIcon = null;
    target.mRvRent = null;
    target.mIvRentIcon = null;
    target.rlTop = null;
    target.view = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through them.
    flBuyView.setOnClickListener(null);
    flBuyView = null;
    flRentView.setOnClickListener(null);
    flRentView = null;
  }
}
