/*
 * Attaches the four TextViews of a MyEquipmentAdapter row holder to views found by id in the row,
 * and releases them through butterknife's Unbinder. The constructor must run before build() reads
 * any field.
 */
package com.dorsarix.health.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class MyEquipmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyEquipmentAdapter.ViewHolder target;

  public MyEquipmentAdapter$ViewHolder_ViewBinding(MyEquipmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDeviceNumber = Utils.findRequiredViewAsType(source, R.id.tv_device_number, "field 'tvDeviceNumber'", TextView.class);
    // The field tvDeviceNme is bound to tv_device_name. Lookup errors report the field's name, not
    // the id.
    target.tvDeviceNme = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceNme'", TextView.class);
    target.tvDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_status, "field 'tvDeviceStatus'", TextView.class);
    target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tvRemainTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MyEquipmentAdapter.ViewHolder target = this.target;
    // The first unbind() nulls target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceNumber = null;
    target.tvDeviceNme = null;
    target.tvDeviceStatus = null;
    target.tvRemainTime = null;
  }
}
