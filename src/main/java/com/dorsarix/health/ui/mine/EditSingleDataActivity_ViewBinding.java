/*
 * Connects EditSingleDataActivity to its layout by storing its single EditText in etInputValue. It
 * wires the finish button to onClick through a debouncing listener. unbind clears the field and
 * the listener, and it throws if it runs again.
 */
package com.dorsarix.health.ui.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

/**
 * Binds the input of EditSingleDataActivity and its finish button.
 */
public class EditSingleDataActivity_ViewBinding implements Unbinder {
  private EditSingleDataActivity target;

  private View viewBtnFinish;

  public EditSingleDataActivity_ViewBinding(EditSingleDataActivity target) {
    // The decor view is the search root, so the activity's content must be set before this is
    // called.
    this(target, target.getWindow().getDecorView());
  }

  public EditSingleDataActivity_ViewBinding(final EditSingleDataActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if et_input_value is missing or is not an EditText.
    target.etInputValue = Utils.findRequiredViewAsType(source, R.id.et_input_value, "field 'etInputValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
    viewBtnFinish = view;
    // The debounce stops two quick taps from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditSingleDataActivity target = this.target;
    // The target is null after the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputValue = null;

    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
  }
}
