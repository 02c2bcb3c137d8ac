/*
 * Fills a CreateRolesAdapters row holder with its label and disease text box from the row view. It
 * is created through ButterKnife.bind in the holder's constructor.
 */
package com.dorsarix.health.ui.auth.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class CreateRolesAdapters$ViewHolder_ViewBinding implements Unbinder {
  private CreateRolesAdapters.ViewHolder target;

  public CreateRolesAdapters$ViewHolder_ViewBinding(CreateRolesAdapters.ViewHolder target, View source) {
    this.target = target;

    // Both lookups throw if the row layout lacks the id or the view there has another type.
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.mEtDisease = Utils.findRequiredViewAsType(source, R.id.et_disease, "field 'mEtDisease'", EditText.class);
  }

  @Override
  public void unbind() {
    CreateRolesAdapters.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw.
    this.target = null;

    target.mTvLabel = null;
    target.mEtDisease = null;
  }
}
