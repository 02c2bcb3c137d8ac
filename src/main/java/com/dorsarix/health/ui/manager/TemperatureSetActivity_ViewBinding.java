/*
 * Binds the temperature screen's views and its complete-button click to a TemperatureSetActivity,
 * and undoes all of it in unbind.
 */
package com.dorsarix.health.ui.manager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;
import com.dorsarix.health.widget.TemSetView;

public class TemperatureSetActivity_ViewBinding implements Unbinder {
  private TemperatureSetActivity target;

  private View viewBtnComplete;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public TemperatureSetActivity_ViewBinding(TemperatureSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemperatureSetActivity_ViewBinding(final TemperatureSetActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or has the wrong type, so a broken layout
    // fails here rather than later.
    target.mTemView = Utils.findRequiredViewAsType(source, R.id.tem_view, "field 'mTemView'", TemSetView.class);
    target.mLlTem = Utils.findRequiredViewAsType(source, R.id.ll_tem, "field 'mLlTem'", LinearLayout.class);
    target.mTvH = Utils.findRequiredViewAsType(source, R.id.tv_h, "field 'mTvH'", TextView.class);
    target.mTvM = Utils.findRequiredViewAsType(source, R.id.tv_m, "field 'mTvM'", TextView.class);
    target.mTvTem = Utils.findRequiredViewAsType(source, R.id.tv_tem, "field 'mTvTem'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    viewBtnComplete = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap cannot send the device
    // command twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TemperatureSetActivity target = this.target;
    // Unbinding works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTemView = null;
    target.mLlTem = null;
    target.mTvH = null;
    target.mTvM = null;
    target.mTvTem = null;

    // Detaches the listener so the button no longer refers back to the activity.
    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
  }
}
