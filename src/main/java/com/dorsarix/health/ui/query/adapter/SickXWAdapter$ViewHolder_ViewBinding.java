package com.dorsarix.health.ui.query.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Fills the ViewHolder field from a grid cell. The lookup throws if the id is absent from the
 * layout.
 */
public class SickXWAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SickXWAdapter.ViewHolder target;

  public SickXWAdapter$ViewHolder_ViewBinding(SickXWAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvText = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'mTvText'", TextView.class);
  }

  @Override
  public void unbind() {
    SickXWAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvText = null;
  }
}
