/*
 * Shows a swipeable set of zoomable acupoint images for the sickness name passed in the launch
 * bundle. onGetBundle stores the bundle strings. init then binds the indicator and the adapter to
 * the pager and, when a sickness name is present, asks QueryApi for image URLs along with the
 * current device type. On success each URL becomes one page appended to mViews, the list the
 * adapter reads, and then the pager and indicator are refreshed. Pages are only ever added, so a
 * failed or empty response leaves the pager as it was.
 */
package com.dorsarix.health.ui.query;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.dorsarix.health.R;
import com.dorsarix.health.api.QueryApi;
import com.dorsarix.health.ui.MainActivity;
import com.dorsarix.health.widget.CircleViewPagerIndicator;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.library.utils.LogUtil;
import com.library.utils.glide.GlideUtil;
import com.library.widget.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class AllXwActivity extends BaseActivity {


    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.v)
    CircleViewPagerIndicator mIndicator;

    private QueryApi mQueryApi=Http.http.createApi(QueryApi.class);
    private String mSickName;
    /**
     * Pages are the prebuilt views in mViews, and each page's key object is the view itself, which
     * is why isViewFromObject compares by identity.
     */
    private PagerAdapter mPagerAdapter=new PagerAdapter() {
        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            LogUtil.e("instantiateItem="+position);
            // The stored view is attached to the pager and returned as its key; it is never
            // recreated here.
            container.addView(mViews.get(position));
            return mViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in mViews, so paging back reattaches the same
            // instance with its loaded image.
            container.removeView(mViews.get(position));
            LogUtil.e("destroyItem="+position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }
    };

    private String mText;
    private String mSongName;
    private List<View> mViews;


    @Override
    protected void onGetBundle(Bundle bundle) {
        mText=bundle.getString("text");
        mSongName=bundle.getString("song_name");
        mSickName=bundle.getString("sick_name");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("治疗穴位全图");
        // Must exist before setAdapter below, since the adapter's getCount reads its size.
        mViews=new ArrayList<>();
        mIndicator.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Redraws the indicator so its highlighted dot follows the selected page.
                mIndicator.invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setAdapter(mPagerAdapter);
        // Without a sickness name no request is made and the pager stays empty.
        if(!CheckUtil.isNull(mSickName)){
            searchRequest(mSickName);
        }
    }

    private void searchRequest(String text) {
        showLoading();
        // The device type goes out as text, e.g. 2 becomes "2".
        mQueryApi.seachAcupointBy(text, MainActivity.INSTANCE.mDeviceType+"").enqueue(new CallBack<List<String>>() {
            @Override
            public void success(List<String> response) {
                dismissLoading();
                // A null or empty list gives a toast and adds no pages.
                if(response==null || response.size()==0){
                    showToast(getString(R.string.find_xw_no_result));
                    return;
                }
                for(int i=0;i<response.size();i++){
                    PhotoView iv=new PhotoView(mContext);
                    FrameLayout ll=new FrameLayout(mContext);
                    GlideUtil.loadPicture(response.get(i),iv);
                    ll.addView(iv);
                    mViews.add(ll);
                }
                // The pager picks up the new pages only after this notify; the indicator is then
                // redrawn for the new page count.
                mPagerAdapter.notifyDataSetChanged();
                mIndicator.invalidate();
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_all_xw;
    }
}
