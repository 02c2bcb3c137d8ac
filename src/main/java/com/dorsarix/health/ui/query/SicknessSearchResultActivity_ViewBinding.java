/*
 * Butter Knife binding for SicknessSearchResultActivity. The constructor looks up the list into
 * the activity's field and gives the minus and add icons debounced click listeners that both call
 * onViewClicked. unbind clears the field and both listeners and throws if run a second time.
 */
package com.dorsarix.health.ui.query;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class SicknessSearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; null afterwards marks the bindings as cleared.
   */
  private SicknessSearchResultActivity target;

  private View viewIvMinus;

  private View viewIvAdd;

  public SicknessSearchResultActivity_ViewBinding(SicknessSearchResultActivity target) {
    // Searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SicknessSearchResultActivity_ViewBinding(final SicknessSearchResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the view is missing or not a ListView.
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
    SicknessSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;

    viewIvMinus.setOnClickListener(null);
    viewIvMinus = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
  }
}
