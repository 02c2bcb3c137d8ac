/*
 * Attaches the phone TextView of a ContactCustomerServiceAdapter row holder to its view in the
 * row, and releases it again through butterknife's Unbinder.
 */
package com.dorsarix.health.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class ContactCustomerServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContactCustomerServiceAdapter.ViewHolder target;

  public ContactCustomerServiceAdapter$ViewHolder_ViewBinding(
      ContactCustomerServiceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactCustomerServiceAdapter.ViewHolder target = this.target;
    // A second unbind() throws because the first one nulled target. Copying the field into a local
    // first lets it be cleared before the views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
  }
}
