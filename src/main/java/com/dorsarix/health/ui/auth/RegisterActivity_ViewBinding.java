/*
 * Wires RegisterActivity to its layout the way ButterKnife does. The constructor looks up each
 * needed view in source, fills mTvRight and the activity's four input fields, and gives five views
 * click listeners that all call onViewClicked. The views with listeners are kept here so that
 * unbind can detach them. unbind also nulls the activity's fields, and a second unbind throws.
 */
package com.dorsarix.health.ui.auth;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View mTvRightView;

  private View nextStepView;

  private View getCodeView;

  private View tvUserServiceTermsView;

  private View tvUserPrivacyView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no explicit root, the activity's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    mTvRightView = view;
    // The debouncing listener drops clicks that arrive before the main thread has handled the
    // previous one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType also checks the class and throws if the view is not the declared
    // type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.ckUser = Utils.findRequiredViewAsType(source, R.id.ck_user, "field 'ckUser'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.next_step, "method 'onViewClicked'");
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_code, "method 'onViewClicked'");
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_service_terms, "method 'onViewClicked'");
    tvUserServiceTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_privacy, "method 'onViewClicked'");
    tvUserPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRight = null;
    target.etPhone = null;
    target.etInviteCode = null;
    target.etCode = null;
    target.ckUser = null;

    // Detaching the listeners releases the anonymous instances that hold the activity, and the
    // view fields are cleared along with them.
    mTvRightView.setOnClickListener(null);
    mTvRightView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    tvUserServiceTermsView.setOnClickListener(null);
    tvUserServiceTermsView = null;
    tvUserPrivacyView.setOnClickListener(null);
    tvUserPrivacyView = null;
  }
}
