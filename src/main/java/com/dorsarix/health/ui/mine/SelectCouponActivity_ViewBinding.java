/*
 * Binds SelectCouponActivity's refresh layout and list into its fields and routes taps on the
 * no-coupon button to target.onClick through a debouncing listener. unbind() clears the two fields
 * and that listener, which lets the activity's onLoad see a null refresh layout and stop.
 */
package com.dorsarix.health.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;
import com.library.widget.refreshlayout.RefreshLayout;

public class SelectCouponActivity_ViewBinding implements Unbinder {
  private SelectCouponActivity target;

  /**
   * Kept only so unbind() can detach the listener.
   */
  private View viewTvNoUseCoupon;

  public SelectCouponActivity_ViewBinding(SelectCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCouponActivity_ViewBinding(final SelectCouponActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_no_use_coupon, "method 'onClick'");
    viewTvNoUseCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectCouponActivity target = this.target;
    // A second unbind() throws here, since target is set to null right below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mListView = null;

    viewTvNoUseCoupon.setOnClickListener(null);
    viewTvNoUseCoupon = null;
  }
}
