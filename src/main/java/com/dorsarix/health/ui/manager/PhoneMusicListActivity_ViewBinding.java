/*
 * Binds PhoneMusicListActivity's swipe-menu list, tip text and right-hand title text. Only the
 * title text is clickable, and its taps pass to onViewClicked. unbind nulls all three fields,
 * removes that listener and throws if called again.
 */
package com.dorsarix.health.ui.manager;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;
import com.baoyz.swipemenulistview.SwipeMenuListView;

public class PhoneMusicListActivity_ViewBinding implements Unbinder {
  private PhoneMusicListActivity target;

  private View viewTvRight;

  public PhoneMusicListActivity_ViewBinding(PhoneMusicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneMusicListActivity_ViewBinding(final PhoneMusicListActivity target, View source) {
    this.target = target;

    View view;
    // The view at this id must be a SwipeMenuListView; a plain ListView there makes the type check
    // throw.
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", SwipeMenuListView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    // The debouncing listener ignores further taps until the first has been handled and the main
    // thread has moved on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneMusicListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.mTvTip = null;
    target.mTvRight = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
