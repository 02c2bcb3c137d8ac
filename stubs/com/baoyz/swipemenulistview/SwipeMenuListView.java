// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), which no registry serves: a
// ListView whose rows open their menu when swiped to the left. The menu is a popup over the
// row's right end holding one button per item; a tap on a button reports (position, menu,
// index). A tap on a row reports its position to the OnSwipeItemClickListener.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /**
         * Returning false closes the menu.
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeItemClickListener {
        void onSwipeItemClick(int position);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mMenuItemClickListener;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mSwiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mMenuItemClickListener = listener;
    }

    public void setOnSwipeItemClickListener(final OnSwipeItemClickListener listener) {
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onSwipeItemClick(position);
            }
        });
    }

    /**
     * A leftward move wider than it is tall takes the gesture from the list (its click and
     * long-press are cancelled) and opens the menu of the row it started on when it ends.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = mDownX - ev.getX();
                if (!mSwiping && mMenuCreator != null && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    mSwiping = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSwiping) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mSwiping) {
                    mSwiping = false;
                    int position = pointToPosition((int) mDownX, (int) mDownY);
                    if (position != INVALID_POSITION) {
                        showMenu(position);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void showMenu(final int position) {
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row == null) {
            return;
        }
        final SwipeMenu menu = new SwipeMenu();
        mMenuCreator.create(menu);
        LinearLayout buttons = new LinearLayout(getContext());
        final PopupWindow popup = new PopupWindow(buttons, ViewGroup.LayoutParams.WRAP_CONTENT, row.getHeight(), true);
        int width = 0;
        for (int i = 0; i < menu.mItems.size(); i++) {
            SwipeMenuItem item = menu.mItems.get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.mTitle);
            button.setTextColor(item.mTitleColor);
            if (item.mTitleSize > 0) {
                button.setTextSize(item.mTitleSize);
            }
            button.setBackground(item.mBackground);
            buttons.addView(button, new LinearLayout.LayoutParams(
                    item.mWidth > 0 ? item.mWidth : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            width += item.mWidth;
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMenuItemClickListener == null
                            || !mMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                        popup.dismiss();
                    }
                }
            });
        }
        // A background lets a touch outside the popup close it.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.showAsDropDown(row, row.getWidth() - width, -row.getHeight());
    }
}
