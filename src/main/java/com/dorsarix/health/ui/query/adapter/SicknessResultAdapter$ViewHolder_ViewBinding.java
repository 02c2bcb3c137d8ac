/*
 * Fills a sickness result row's ViewHolder fields with the row's two TextViews, looked up by id,
 * and clears them again on unbind; a missing id throws.
 */
package com.dorsarix.health.ui.query.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class SicknessResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SicknessResultAdapter.ViewHolder target;

  public SicknessResultAdapter$ViewHolder_ViewBinding(SicknessResultAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    SicknessResultAdapter.ViewHolder target = this.target;
    // The target is dropped on the first unbind, so any later call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvType = null;
    target.mTvName = null;
  }
}
