/*
 * Stores the tv_help_title TextView of one HelpCenterAdapter.ViewHolder and clears it in unbind.
 * It takes the row view as its search root.
 */
package com.dorsarix.health.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

/**
 * Looks up the title of one HelpCenterAdapter.ViewHolder and releases it in unbind.
 */
public class HelpCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HelpCenterAdapter.ViewHolder target;

  public HelpCenterAdapter$ViewHolder_ViewBinding(HelpCenterAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no tv_help_title or it is not a TextView.
    target.tvHelpTitle = Utils.findRequiredViewAsType(source, R.id.tv_help_title, "field 'tvHelpTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpCenterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Throws on a second unbind, because the first one cleared the target.
    this.target = null;

    target.tvHelpTitle = null;
  }
}
