/*
 * Binds ChatFragment's message list and text box, and routes taps on the send view to
 * onViewClicked. Only the constructor that takes a source view exists, because a fragment has no
 * window of its own to search. unbind clears the fields and the send listener, and throws if
 * called twice.
 */
package com.dorsarix.health.ui.friend;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  private View viewTvSend;

  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // The send view has no field, so viewTvSend holds it only so its listener can be removed in
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.mEtContent = null;

    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
  }
}
