/*
 * Binds SetPasswordActivity's next-step button and password box to its fields, and sends taps on
 * the button to onViewClicked. The constructor looks the views up, so it can only run once the
 * activity's layout is in place. unbind undoes the binding once; a second call throws.
 */
package com.dorsarix.health.ui.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  private View viewNextStep;

  /**
   * The search starts at the window's decor view, so ids are found anywhere in the activity's
   * layout.
   */
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once, then cast to Button for the field and reused as the click
    // source.
    view = Utils.findRequiredView(source, R.id.next_step, "field 'btnNextStep' and method 'onViewClicked'");
    target.btnNextStep = Utils.castView(view, R.id.next_step, "field 'btnNextStep'", Button.class);
    viewNextStep = view;
    // ButterKnife's debouncing listener ignores further taps until the first has been handled and
    // the main thread has moved on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNextStep = null;
    target.etPassword = null;

    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
  }
}
