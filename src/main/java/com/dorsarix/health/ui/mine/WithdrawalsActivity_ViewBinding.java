/*
 * Binds WithdrawalsActivity's two ImageView fields and the amount EditText by id, and routes taps
 * on three views to the activity's onClick. The constructor looks each view up in the source view
 * and throws if one is missing or has the wrong type. The clickable views are kept in fields so
 * that unbind can remove their listeners. unbind clears everything once, and a second call throws
 * IllegalStateException.
 */
package com.dorsarix.health.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class WithdrawalsActivity_ViewBinding implements Unbinder {
  private WithdrawalsActivity target;

  private View llWithdrawalsWechat;

  private View llWithdrawalsAlipay;

  private View btnFinish;

  public WithdrawalsActivity_ViewBinding(WithdrawalsActivity target) {
    // This constructor uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalsActivity_ViewBinding(final WithdrawalsActivity target, View source) {
    this.target = target;

    View view;
    // The quoted string names the field in the error thrown when a view cannot be found.
    target.ivWithdrawalsWechat = Utils.findRequiredViewAsType(source, R.id.iv_withdrawals_wechat, "field 'ivWithdrawalsWechat'", ImageView.class);
    target.ivWithdrawalsAlipay = Utils.findRequiredViewAsType(source, R.id.iv_withdrawals_alipay, "field 'ivWithdrawalsAlipay'", ImageView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_withdrawals_wechat, "method 'onClick'");
    llWithdrawalsWechat = view;
    // The two option rows and the finish button all forward to the same target.onClick, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_withdrawals_alipay, "method 'onClick'");
    llWithdrawalsAlipay = view;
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
    WithdrawalsActivity target = this.target;
    // target is nulled before the fields are cleared, and that is what makes a repeated unbind
    // fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWithdrawalsWechat = null;
    target.ivWithdrawalsAlipay = null;
    target.etAmount = null;

    // The listeners are detached so the views stop referencing the activity after unbind.
    llWithdrawalsWechat.setOnClickListener(null);
    llWithdrawalsWechat = null;
    llWithdrawalsAlipay.setOnClickListener(null);
    llWithdrawalsAlipay = null;
    btnFinish.setOnClickListener(null);
    btnFinish = null;
  }
}
