/*
 * Binds the version, time and content TextViews of one version row into the holder, and nulls them
 * in unbind. Each lookup throws if its id is missing from item_version_list or the view is not a
 * TextView.
 */
package com.dorsarix.health.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

/**
 * Looks up the three TextViews of one VersionListAdapter.ViewHolder and releases them in
 * unbind.
 */
public class VersionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VersionListAdapter.ViewHolder target;

  public VersionListAdapter$ViewHolder_ViewBinding(VersionListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    VersionListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws rather than repeating the work.
    this.target = null;

    target.tvVersion = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
