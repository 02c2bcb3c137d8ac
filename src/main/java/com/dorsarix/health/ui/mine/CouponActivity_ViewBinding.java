/*
 * Binds three views of a CouponActivity layout to the activity's fields, and clears them again.
 * The one-argument constructor searches the window's decor view. The two-argument constructor
 * fills tvRight, mRefreshLayout and mListView from the given root, and unbind nulls those same
 * fields so the activity stops referencing the views.
 */
package com.dorsarix.health.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarix.health.R;
import com.library.widget.refreshlayout.RefreshLayout;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    // A second unbind call finds target already null and throws, so the bindings can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.mRefreshLayout = null;
    target.mListView = null;
  }
}
