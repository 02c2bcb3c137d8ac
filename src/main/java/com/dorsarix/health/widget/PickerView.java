/*
 * Draws up to five rows of a string list centred on mCurIndex and shifted by mMoveLen, the pixels
 * dragged since the last row change. onTouchEvent adds each drag step to mMoveLen. Whenever the
 * offset passes half a row, it steps the index and takes a whole row back out, so the drawing
 * moves without a jump. On release the offset snaps to zero. setData resets both values, and
 * getCurrentSelectText needs data that has been set and is not empty.
 */
package com.dorsarix.health.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.library.utils.Dp2PxUtil;

import java.util.List;

/**
 * A wheel of texts: the selected one is drawn large in the middle, its neighbours smaller and
 * fainter above and below. Dragging up or down moves the selection one row at a time.
 */
public class PickerView extends View {
    /**
     * Sets the number of rows drawn on each side of the selected one. It also fixes the distance,
     * SHOW_COUNT + 1 rows, at which a row's scale reaches zero.
     */
    private static final int SHOW_COUNT = 2;

    private List<String> mData;
    private int mCurIndex;
    /**
     * Pixel offset of all rows from their rest positions. The loops in onTouchEvent keep it within
     * half a row of zero, except at either end of the list, where it can grow further.
     */
    private float mMoveLen;
    private float mLastY;
    private Paint mPaint;
    private float mMaxTextSize;
    private float mMinTextSize;
    private int mItemHeight;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Text size runs from 14dp for far rows to 20dp at the centre, and each row is 40dp tall.
        mMaxTextSize = Dp2PxUtil.dip2px(context, 20);
        mMinTextSize = Dp2PxUtil.dip2px(context, 14);
        mItemHeight = Dp2PxUtil.dip2px(context, 40);
    }

    public void setData(List<String> data) {
        mData = data;
        mCurIndex = 0;
        mMoveLen = 0;
        invalidate();
    }

    public int getCurIndex() {
        return mCurIndex;
    }

    public String getCurrentSelectText() {
        // Throws if setData has not been called or the list is empty.
        return mData.get(mCurIndex);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        for (int i = -SHOW_COUNT; i <= SHOW_COUNT; i++) {
            int index = mCurIndex + i;
            if (index < 0 || index >= mData.size()) {
                continue;
            }
            float y = centerY + i * mItemHeight + mMoveLen;
            // The further from the middle, the smaller and fainter.
            float scale = Math.max(0f, 1f - Math.abs(y - centerY) / (mItemHeight * (SHOW_COUNT + 1)));
            // For example, with 40px rows and no drag, the row just above sits 40px off centre.
            // Its scale is 1 - 40/120 ≈ 0.67, so with text from 14 to 20px its size is about 18px
            // and its alpha about 80 + 175 × 0.67 ≈ 196.
            mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale);
            // setColor also sets the alpha, so setAlpha has to come after it.
            mPaint.setColor(i == 0 ? 0xff333333 : 0xff999999);
            mPaint.setAlpha((int) (80 + 175 * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Moves the baseline by half of ascent plus descent, so the glyphs are centred
            // vertically on y instead of sitting on it.
            float baseline = y - (fm.ascent + fm.descent) / 2;
            canvas.drawText(mData.get(index), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || mData.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the start point is recorded; the index does not change until the drag
                // passes half a row.
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastY;
                mLastY = event.getY();
                // Dragging down brings the row above into the middle, dragging up the row below.
                while (mMoveLen > mItemHeight / 2f && mCurIndex > 0) {
                    mCurIndex--;
                    mMoveLen -= mItemHeight;
                }
                while (mMoveLen < -mItemHeight / 2f && mCurIndex < mData.size() - 1) {
                    mCurIndex++;
                    mMoveLen += mItemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release drops any leftover offset, so the current row snaps back to the centre
                // while the index chosen during the drag stays.
                mMoveLen = 0;
                invalidate();
                break;
        }
        // Consuming every event, including DOWN, keeps the MOVE and UP events coming to this view.
        return true;
    }
}
