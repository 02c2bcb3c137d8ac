/*
 * Binds four row views of a message item onto the holder's fields in the constructor, and nulls
 * them again in unbind so the holder stops referencing the row. Each lookup throws if its id is
 * missing from the row layout, and unbind may run only once.
 */
package com.dorsarix.health.ui.mine.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

/**
 * Looks up the views of one MessageCenterAdapter.ViewHolder and releases them in unbind.
 */
public class MessageCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageCenterAdapter.ViewHolder target;

  public MessageCenterAdapter$ViewHolder_ViewBinding(MessageCenterAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    // ll_content is kept as a plain View, so only its presence is checked, not its class; the
    // other three lookups also throw on a view of another class.
    target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageCenterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbSelect = null;
    target.llContent = null;
    target.tvMessageTitle = null;
    target.tvTime = null;
  }
}
