/*
 * Attaches the seven TextViews of a MyCaseAdapter row holder to views found by id in the row, and
 * releases them again through butterknife's Unbinder. The constructor must run before build()
 * touches any field, and unbind() may run once per instance.
 */
package com.dorsarix.health.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class MyCaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCaseAdapter.ViewHolder target;

  public MyCaseAdapter$ViewHolder_ViewBinding(MyCaseAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is absent from the layout or is
    // not a TextView. These ids must therefore stay in step with item_my_case.
    target.tvTreatComplaint = Utils.findRequiredViewAsType(source, R.id.tv_treat_complaint, "field 'tvTreatComplaint'", TextView.class);
    target.tvTreatmentOfAcupoints = Utils.findRequiredViewAsType(source, R.id.tv_treatment_of_acupoints, "field 'tvTreatmentOfAcupoints'", TextView.class);
    target.tvTemperatureSetting = Utils.findRequiredViewAsType(source, R.id.tv_temperature_setting, "field 'tvTemperatureSetting'", TextView.class);
    target.tvMusicSetting = Utils.findRequiredViewAsType(source, R.id.tv_music_setting, "field 'tvMusicSetting'", TextView.class);
    target.tvTreatmentTime = Utils.findRequiredViewAsType(source, R.id.tv_treatment_time, "field 'tvTreatmentTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCaseAdapter.ViewHolder target = this.target;
    // After the first unbind() target is null, so a second call throws. From then on the holder's
    // fields are null, and build() would fail on them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTreatComplaint = null;
    target.tvTreatmentOfAcupoints = null;
    target.tvTemperatureSetting = null;
    target.tvMusicSetting = null;
    target.tvTreatmentTime = null;
    target.tvTime = null;
    target.tvUse = null;
  }
}
