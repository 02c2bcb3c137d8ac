/*
 * Connects RechargeActivity to its inflated layout. The constructor fills the activity's grid
 * field and its three payment-icon fields. It routes clicks on the recharge button and the three
 * payment rows to the one target.onClick, which tells them apart by view id. The clicked views are
 * kept here so unbind() can detach their listeners, and unbind() works only once per binding.
 */
package com.dorsarix.health.ui.mine;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * Held only so unbind() can remove this view's listener; the activity has no field for it.
   */
  private View viewBtnNowRecharge;

  private View viewLlWechatPay;

  private View viewLlAlipayPay;

  private View viewLlZxingPay;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the member in that error.
    target.nGridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'nGridView'", GridView.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat_pay, "field 'ivWechat'", ImageView.class);
    target.ivAlipayPay = Utils.findRequiredViewAsType(source, R.id.iv_alipay_pay, "field 'ivAlipayPay'", ImageView.class);
    target.ivZxingPay = Utils.findRequiredViewAsType(source, R.id.iv_zxing_pay, "field 'ivZxingPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_now_recharge, "method 'onClick'");
    viewBtnNowRecharge = view;
    // The debouncing listener collapses taps in quick succession into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_pay, "method 'onClick'");
    viewLlWechatPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay_pay, "method 'onClick'");
    viewLlAlipayPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zxing_pay, "method 'onClick'");
    viewLlZxingPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind() fails here instead of reaching the views that were already set to null
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nGridView = null;
    target.ivWechat = null;
    target.ivAlipayPay = null;
    target.ivZxingPay = null;

    viewBtnNowRecharge.setOnClickListener(null);
    viewBtnNowRecharge = null;
    viewLlWechatPay.setOnClickListener(null);
    viewLlWechatPay = null;
    viewLlAlipayPay.setOnClickListener(null);
    viewLlAlipayPay = null;
    viewLlZxingPay.setOnClickListener(null);
    viewLlZxingPay = null;
  }
}
