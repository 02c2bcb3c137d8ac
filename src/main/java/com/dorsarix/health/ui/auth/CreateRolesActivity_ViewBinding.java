/*
 * Connects CreateRolesActivity to its layout by looking up the list, the name field, and the sex
 * and age labels. Clicks on the finish button and on the sex and age rows all go to the one
 * onViewClicked method, which receives the clicked view. The clickable views are kept in fields so
 * unbind can detach their listeners. Construction must follow setting the layout, since each
 * required lookup throws when its id is absent.
 */
package com.dorsarix.health.ui.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;
import com.library.widget.NListView;

public class CreateRolesActivity_ViewBinding implements Unbinder {
  private CreateRolesActivity target;

  /**
   * These hold the clickable views that the activity has no fields for. Without them, unbind could
   * not remove their listeners.
   */
  private View viewBtnFinish;
  private View viewLlSex;
  private View viewLlAge;

  public CreateRolesActivity_ViewBinding(CreateRolesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateRolesActivity_ViewBinding(final CreateRolesActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field, when the id is missing or the view has
    // another type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", NListView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
    viewBtnFinish = view;
    // DebouncingOnClickListener shares one enabled flag among all such listeners and re-enables it
    // in a task posted to the main thread. A quick double tap, or taps on two bound views in the
    // same frame, therefore reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onViewClicked'");
    viewLlSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_age, "method 'onViewClicked'");
    viewLlAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes a second unbind throw instead of
    // running again.
    CreateRolesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.etName = null;
    target.tvSex = null;
    target.tvAge = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so these
    // views no longer hold it after unbind.
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
    viewLlSex.setOnClickListener(null);
    viewLlSex = null;
    viewLlAge.setOnClickListener(null);
    viewLlAge = null;
  }
}
