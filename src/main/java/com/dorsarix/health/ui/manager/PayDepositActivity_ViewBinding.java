/*
 * ButterKnife binder for PayDepositActivity: the constructor fills the activity's five image and
 * text fields from the view tree and attaches click listeners to five rows, each forwarding to
 * target.onClick. unbind reverses this, clearing fields and listeners, and can run only once per
 * binder.
 */
package com.dorsarix.health.ui.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class PayDepositActivity_ViewBinding implements Unbinder {
  private PayDepositActivity target;

  private View goJiaonaView;

  private View llWechatPayView;

  private View llZfbPayView;

  private View llYuerPayView;

  private View llYuerZingView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public PayDepositActivity_ViewBinding(PayDepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayDepositActivity_ViewBinding(final PayDepositActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is missing or the view
    // has another type.
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mIvWechatPay = Utils.findRequiredViewAsType(source, R.id.iv_wechat_pay, "field 'mIvWechatPay'", ImageView.class);
    target.mIvZfbPay = Utils.findRequiredViewAsType(source, R.id.iv_zfb_pay, "field 'mIvZfbPay'", ImageView.class);
    target.mIvYuerPay = Utils.findRequiredViewAsType(source, R.id.iv_yuer_pay, "field 'mIvYuerPay'", ImageView.class);
    target.mIvZxingPay = Utils.findRequiredViewAsType(source, R.id.iv_yuer_zing, "field 'mIvZxingPay'", ImageView.class);
    View view;
    // Each clickable view is kept in a field so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.go_jiaona, "method 'onClick'");
    goJiaonaView = view;
    // The debouncing listener drops repeat taps that arrive before the previous tap has been
    // handled, so one burst of taps on submit sends one order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_pay, "method 'onClick'");
    llWechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zfb_pay, "method 'onClick'");
    llZfbPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yuer_pay, "method 'onClick'");
    llYuerPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yuer_zing, "method 'onClick'");
    llYuerZingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears bound fields and listeners so the views no longer reach the activity.
   */
  @Override
  public void unbind() {
    PayDepositActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAmount = null;
    target.mIvWechatPay = null;
    target.mIvZfbPay = null;
    target.mIvYuerPay = null;
    target.mIvZxingPay = null;

    goJiaonaView.setOnClickListener(null);
    goJiaonaView = null;
    llWechatPayView.setOnClickListener(null);
    llWechatPayView = null;
    llZfbPayView.setOnClickListener(null);
    llZfbPayView = null;
    llYuerPayView.setOnClickListener(null);
    llYuerPayView = null;
    llYuerZingView.setOnClickListener(null);
    llYuerZingView = null;
  }
}
