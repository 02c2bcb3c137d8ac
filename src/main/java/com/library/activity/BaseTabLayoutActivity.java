/*
 * Base activity that shows subclass-supplied fragments as ViewPager pages with TabLayout tabs.
 * init builds an empty fragment list and a pager adapter backed by it, links the tabs to the
 * pager, and then calls initView, where subclasses add their fragments. After later additions,
 * notifyDataChanged refreshes both the pager and the tabs. Each tab title is read from its
 * fragment's arguments under "title".
 */
package com.library.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.library.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabLayoutActivity extends BaseActivity {

    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * The adapter reads this list directly, so its order is the page and tab order.
     */
    protected List<BaseFragment> fragments;
    protected FragmentPagerAdapter adapter;

    @Override
    protected int getViewId() {
        return R.layout.activity_base_tab_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        fragments = new ArrayList<>();

        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Each fragment needs arguments holding "title"; null arguments throw
                // NullPointerException.
                return fragments.get(position).getArguments().getString("title");
            }
        };

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // Runs after the pager and tabs are linked, so fragments added here appear on first
        // layout.
        initView();
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    /**
     * Call after addFragment so the page count and the tab list pick up the new pages.
     */
    protected void notifyDataChanged() {
        adapter.notifyDataSetChanged();
        tabLayout.setTabsFromPagerAdapter(adapter);
    }

    /**
     * Only adds to the list; pages and tabs change once notifyDataChanged runs.
     */
    protected void addFragment(BaseFragment fragment){
        fragments.add(fragment);
    }

    protected abstract void initView();


}
