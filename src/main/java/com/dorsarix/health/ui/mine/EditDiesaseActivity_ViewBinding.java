/*
 * Connects EditDiesaseActivity to its layout by storing the NListView in mListView. It wires the
 * finish button to onClick through a debouncing listener. unbind clears the field and the
 * listener, and it may be called only once.
 */
package com.dorsarix.health.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;
import com.library.widget.NListView;

/**
 * Binds the disease list of EditDiesaseActivity and its finish button.
 */
public class EditDiesaseActivity_ViewBinding implements Unbinder {
  private EditDiesaseActivity target;

  private View viewBtnFinish;

  public EditDiesaseActivity_ViewBinding(EditDiesaseActivity target) {
    // Searches from the window's decor view, so the layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public EditDiesaseActivity_ViewBinding(final EditDiesaseActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once with the quoted field name if list is missing or is not an NListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", NListView.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
    viewBtnFinish = view;
    // The debounce keeps a quick double tap on finish from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditDiesaseActivity target = this.target;
    // Calling unbind twice reaches this throw, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    // Clearing the listener removes the button's hold on the activity.
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
  }
}
