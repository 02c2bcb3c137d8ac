/*
 * Attaches the five TextViews of a MyEvaluateAdpater row holder to views found by id in the row,
 * and releases them through butterknife's Unbinder. The constructor must run before build() uses
 * any field, and unbind() works once per instance.
 */
package com.dorsarix.health.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class MyEvaluateAdpater$ViewHolder_ViewBinding implements Unbinder {
  private MyEvaluateAdpater.ViewHolder target;

  public MyEvaluateAdpater$ViewHolder_ViewBinding(MyEvaluateAdpater.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is missing from item_my_evaluate or is not
    // a TextView.
    target.tvTreatAComplaint = Utils.findRequiredViewAsType(source, R.id.tv_treat_a_complaint, "field 'tvTreatAComplaint'", TextView.class);
    target.tvTreatmentOfAcupoints = Utils.findRequiredViewAsType(source, R.id.tv_treatment_of_acupoints, "field 'tvTreatmentOfAcupoints'", TextView.class);
    target.tvTreatmentOfTime = Utils.findRequiredViewAsType(source, R.id.tv_treatment_of_time, "field 'tvTreatmentOfTime'", TextView.class);
    target.tvEvaluateOfTime = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_of_time, "field 'tvEvaluateOfTime'", TextView.class);
    target.tvHurtLevel = Utils.findRequiredViewAsType(source, R.id.tv_hurt_level, "field 'tvHurtLevel'", TextView.class);
  }

  @Override
  public void unbind() {
    MyEvaluateAdpater.ViewHolder target = this.target;
    // unbind() nulls target before clearing the fields, so a repeated call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTreatAComplaint = null;
    target.tvTreatmentOfAcupoints = null;
    target.tvTreatmentOfTime = null;
    target.tvEvaluateOfTime = null;
    target.tvHurtLevel = null;
  }
}
