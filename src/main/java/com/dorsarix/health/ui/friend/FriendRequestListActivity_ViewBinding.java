/*
 * Assigns FriendRequestListActivity's list view and refresh layout by their ids, and sets both
 * fields back to null on unbind.
 */
package com.dorsarix.health.ui.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarix.health.R;
import com.library.widget.refreshlayout.RefreshLayout;

public class FriendRequestListActivity_ViewBinding implements Unbinder {
  private FriendRequestListActivity target;

  @UiThread
  public FriendRequestListActivity_ViewBinding(FriendRequestListActivity target) {
    // Looks views up in the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendRequestListActivity_ViewBinding(FriendRequestListActivity target, View source) {
    this.target = target;

    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendRequestListActivity target = this.target;
    // Clearing target on the first unbind makes any later call fail loudly instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.mRefreshLayout = null;
  }
}
