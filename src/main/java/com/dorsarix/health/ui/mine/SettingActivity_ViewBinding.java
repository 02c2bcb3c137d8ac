package com.dorsarix.health.ui.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

/**
 * Binds ll and sends clicks on nine setting rows and the logout button to target.onClcik. unbind()
 * reverses this and may run only once.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view7f080166;

  private View view7f080164;

  private View view7f08016e;

  private View view7f08015e;

  private View view7f080163;

  private View view7f08003f;

  private View view7f08016d;

  private View view7f080169;

  private View view7f080161;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks an id or the view has another type, so every bound id must exist
    // in activity_setting.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // Each clickable view is kept in its own field so unbind() can detach it. Adding a row needs a
    // field, a binding here and a matching line in unbind().
    view = Utils.findRequiredView(source, R.id.rl_help_center, "method 'onClcik'");
    view7f080166 = view;
    // The debouncing listener keeps a quick double tap from, for example, sending two logout
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contact_customer_service, "method 'onClcik'");
    view7f080164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version_information, "method 'onClcik'");
    view7f08016e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onClcik'");
    view7f08015e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_update, "method 'onClcik'");
    view7f080163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClcik'");
    view7f08003f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user, "method 'onClcik'");
    view7f08016d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy, "method 'onClcik'");
    view7f080169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancel, "method 'onClcik'");
    view7f080161 = view;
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
    // Calling unbind() twice throws. The target field is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;

    // Removing each listener releases the reference the anonymous listener holds on the activity.
    view7f080166.setOnClickListener(null);
    view7f080166 = null;
    view7f080164.setOnClickListener(null);
    view7f080164 = null;
    view7f08016e.setOnClickListener(null);
    view7f08016e = null;
    view7f08015e.setOnClickListener(null);
    view7f08015e = null;
    view7f080163.setOnClickListener(null);
    view7f080163 = null;
    view7f08003f.setOnClickListener(null);
    view7f08003f = null;
    view7f08016d.setOnClickListener(null);
    view7f08016d = null;
    view7f080169.setOnClickListener(null);
    view7f080169 = null;
    view7f080161.setOnClickListener(null);
    view7f080161 = null;
  }
}
