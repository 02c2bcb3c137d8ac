/*
 * Binds UserDataActivity's four TextView fields and five clickable views by id in the constructor,
 * and undoes the binding in unbind. Each clickable view gets a DebouncingOnClickListener that
 * forwards to the activity's single onClick, which then switches on the view id. The clickable
 * views are also kept in fields so that unbind can detach their listeners. unbind works only once:
 * it nulls target, so a second call throws IllegalStateException.
 */
package com.dorsarix.health.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class UserDataActivity_ViewBinding implements Unbinder {
  private UserDataActivity target;

  private View rlName;

  private View rlSex;

  private View rlAge;

  private View rlOtherDisease;

  private View btnChangePawd;

  public UserDataActivity_ViewBinding(UserDataActivity target) {
    // The one-argument form searches the window's decor view, so the ids are looked up across the
    // activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  public UserDataActivity_ViewBinding(final UserDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted description names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvDisease = Utils.findRequiredViewAsType(source, R.id.tv_disease, "field 'tvDisease'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onClick'");
    rlName = view;
    // All five listeners call the same target.onClick with the tapped view, and the debouncing
    // listener filters rapid repeat taps so they do not start two editors.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onClick'");
    rlSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_age, "method 'onClick'");
    rlAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_other_disease, "method 'onClick'");
    rlOtherDisease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_pawd, "method 'onClick'");
    btnChangePawd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserDataActivity target = this.target;
    // A null target means the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvDisease = null;

    // Each listener is removed before its field is nulled, so the views no longer hold a reference
    // to the activity.
    rlName.setOnClickListener(null);
    rlName = null;
    rlSex.setOnClickListener(null);
    rlSex = null;
    rlAge.setOnClickListener(null);
    rlAge = null;
    rlOtherDisease.setOnClickListener(null);
    rlOtherDisease = null;
    btnChangePawd.setOnClickListener(null);
    btnChangePawd = null;
  }
}
