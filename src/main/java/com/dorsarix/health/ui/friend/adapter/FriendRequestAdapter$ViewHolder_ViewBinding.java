/*
 * Wires a FriendRequestAdapter row holder to its avatar, name, agree, refuse and status views.
 * unbind clears all five fields and throws if the binding was already cleared.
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
public class FriendRequestAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; null after unbind.
   */
  private FriendRequestAdapter.ViewHolder target;

  public FriendRequestAdapter$ViewHolder_ViewBinding(FriendRequestAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // The agree and refuse views are only stored here. Their click listeners are set for each row
    // by FriendRequestAdapter.holderView, not by this binding.
    target.mTvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
    target.mTvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'mTvRefuse'", TextView.class);
    // The status text takes the place of the two buttons once a request has an answer.
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendRequestAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvAgree = null;
    target.mTvRefuse = null;
    target.mTvStatus = null;
  }
}
