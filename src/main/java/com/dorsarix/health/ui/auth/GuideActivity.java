/*
 * Shows a swipeable set of intro pages, and only on the last page a bottom bar with login and
 * register buttons. The pager adapter builds every page view once in its constructor and hands the
 * same instances to the pager as it scrolls. The page listener compares the selected index with
 * the adapter count to toggle the bar. Login opens the login screen with a "first" flag and closes
 * this screen, while register opens registration and keeps this screen underneath.
 */
package com.dorsarix.health.ui.auth;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.library.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {


    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    GuidePageAdapter mAdapter;


    @Override
    protected void onGetBundle(Bundle extras) {

    }

    @Override
    protected void init(Bundle bundle) {
        // Passing null as the varargs array sends the adapter down its fallback path, which builds
        // three numbered placeholder pages in the main colour instead of images.
        mAdapter = new GuidePageAdapter(mContext, null);
        mVp.setAdapter(mAdapter);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // With three pages only index 2 shows the bar. The listener fires only on page
                // changes, so before the first swipe the bar's state comes from the layout.
                if (mAdapter.getCount() - 1 == i) {
                    mLlBottom.setVisibility(View.VISIBLE);
                } else {
                    mLlBottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick({R.id.btn_login, R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                Bundle bundle = new Bundle();
                // Passes a "first" flag to the login screen; this screen then finishes, so it is
                // not left underneath.
                bundle.putBoolean("first", true);
                startActivity(bundle, LoginActivity.class);
                finish();
                break;
            case R.id.btn_register:
                // Registration opens on top without finishing this screen, so backing out of it
                // returns to the guide.
                startActivity(null, RegisterActivity.class);
                break;
        }
    }

    @Override
    public int getViewId() {
        return R.layout.activity_guide;
    }

    private class GuidePageAdapter extends PagerAdapter {

        /**
         * Holds every page view for the adapter's lifetime; positions index straight into it,
         * which keeps getCount, instantiateItem and destroyItem in step.
         */
        private List<View> mData = new ArrayList<>();

        public GuidePageAdapter(Context context, int... imgRes) {
            initView(context, imgRes);
        }

        private void initView(Context context, int[] imgRes) {
            // Each resource id becomes a full-size, centre-cropped image page in array order; an
            // empty array gives zero pages.
            if (imgRes != null) {
                for (int i = 0; i < imgRes.length; i++) {
                    ImageView item = new ImageView(context);
                    item.setImageResource(imgRes[i]);
                    item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    item.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mData.add(item);
                }
            } else {
                for (int i = 0; i < 3; i++) {
                    TextView item = new TextView(context);
                    item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    item.setGravity(Gravity.CENTER);
                    item.setBackgroundColor(ContextCompat.getColor(context, R.color.main_color));
                    item.setTextSize(30);
                    item.setTextColor(Color.WHITE);
                    item.setText("引导页" + (i + 1));
                    mData.add(item);
                }
            }
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in mData and is added again when the pager needs
            // that position.
            container.removeView(mData.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mData.get(position));
            return mData.get(position);
        }
    }
}
