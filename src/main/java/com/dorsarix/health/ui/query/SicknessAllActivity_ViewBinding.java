/*
 * Butter Knife binding for SicknessAllActivity. The constructor looks up the search box and the
 * list into the activity's fields, and gives the minus and add icons debounced click listeners
 * that both call onViewClicked with the clicked view. unbind clears those fields and listeners and
 * may run only once.
 */
package com.dorsarix.health.ui.query;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class SicknessAllActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private SicknessAllActivity target;

  /**
   * Kept so unbind can remove the click listener again.
   */
  private View viewIvMinus;

  private View viewIvAdd;

  public SicknessAllActivity_ViewBinding(SicknessAllActivity target) {
    // Binds against the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SicknessAllActivity_ViewBinding(final SicknessAllActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or of another type, and the string names the field in that
    // message.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_minus, "method 'onViewClicked'");
    viewIvMinus = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SicknessAllActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mLv = null;

    viewIvMinus.setOnClickListener(null);
    viewIvMinus = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
  }
}
