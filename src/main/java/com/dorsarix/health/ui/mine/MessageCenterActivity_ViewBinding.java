/*
 * Connects MessageCenterActivity to its layout by storing the list, the refresh layout, the edit
 * toggle text, the bottom bar and the select-all box in its fields. It routes clicks on tv_right,
 * cb_select_all and tv_delete to onClick through debouncing listeners. unbind clears all five
 * fields and the three listeners, and it may run only once.
 */
package com.dorsarix.health.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;
import com.library.widget.refreshlayout.RefreshLayout;

/**
 * Binds the list, the edit toggle and the delete bar of MessageCenterActivity. All three
 * click targets go to its onClick.
 */
public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  private View viewTvRight;
  private View viewTvDelete;
  private View viewCbSelectAll;

  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted name if its id is missing or the view has the
    // wrong type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    // tv_right is both a field and a click target, so it is found once as a plain View and then
    // cast. The error text names both roles.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    // The cast throws if the view under tv_right is not a TextView.
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll' and method 'onClick'");
    // Same pattern as tv_right: a single lookup serves both the CheckBox field and its click
    // listener.
    target.cbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    viewCbSelectAll = view;
    // The click is handled by onClick; the CheckBox still toggles its own checked state, as
    // CheckBox does on a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_delete has no field in the activity, so it is kept only here for unbind to release.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageCenterActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mRefreshLayout = null;
    target.tvRight = null;
    target.llBottom = null;
    target.cbSelectAll = null;

    // The three listeners capture the activity, so clearing them releases it from the views.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewCbSelectAll.setOnClickListener(null);
    viewCbSelectAll = null;
  }
}
