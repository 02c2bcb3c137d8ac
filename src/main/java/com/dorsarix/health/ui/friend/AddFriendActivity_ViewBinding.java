/*
 * Binds AddFriendActivity's phone box and two clickable views, the right-hand title text and the
 * invite text. Both are routed to the same onViewClicked, which receives the clicked view so it
 * can tell them apart. unbind clears the two fields, removes both listeners and throws on a second
 * call.
 */
package com.dorsarix.health.ui.friend;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  private View viewTvRight;
  private View viewTvGoInvite;

  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // This view is both stored in mTvRight and given a click handler, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The invite view has a handler but no field on the activity. The reference in viewTvGoInvite
    // is the only one kept for removing its listener in unbind.
    view = Utils.findRequiredView(source, R.id.tv_go_invite, "method 'onViewClicked'");
    viewTvGoInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mTvRight = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvGoInvite.setOnClickListener(null);
    viewTvGoInvite = null;
  }
}
