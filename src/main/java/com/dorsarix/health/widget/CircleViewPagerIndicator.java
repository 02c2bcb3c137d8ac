/*
 * Draws one filled dot per page of the bound ViewPager, centred as a row across the view's width.
 * The current page's dot uses the selected colour and the rest use grey. The dots follow the pager
 * only when the view redraws: setViewPager asks for one redraw, and with no pager bound nothing is
 * drawn.
 */
package com.dorsarix.health.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class CircleViewPagerIndicator extends View {
    //每个小圆形的间距
    private float mSpacing = dp2px(5.625f);
    //每个小圆形的大小
    private float mCircleSize = dp2px(5.625f);
    //所有小圆形的画笔
    private Paint mPaint;
    //选中的颜色
    private int mSelectedColor = Color.parseColor("#3e44db");
    //需要绑定的ViewPager
    private ViewPager mViewPager;
    //默认颜色
    private int mUnSelectColor = Color.parseColor("#b9b9b9");

    public CircleViewPagerIndicator(Context context) {
        this(context, null);
    }

    public CircleViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // One Paint is reused for every dot; only its colour is changed per dot.
        mPaint = new Paint();
        //设置抗锯齿
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int h = heightSize;

        // 当前高度没有指定，那么就以mCircleSize作为当前的高度
        if (heightMode != MeasureSpec.EXACTLY)
            h = (int) (mCircleSize);
        // Width is always the full spec size, so the row of dots is centred in whatever width the
        // parent offers.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int pageCount = 0;
        if (mViewPager != null) {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter == null) {
                // A pager bound without an adapter fails here at draw time, not when setViewPager
                // is called.
                throw new RuntimeException(
                        "viewpager has not adapter exception");
            }
            pageCount = mViewPager.getAdapter().getCount();
        }

        //当前所有页面所占用的空间大小
        float useWidth = pageCount * mCircleSize + (pageCount - 1) * mSpacing;

        //起始位置在整个布局的中间左边
        float startX = (getWidth() - useWidth) / 2f + mCircleSize / 2;

        // Example: 3 pages, circle size 10 px, spacing 10 px and view width 200 px give useWidth
        // 50, startX 80 and centres at 80, 100 and 120. With no pages the loop is skipped, so the
        // negative useWidth is never used.
        if (pageCount > 0) {
            for (int i = 0; i < pageCount; i++) {
                mPaint.setColor(mUnSelectColor);
                if (mViewPager != null && mViewPager.getCurrentItem() == i) {
                    //如果当前页等于i,那么颜色设置为选中颜色
                    mPaint.setColor(mSelectedColor);
                }

                //每次循环，圆心的x轴位移 = 每个空间大小 * i + 间距加上，如果是第0个，x的偏移量就是0
                float cx = startX + (mCircleSize + mSpacing) * i;

                //圆心的y轴，就取高度的一半
                float cy = getHeight() / 2;

                //半径就是圆形宽度的一半
                float radius = mCircleSize / 2;
                //绘制一个圆
                canvas.drawCircle(cx, cy, radius, mPaint);
            }
        }
    }

    /**
     * dp转像素
     *
     * @param dpVal
     * @return
     */
    private float dp2px(float dpVal) {
        // Needs the resources for the display density. The field initialisers can call this
        // because they run after the View constructor has finished.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        invalidate();
    }
}
