/*
 * Connects EditSexActivity's two check-mark images and three clickable views to the activity. The
 * constructor finds each view under the source root. It stores the images in the activity's fields
 * and the clickable views in this binder's own fields. All three clicks go to the one onClick
 * method, which tells them apart by view id, and unbind clears the fields and detaches the
 * listeners.
 */
package com.dorsarix.health.ui.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class EditSexActivity_ViewBinding implements Unbinder {
  private EditSexActivity target;

  /**
   * Kept so that unbind can remove the listener from each clickable view.
   */
  private View rlBoy;

  private View rlGirl;

  private View btnFinish;

  public EditSexActivity_ViewBinding(EditSexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditSexActivity_ViewBinding(final EditSexActivity target, View source) {
    this.target = target;

    View view;
    target.ivBoy = Utils.findRequiredViewAsType(source, R.id.iv_boy, "field 'ivBoy'", ImageView.class);
    target.ivGirl = Utils.findRequiredViewAsType(source, R.id.iv_girl, "field 'ivGirl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_boy, "method 'onClick'");
    rlBoy = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before its reset has run on
    // the main thread, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_girl, "method 'onClick'");
    rlGirl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
    btnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditSexActivity target = this.target;
    // Throws on a second call because target is already null, so the listeners are detached only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBoy = null;
    target.ivGirl = null;

    rlBoy.setOnClickListener(null);
    rlBoy = null;
    rlGirl.setOnClickListener(null);
    rlGirl = null;
    btnFinish.setOnClickListener(null);
    btnFinish = null;
  }
}
