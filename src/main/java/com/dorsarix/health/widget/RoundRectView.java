/*
 * Draws a bar with rounded ends in two colors: a left part in mLeftColor and the rest in white.
 * Each end is built from two circles of radius 6dp plus rectangles that fill the space between and
 * beside them. setLeftColor changes the left color and asks for a redraw.
 */
package com.dorsarix.health.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.library.utils.Dp2PxUtil;

public class RoundRectView extends View {

    private int mLeftColor = 0xff9ae0ff;

    private Paint mPaint;

    public RoundRectView(Context context) {
        this(context, null);
    }

    public RoundRectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Corner radius of 6dp. At a height of exactly 2 × round, the two circles on each end
        // touch and the filler rectangle between them has zero height.
        int round = Dp2PxUtil.dip2px(getContext(), 6);
        mPaint.setColor(mLeftColor);
        canvas.drawCircle(round, round, round, mPaint);
        canvas.drawCircle(round, getHeight() - round, round, mPaint);
        canvas.drawRect(0, round, round * 2, getHeight() - round, mPaint);
        // The colored band reaches 8dp past the corner radius, and the white band starts at that
        // same x, so the two meet without a gap.
        canvas.drawRect(round, 0, Dp2PxUtil.dip2px(getContext(), 8) + round, getHeight(), mPaint);
        // -1 is 0xFFFFFFFF, opaque white.
        mPaint.setColor(-1);
        canvas.drawCircle(getWidth() - round, round, round, mPaint);
        canvas.drawCircle(getWidth() - round, getHeight() - round, round, mPaint);
        canvas.drawRect(getWidth() - round, round, getWidth(), getHeight() - round, mPaint);
        canvas.drawRect(Dp2PxUtil.dip2px(getContext(), 8) + round, 0, getWidth() - round, getHeight(), mPaint);

    }

    public void setLeftColor(int color) {
        mLeftColor = color;
        // invalidate makes onDraw run again with the new color.
        invalidate();
    }


}
