/*
 * Connects ContactCustomerServiceActivity to its layout by storing the mailbox TextView and the
 * RecyclerView in its fields. There are no click bindings, so unbind only clears those two fields.
 */
package com.dorsarix.health.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

/**
 * Binds the mailbox line and the contact list of ContactCustomerServiceActivity.
 */
public class ContactCustomerServiceActivity_ViewBinding implements Unbinder {
  private ContactCustomerServiceActivity target;

  public ContactCustomerServiceActivity_ViewBinding(ContactCustomerServiceActivity target) {
    // Searches from the decor view, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ContactCustomerServiceActivity_ViewBinding(ContactCustomerServiceActivity target, View source) {
    this.target = target;

    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    // Both lookups throw if their id is absent or has another view type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContactCustomerServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A cleared target marks the binding as spent, so a repeated unbind throws.
    this.target = null;

    target.tvEmail = null;
    target.listView = null;
  }
}
