/*
 * Reserves a band under every row of a RecyclerView and paints it light grey between the list's
 * left and right padding.
 */
package com.library.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A thin grey line under each row of a vertical list.
 */
public class Divider extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mHeight;

    public Divider(Context context) {
        mPaint.setColor(0xFFE5E5E5);
        // The line is the density truncated to whole pixels, and at least 1: density 2.75 gives 2
        // and density 0.75 gives 1.
        mHeight = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The bottom offset makes room under each item for the line that onDraw paints.
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line runs from each attached child's bottom edge down by the reserved height.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + mHeight, mPaint);
        }
    }
}
