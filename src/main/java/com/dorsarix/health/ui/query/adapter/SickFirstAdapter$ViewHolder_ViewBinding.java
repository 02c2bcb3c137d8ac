/*
 * Binds the five view fields of a SickFirstAdapter.ViewHolder to views found by ID inside a row's
 * root view, and clears them again on unbind. The constructor does every lookup at once, so a
 * layout that lacks any of these IDs fails when the holder is built rather than later when a field
 * is used.
 */
package com.dorsarix.health.ui.query.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarix.health.R;
import com.library.widget.NListView;

public class SickFirstAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SickFirstAdapter.ViewHolder target;

  public SickFirstAdapter$ViewHolder_ViewBinding(SickFirstAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvSickName = Utils.findRequiredViewAsType(source, R.id.tv_sick_name, "field 'mTvSickName'", TextView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mLlSickName = Utils.findRequiredViewAsType(source, R.id.ll_sick_name, "field 'mLlSickName'", LinearLayout.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", NListView.class);
    target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
  }

  @Override
  public void unbind() {
    SickFirstAdapter.ViewHolder target = this.target;
    // Clearing this.target before the fields makes unbind work exactly once; a second call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSickName = null;
    target.mIvStatus = null;
    target.mLlSickName = null;
    target.mLv = null;
    target.mVLine = null;
  }
}
