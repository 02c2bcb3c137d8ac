/*
 * Binds MainActivity's query radio button and menu radio group when constructed, and clears both
 * in unbind. The one-argument constructor searches the window's decor view, so the layout must
 * already be set or the required lookups throw.
 */
package com.dorsarix.health.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.mRbQuery = Utils.findRequiredViewAsType(source, R.id.rb_query, "field 'mRbQuery'", RadioButton.class);
    target.mRgMenu = Utils.findRequiredViewAsType(source, R.id.rg_menu, "field 'mRgMenu'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // unbind works only once. A second call finds target null and throws, so each binding must be
    // unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbQuery = null;
    target.mRgMenu = null;
  }
}
