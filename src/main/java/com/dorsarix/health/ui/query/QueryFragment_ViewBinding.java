/*
 * Binds five views of the query fragment and sends taps on tv_jb and tv_xw to the same
 * onViewClicked(View), which gets the tapped view to tell them apart. The two clickable views are
 * also kept in their own fields, so unbind can remove their listeners after nulling the fragment's
 * fields.
 */
package com.dorsarix.health.ui.query;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class QueryFragment_ViewBinding implements Unbinder {
  private QueryFragment target;

  private View viewTvJb;
  private View viewTvXw;

  public QueryFragment_ViewBinding(final QueryFragment target, View source) {
    this.target = target;

    View view;
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // The lookup fails if the id is missing and the cast fails if the view is not a TextView; the
    // message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_jb, "field 'mTvJb' and method 'onViewClicked'");
    target.mTvJb = Utils.castView(view, R.id.tv_jb, "field 'mTvJb'", TextView.class);
    viewTvJb = view;
    // The debouncing listener drops a repeated tap until the first has been handled, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xw, "field 'mTvXw' and method 'onViewClicked'");
    target.mTvXw = Utils.castView(view, R.id.tv_xw, "field 'mTvXw'", TextView.class);
    viewTvXw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QueryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtSearch = null;
    target.mTvJb = null;
    target.mTvXw = null;

    viewTvJb.setOnClickListener(null);
    viewTvJb = null;
    viewTvXw.setOnClickListener(null);
    viewTvXw = null;
  }
}
