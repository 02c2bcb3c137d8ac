/*
 * Binds OrderRentFragment's pager, five label TextViews and five indicator Views from the inflated
 * layout. It also gives each of the five header containers a click listener that forwards to the
 * fragment's onClick. unbind clears all those fields, removes the listeners and drops its own
 * references. After that, a second unbind throws.
 */
package com.dorsarix.health.ui.mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class OrderRentFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to spot a repeat call.
   */
  private OrderRentFragment target;

  /**
   * Holds the five clicked containers so unbind can remove their listeners later.
   */
  private View viewAllClick;
  private View viewInLeaseClick;
  private View viewLeaseEndsClick;
  private View viewLeaseToPermanentClick;
  private View viewTuiRentClick;

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is missing from the layout, so a
   * bad layout fails here rather than later with a null field.
   */
  public OrderRentFragment_ViewBinding(final OrderRentFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    // The indicators are bound as plain View because the fragment only changes their visibility.
    target.viewAll = Utils.findRequiredView(source, R.id.view_all, "field 'viewAll'");
    target.tvInLease = Utils.findRequiredViewAsType(source, R.id.tv_in_lease, "field 'tvInLease'", TextView.class);
    target.viewInLease = Utils.findRequiredView(source, R.id.view_in_lease, "field 'viewInLease'");
    target.tvLeaseEnds = Utils.findRequiredViewAsType(source, R.id.tv_lease_ends, "field 'tvLeaseEnds'", TextView.class);
    target.viewLeaseEnds = Utils.findRequiredView(source, R.id.view_lease_ends, "field 'viewLeaseEnds'");
    target.tvLeaseToPermanent = Utils.findRequiredViewAsType(source, R.id.tv_lease_to_permanent, "field 'tvLeaseToPermanent'", TextView.class);
    target.viewLeaseToPermanent = Utils.findRequiredView(source, R.id.view_lease_to_permanent, "field 'viewLeaseToPermanent'");
    target.tvTuiRent = Utils.findRequiredViewAsType(source, R.id.tv_tui_rent, "field 'tvTuiRent'", TextView.class);
    target.viewTuiRent = Utils.findRequiredView(source, R.id.view_tui_rent, "field 'viewTuiRent'");
    viewAllClick = Utils.findRequiredView(source, R.id.ll_all, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap on a header
    // reaches onClick once.
    viewAllClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked container itself, so the fragment's switch on getId() decides which
        // tab to show.
        target.onClick(p0);
      }
    });
    viewInLeaseClick = Utils.findRequiredView(source, R.id.ll_in_lease, "method 'onClick'");
    viewInLeaseClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewLeaseEndsClick = Utils.findRequiredView(source, R.id.ll_lease_ends, "method 'onClick'");
    viewLeaseEndsClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewLeaseToPermanentClick = Utils.findRequiredView(source, R.id.ll_lease_to_permanent, "method 'onClick'");
    viewLeaseToPermanentClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewTuiRentClick = Utils.findRequiredView(source, R.id.ll_tui_rent, "method 'onClick'");
    viewTuiRentClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderRentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind hits the check above and throws.
    this.target = null;

    target.viewPager = null;
    target.tvAll = null;
    target.viewAll = null;
    target.tvInLease = null;
    target.viewInLease = null;
    target.tvLeaseEnds = null;
    target.viewLeaseEnds = null;
    target.tvLeaseToPermanent = null;
    target.viewLeaseToPermanent = null;
    target.tvTuiRent = null;
    target.viewTuiRent = null;

    // Each listener holds the captured fragment, so removing the listeners stops the header views
    // from keeping it reachable.
    viewAllClick.setOnClickListener(null);
    viewAllClick = null;
    viewInLeaseClick.setOnClickListener(null);
    viewInLeaseClick = null;
    viewLeaseEndsClick.setOnClickListener(null);
    viewLeaseEndsClick = null;
    viewLeaseToPermanentClick.setOnClickListener(null);
    viewLeaseToPermanentClick = null;
    viewTuiRentClick.setOnClickListener(null);
    viewTuiRentClick = null;
  }
}
