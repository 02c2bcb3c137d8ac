/*
 * Binds ApplyActivity's phone box and commit button. The button is kept as a field, and its taps
 * go to onViewClicked through a debouncing listener. unbind clears both fields and the listener,
 * and a second call throws.
 */
package com.dorsarix.health.ui.manager;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class ApplyActivity_ViewBinding implements Unbinder {
  private ApplyActivity target;

  private View viewBtnCommit;

  /**
   * The search starts at the decor view, so this constructor only works once the activity's layout
   * has been set on its window.
   */
  public ApplyActivity_ViewBinding(ApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyActivity_ViewBinding(final ApplyActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // The view is looked up once, then cast to Button for the field and reused as the click
    // source.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mBtnCommit = null;

    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
