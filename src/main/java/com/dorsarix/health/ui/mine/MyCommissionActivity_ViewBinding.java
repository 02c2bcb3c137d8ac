/*
 * Connects MyCommissionActivity to its layout by storing the amount and invited-person TextViews
 * in its fields. It routes the invite-friend and commission-details buttons to onClick through
 * debouncing listeners. unbind clears both fields and both listeners, and it throws if it is
 * called twice.
 */
package com.dorsarix.health.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

/**
 * Binds the totals of MyCommissionActivity and its invite and details buttons.
 */
public class MyCommissionActivity_ViewBinding implements Unbinder {
  private MyCommissionActivity target;

  private View viewBtnInviteFriend;
  private View viewBtnCommissionDetails;

  public MyCommissionActivity_ViewBinding(MyCommissionActivity target) {
    // The decor view is the search root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public MyCommissionActivity_ViewBinding(final MyCommissionActivity target, View source) {
    this.target = target;

    View view;
    // Both field lookups throw with the quoted name if the id is missing or is not a TextView.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvInvitePerson = Utils.findRequiredViewAsType(source, R.id.tv_invite_person, "field 'tvInvitePerson'", TextView.class);
    // The buttons have no fields in the activity, so this binding holds them to remove their
    // listeners later.
    view = Utils.findRequiredView(source, R.id.btn_invite_friend, "method 'onClick'");
    viewBtnInviteFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One onClick serves both buttons and has to tell them apart by the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commission_details, "method 'onClick'");
    viewBtnCommissionDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCommissionActivity target = this.target;
    // Fails on a second unbind, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvInvitePerson = null;

    viewBtnInviteFriend.setOnClickListener(null);
    viewBtnInviteFriend = null;
    viewBtnCommissionDetails.setOnClickListener(null);
    viewBtnCommissionDetails = null;
  }
}
