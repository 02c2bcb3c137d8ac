/*
 * Connects SicknessXWSearchResultActivity's annotated fields and tab click handler to views in its
 * layout, and undoes that on unbind. The constructor looks up each required view by id and stores
 * it into the activity's field. It then wires the three tab containers to onViewClicked through
 * ButterKnife's DebouncingOnClickListener, which drops a click arriving too soon after the
 * previous one. The tab views are kept here so unbind can detach their listeners.
 */
package com.dorsarix.health.ui.query;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class SicknessXWSearchResultActivity_ViewBinding implements Unbinder {
  private SicknessXWSearchResultActivity target;

  private View viewLlAll;

  private View viewLlXw;

  private View viewLlSickness;

  public SicknessXWSearchResultActivity_ViewBinding(SicknessXWSearchResultActivity target) {
    // When no source view is given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SicknessXWSearchResultActivity_ViewBinding(final SicknessXWSearchResultActivity target,
      View source) {
    this.target = target;

    // findRequiredView lookups throw if the id is absent from source, so a layout missing any of
    // these ids fails at bind time.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
    target.mVLine1 = Utils.findRequiredView(source, R.id.v_line1, "field 'mVLine1'");
    target.mTvXw = Utils.findRequiredViewAsType(source, R.id.tv_xw, "field 'mTvXw'", TextView.class);
    target.mVLine2 = Utils.findRequiredView(source, R.id.v_line2, "field 'mVLine2'");
    target.mTvSickness = Utils.findRequiredViewAsType(source, R.id.tv_sickness, "field 'mTvSickness'", TextView.class);
    target.mVLine3 = Utils.findRequiredView(source, R.id.v_line3, "field 'mVLine3'");
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mTvNoResult'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'onViewClicked'");
    viewLlAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xw, "method 'onViewClicked'");
    viewLlXw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sickness, "method 'onViewClicked'");
    viewLlSickness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SicknessXWSearchResultActivity target = this.target;
    // A second unbind call is rejected. target is cleared before the fields so this binding holds
    // no reference to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvAll = null;
    target.mVLine1 = null;
    target.mTvXw = null;
    target.mVLine2 = null;
    target.mTvSickness = null;
    target.mVLine3 = null;
    target.mLv = null;
    target.mTvNoResult = null;

    // Removing the listeners stops the tab views from calling back into the unbound activity.
    viewLlAll.setOnClickListener(null);
    viewLlAll = null;
    viewLlXw.setOnClickListener(null);
    viewLlXw = null;
    viewLlSickness.setOnClickListener(null);
    viewLlSickness = null;
  }
}
