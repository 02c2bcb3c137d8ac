/*
 * Ties SettingActivity to its layout. The constructor looks up nine clickable views by id and
 * gives each its own debouncing listener that calls target.onClcik with the clicked view, so the
 * activity switches on the id. It also stores each view so unbind() can remove the listener from
 * exactly those views. A missing id stops binding with an exception at that lookup, leaving the
 * views after it unbound.
 */
package com.dorsarix.health.ui.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

/**
 * Binds ll and sends clicks on eight setting rows and the logout button to target.onClcik. unbind()
 * reverses this and may run only once.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These nine fields exist only for unbind(); the activity holds none of these views itself.
   */
  private View viewRlHelpCenter;

  private View viewRlContactCustomerService;

  private View viewRlVersionInformation;

  private View viewRlAboutUs;

  private View viewRlCheckUpdate;

  private View viewBtnLogout;

  private View viewRlUser;

  private View viewRlPrivacy;

  private View viewRlCancel;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.ll is missing or is not a LinearLayout; the quoted text names the field in
    // that message.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // The method description only labels the exception thrown when the row is missing.
    view = Utils.findRequiredView(source, R.id.rl_help_center, "method 'onClcik'");
    viewRlHelpCenter = view;
    // Debouncing collapses rapid repeated taps into one call, so a quick double tap on logout is
    // not sent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contact_customer_service, "method 'onClcik'");
    viewRlContactCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version_information, "method 'onClcik'");
    viewRlVersionInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onClcik'");
    viewRlAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_update, "method 'onClcik'");
    viewRlCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClcik'");
    viewBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user, "method 'onClcik'");
    viewRlUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy, "method 'onClcik'");
    viewRlPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancel, "method 'onClcik'");
    viewRlCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind() fail at the check above.
    this.target = null;

    // Nulling the field drops the activity's reference to the layout view after unbinding.
    target.ll = null;

    // Each removal is paired with nulling the stored view, so this binding holds no view or
    // listener afterwards.
    viewRlHelpCenter.setOnClickListener(null);
    viewRlHelpCenter = null;
    viewRlContactCustomerService.setOnClickListener(null);
    viewRlContactCustomerService = null;
    viewRlVersionInformation.setOnClickListener(null);
    viewRlVersionInformation = null;
    viewRlAboutUs.setOnClickListener(null);
    viewRlAboutUs = null;
    viewRlCheckUpdate.setOnClickListener(null);
    viewRlCheckUpdate = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
    viewRlUser.setOnClickListener(null);
    viewRlUser = null;
    viewRlPrivacy.setOnClickListener(null);
    viewRlPrivacy = null;
    viewRlCancel.setOnClickListener(null);
    viewRlCancel = null;
  }
}
