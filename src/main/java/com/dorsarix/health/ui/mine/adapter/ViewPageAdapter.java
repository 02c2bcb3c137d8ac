/*
 * Hands the pager the fragments held in the given list; position indexes the list directly, and
 * the page count is the list's size.
 */
package com.dorsarix.health.ui.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.library.activity.BaseFragment;

import java.util.List;

/**
 * Pages over a fixed list of fragments, one page each.
 */
public class ViewPageAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> mList;

    public ViewPageAdapter(FragmentManager fm, List<BaseFragment> list) {
        super(fm);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks only for pages it has not yet added, so returning the stored
        // instance suffices.
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
