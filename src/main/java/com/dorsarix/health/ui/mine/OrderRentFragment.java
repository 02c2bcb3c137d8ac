/*
 * Shows five order lists in a ViewPager under five header tabs, each made of a label TextView and
 * an indicator View. Every page is an OrderFragment built with its own type code. Swiping calls
 * setViewTabColor through onPageSelected. Tapping a header calls setViewTabColor and then moves
 * the pager to the same position. Header positions run 0 to 4 as all, in lease, lease ends, lease
 * to permanent and tui rent, and the page list is built in that order.
 */
package com.dorsarix.health.ui.mine;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.ui.mine.adapter.ViewPageAdapter;
import com.library.activity.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderRentFragment extends BaseFragment {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.view_all)
    View viewAll;
    @BindView(R.id.tv_in_lease)
    TextView tvInLease;
    @BindView(R.id.view_in_lease)
    View viewInLease;
    @BindView(R.id.tv_lease_ends)
    TextView tvLeaseEnds;
    @BindView(R.id.view_lease_ends)
    View viewLeaseEnds;
    @BindView(R.id.tv_lease_to_permanent)
    TextView tvLeaseToPermanent;
    @BindView(R.id.view_lease_to_permanent)
    View viewLeaseToPermanent;
    @BindView(R.id.tv_tui_rent)
    TextView tvTuiRent;
    @BindView(R.id.view_tui_rent)
    View viewTuiRent;
    private ViewPageAdapter adapter;
    private List<BaseFragment> list = new ArrayList<>();

    @Override
    protected int getViewId() {
        return R.layout.fragment_order_rent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Highlights tab 0 before the pager exists, because a new ViewPager starts on item 0.
        setViewTabColor(0);
        // Clearing first keeps a repeated init from adding a second set of five pages.
        list.clear();
        // Page order sets the position numbers used by onClick and setViewTabColor. The type codes
        // are not in order: positions 0 to 4 carry 0, 3, 5, 4 and 6, so position 2 asks for type 5
        // and position 3 for type 4.
        list.add(OrderFragment.getIntance(0));
        list.add(OrderFragment.getIntance(3));
        list.add(OrderFragment.getIntance(5));
        list.add(OrderFragment.getIntance(4));
        list.add(OrderFragment.getIntance(6));
        // Uses the child fragment manager because the pages live inside this fragment.
        adapter = new ViewPageAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setViewTabColor(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * All five header containers share this handler. Each case passes the same position to
     * setViewTabColor and setCurrentItem, although the cases are not listed in position order.
     */
    @OnClick({R.id.ll_all, R.id.ll_in_lease, R.id.ll_lease_ends, R.id.ll_tui_rent, R.id.ll_lease_to_permanent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_all:
                setViewTabColor(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_tui_rent:
                setViewTabColor(4);
                viewPager.setCurrentItem(4);
                break;
            case R.id.ll_lease_to_permanent:
                setViewTabColor(3);
                viewPager.setCurrentItem(3);
                break;
            case R.id.ll_lease_ends:
                setViewTabColor(2);
                viewPager.setCurrentItem(2);
                break;
            case R.id.ll_in_lease:
                setViewTabColor(1);
                viewPager.setCurrentItem(1);
                break;

        }
    }


    /**
     * Resets all five tabs and then highlights one. A position outside 0 to 4 leaves every tab in
     * its normal state.
     */
    public void setViewTabColor(int position) {
        setAllTextViewColorNormal();
        setAllViewInvisible();
        switch (position) {
            case 0:
                viewAll.setVisibility(View.VISIBLE);
                tvAll.setTextColor(ContextCompat.getColor(mContext, R.color.C3e44db));
                break;
            case 1:
                viewInLease.setVisibility(View.VISIBLE);
                tvInLease.setTextColor(ContextCompat.getColor(mContext, R.color.C3e44db));
                break;
            case 2:
                viewLeaseEnds.setVisibility(View.VISIBLE);
                tvLeaseEnds.setTextColor(ContextCompat.getColor(mContext, R.color.C3e44db));
                break;
            case 3:
                viewLeaseToPermanent.setVisibility(View.VISIBLE);
                tvLeaseToPermanent.setTextColor(ContextCompat.getColor(mContext, R.color.C3e44db));
                break;
            case 4:
                viewTuiRent.setVisibility(View.VISIBLE);
                tvTuiRent.setTextColor(ContextCompat.getColor(mContext, R.color.C3e44db));
                break;
        }
    }

    /**
     * INVISIBLE rather than GONE keeps each indicator's space, so the header layout does not shift
     * when the selection changes.
     */
    public void setAllViewInvisible() {
        viewAll.setVisibility(View.INVISIBLE);
        viewInLease.setVisibility(View.INVISIBLE);
        viewLeaseEnds.setVisibility(View.INVISIBLE);
        viewLeaseToPermanent.setVisibility(View.INVISIBLE);
        viewTuiRent.setVisibility(View.INVISIBLE);
    }

    /**
     * Gives every label the normal colour; setViewTabColor then recolours the selected one.
     */
    public void setAllTextViewColorNormal() {
        tvAll.setTextColor(ContextCompat.getColor(mContext, R.color.C2b3139));
        tvInLease.setTextColor(ContextCompat.getColor(mContext, R.color.C2b3139));
        tvLeaseEnds.setTextColor(ContextCompat.getColor(mContext, R.color.C2b3139));
        tvLeaseToPermanent.setTextColor(ContextCompat.getColor(mContext, R.color.C2b3139));
        tvTuiRent.setTextColor(ContextCompat.getColor(mContext, R.color.C2b3139));
    }
}
