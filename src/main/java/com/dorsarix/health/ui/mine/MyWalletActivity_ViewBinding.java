/*
 * Connects MyWalletActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view under the source view and assigns the three TextView fields. It also
 * gives tv_right and the three buttons a debouncing listener that forwards to target.onClick.
 * Views kept only for their listener are stored in private fields so that unbind can detach the
 * listeners later. unbind clears the activity fields and listeners and can succeed only once.
 */
package com.dorsarix.health.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View tvRightView;
  private View btnRechargeView;
  private View btnWithdrawalsView;
  private View btnReturnTheDepositMoneyView;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // With no source given, the activity window's decor view is searched, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // tv_right is both a field and a click target, so it is looked up once, cast for the field,
    // then given a listener; the description string names both uses if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener ignores a second tap that arrives before the first click has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These display-only views are found and cast in a single call and are not kept here, since
    // they have no listener to remove.
    target.tvBlanceAmount = Utils.findRequiredViewAsType(source, R.id.tv_balance_amount, "field 'tvBlanceAmount'", TextView.class);
    target.tvTotalDeposit = Utils.findRequiredViewAsType(source, R.id.tv_total_deposit, "field 'tvTotalDeposit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onClick'");
    btnRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdrawals, "method 'onClick'");
    btnWithdrawalsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return_the_deposit_money, "method 'onClick'");
    btnReturnTheDepositMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.tvBlanceAmount = null;
    target.tvTotalDeposit = null;

    // Removing each listener drops its reference to the activity, so the views stop calling into
    // it after unbind.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
    btnWithdrawalsView.setOnClickListener(null);
    btnWithdrawalsView = null;
    btnReturnTheDepositMoneyView.setOnClickListener(null);
    btnReturnTheDepositMoneyView = null;
  }
}
