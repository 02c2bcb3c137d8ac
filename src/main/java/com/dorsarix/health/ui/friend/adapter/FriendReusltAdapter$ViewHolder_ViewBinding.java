/*
 * Wires a FriendReusltAdapter row holder to its avatar, name and add views, and unbinds them once;
 * a second unbind throws IllegalStateException.
 */
package com.dorsarix.health.ui.friend.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarix.health.R;
import com.library.widget.CircleImageView;

/**
 * Fills the ViewHolder fields from a row view. Each required lookup throws if the id is absent
 * from the layout.
 */
public class FriendReusltAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FriendReusltAdapter.ViewHolder target;

  public FriendReusltAdapter$ViewHolder_ViewBinding(FriendReusltAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds another view type there, so a
    // layout change shows up as soon as a row holder is created.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendReusltAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvAdd = null;
  }
}
