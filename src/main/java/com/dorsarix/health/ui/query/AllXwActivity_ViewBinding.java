/*
 * Binds the activity's pager and its circle indicator by the ids vp and v, and nulls both in
 * unbind. The one-argument constructor uses the window's decor view as its root, so the content
 * view must be set before binding.
 */
package com.dorsarix.health.ui.query;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarix.health.R;
import com.dorsarix.health.widget.CircleViewPagerIndicator;

public class AllXwActivity_ViewBinding implements Unbinder {
  private AllXwActivity target;

  public AllXwActivity_ViewBinding(AllXwActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllXwActivity_ViewBinding(AllXwActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.v, "field 'mIndicator'", CircleViewPagerIndicator.class);
  }

  @Override
  public void unbind() {
    AllXwActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndicator = null;
  }
}
