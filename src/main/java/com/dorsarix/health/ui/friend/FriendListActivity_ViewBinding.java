/*
 * Connects FriendListActivity's four view fields to their ids and sends clicks on the add icon to
 * onViewClicked. unbind nulls the fields and removes that click listener, and it throws if
 * bindings were already cleared.
 */
package com.dorsarix.health.ui.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;
import com.dorsarix.health.widget.SideBar;

public class FriendListActivity_ViewBinding implements Unbinder {
  private FriendListActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View viewIvRight;

  @UiThread
  public FriendListActivity_ViewBinding(FriendListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendListActivity_ViewBinding(final FriendListActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and appears in the error if the view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
    // The view is found once and then cast, because the same view serves both the field and the
    // click listener.
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    viewIvRight = view;
    // A debouncing listener, so a quick repeated tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLvContact = Utils.findRequiredViewAsType(source, R.id.lv_contact, "field 'mLvContact'", ListView.class);
    target.mTvDialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog, "field 'mTvDialog'", TextView.class);
    target.mSbRight = Utils.findRequiredViewAsType(source, R.id.sb_right, "field 'mSbRight'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvRight = null;
    target.mLvContact = null;
    target.mTvDialog = null;
    target.mSbRight = null;

    // The listener is detached so the icon no longer holds a reference to the activity.
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}
