/*
 * Fills a DeviceInfoAdapter row holder with its type and content text views. unbind clears both
 * and throws if the binding was already cleared.
 */
package com.dorsarix.health.ui.manager.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class DeviceInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceInfoAdapter.ViewHolder target;

  public DeviceInfoAdapter$ViewHolder_ViewBinding(DeviceInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view at either id that is not a TextView, throws when the holder is
    // created.
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvType = null;
    target.mTvContent = null;
  }
}
