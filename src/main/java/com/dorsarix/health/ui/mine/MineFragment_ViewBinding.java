/*
 * Connects MineFragment to its inflated layout. It finds six views by id, casts them, and assigns
 * them to the fragment's fields. It gives twelve views a debounced click listener that forwards to
 * MineFragment.onClick, which switches on the view id. Each clickable view is also kept in a field
 * here so that unbind can detach its listener and drop the references; a second unbind throws.
 */
package com.dorsarix.health.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;
import com.library.widget.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes it the marker that bindings are already cleared.
   */
  private MineFragment target;

  private View avatarView;

  private View mineCaseView;

  private View equipmentView;

  private View messageView;

  private View userDataView;

  private View evaluateView;

  private View walletView;

  private View commissionView;

  private View couponView;

  private View orderView;

  private View shopView;

  private View settingView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error. castView then checks that the view is a
    // CircleImageView.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    avatarView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap opens at most one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvName has no click handler, so it is found and cast in one call and is not kept here.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The same view object serves as the fragment's field and as the click source, so the listener
    // stays attached when MineFragment moves these two rows to other parents.
    view = Utils.findRequiredView(source, R.id.ll_mine_case, "field 'mLlMineCase' and method 'onClick'");
    target.mLlMineCase = Utils.castView(view, R.id.ll_mine_case, "field 'mLlMineCase'", LinearLayout.class);
    mineCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_equipment, "field 'mLlMyEquipment' and method 'onClick'");
    target.mLlMyEquipment = Utils.castView(view, R.id.ll_my_equipment, "field 'mLlMyEquipment'", LinearLayout.class);
    equipmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mLl1 and mLl2 are only containers for the reordered rows and get no listener.
    target.mLl1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'mLl1'", LinearLayout.class);
    target.mLl2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'mLl2'", LinearLayout.class);
    // These rows are bound only for clicks, so the fragment holds no field for them.
    view = Utils.findRequiredView(source, R.id.ll_mine_message, "method 'onClick'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_data, "method 'onClick'");
    userDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_evaluate, "method 'onClick'");
    evaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_wallet, "method 'onClick'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commission_manage, "method 'onClick'");
    commissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onClick'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_order, "method 'onClick'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_information, "method 'onClick'");
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_seting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Guard makes a repeated unbind fail instead of dereferencing views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases its references to the layout's views.
    target.ivAvatar = null;
    target.tvName = null;
    target.mLlMineCase = null;
    target.mLlMyEquipment = null;
    target.mLl1 = null;
    target.mLl2 = null;

    // Each listener captures the fragment, so detaching it stops clicks from reaching a fragment
    // whose views are gone.
    avatarView.setOnClickListener(null);
    avatarView = null;
    mineCaseView.setOnClickListener(null);
    mineCaseView = null;
    equipmentView.setOnClickListener(null);
    equipmentView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    userDataView.setOnClickListener(null);
    userDataView = null;
    evaluateView.setOnClickListener(null);
    evaluateView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    commissionView.setOnClickListener(null);
    commissionView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
