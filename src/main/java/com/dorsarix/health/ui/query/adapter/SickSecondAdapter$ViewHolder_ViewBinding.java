/*
 * Binds the twelve view fields of a SickSecondAdapter.ViewHolder to views found by ID in a row of
 * the nested sick list, and nulls them on unbind. Views looked up with findRequiredViewAsType must
 * also match the declared widget class. mVLine and mVPoint1 are taken as plain View, so any view
 * type works for those IDs.
 */
package com.dorsarix.health.ui.query.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarix.health.R;
import com.library.widget.NGridView;

public class SickSecondAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SickSecondAdapter.ViewHolder target;

  public SickSecondAdapter$ViewHolder_ViewBinding(SickSecondAdapter.ViewHolder target, View source) {
    // Lookups search only within source, the nested row's root, so IDs that also appear in the
    // outer row layout, such as tv_sick_name, resolve to this row's own views.
    this.target = target;

    target.mTvSickName = Utils.findRequiredViewAsType(source, R.id.tv_sick_name, "field 'mTvSickName'", TextView.class);
    target.mLlSickName = Utils.findRequiredViewAsType(source, R.id.ll_sick_name, "field 'mLlSickName'", LinearLayout.class);
    target.mTvCause = Utils.findRequiredViewAsType(source, R.id.tv_cause, "field 'mTvCause'", TextView.class);
    target.mTvPerform = Utils.findRequiredViewAsType(source, R.id.tv_perform, "field 'mTvPerform'", TextView.class);
    target.mLlSickContent = Utils.findRequiredViewAsType(source, R.id.ll_sick_content, "field 'mLlSickContent'", LinearLayout.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    target.mGv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'mGv'", NGridView.class);
    target.mVPoint1 = Utils.findRequiredView(source, R.id.v_point1, "field 'mVPoint1'");
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mTvAllXw = Utils.findRequiredViewAsType(source, R.id.tv_all_xw, "field 'mTvAllXw'", TextView.class);
    target.mLlDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'mLlDetail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SickSecondAdapter.ViewHolder target = this.target;
    // Reading this.target and then nulling it first makes unbind one-shot, so a repeat call throws
    // instead of touching a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSickName = null;
    target.mLlSickName = null;
    target.mTvCause = null;
    target.mTvPerform = null;
    target.mLlSickContent = null;
    target.mIvStatus = null;
    target.mVLine = null;
    target.mGv = null;
    target.mVPoint1 = null;
    target.mLlRoot = null;
    target.mTvAllXw = null;
    target.mLlDetail = null;
  }
}
