/*
 * Binds XWSearchActivity's annotated view fields and its start and music click handler to the
 * layout, and releases them on unbind. Each field is looked up by id and cast to its declared
 * type, failing at bind time if the view is missing. The two buttons call onViewClicked through
 * DebouncingOnClickListener, which ignores a click that comes too soon after the previous one.
 * Both buttons are kept so unbind can detach those listeners.
 */
package com.dorsarix.health.ui.query;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;
import com.dorsarix.health.widget.MyPhotoView;
import com.dorsarix.health.widget.XWView;

public class XWSearchActivity_ViewBinding implements Unbinder {
  private XWSearchActivity target;

  private View viewTvStart;

  private View viewTvMusic;

  public XWSearchActivity_ViewBinding(XWSearchActivity target) {
    // Lookups default to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public XWSearchActivity_ViewBinding(final XWSearchActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, naming the field in the message.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mXw = Utils.findRequiredViewAsType(source, R.id.xw, "field 'mXw'", XWView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvPerform = Utils.findRequiredViewAsType(source, R.id.tv_perform, "field 'mTvPerform'", TextView.class);
    target.mPv = Utils.findRequiredViewAsType(source, R.id.pv, "field 'mPv'", MyPhotoView.class);
    target.mLlZl = Utils.findRequiredViewAsType(source, R.id.ll_zl, "field 'mLlZl'", LinearLayout.class);
    target.LinWx = Utils.findRequiredViewAsType(source, R.id.lin_wx, "field 'LinWx'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'onViewClicked'");
    viewTvStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_music, "method 'onViewClicked'");
    viewTvMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XWSearchActivity target = this.target;
    // unbind may run only once; a second call throws. Every bound field is then nulled so the
    // activity keeps no view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mXw = null;
    target.mTvName = null;
    target.mTvLocation = null;
    target.mTvPerform = null;
    target.mPv = null;
    target.mLlZl = null;
    target.LinWx = null;

    // Detaching the listeners stops both buttons from calling into the unbound activity.
    viewTvStart.setOnClickListener(null);
    viewTvStart = null;
    viewTvMusic.setOnClickListener(null);
    viewTvMusic = null;
  }
}
