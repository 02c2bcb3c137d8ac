/*
 * Thermometer-style control for picking a temperature between 37.0 and 48.9. A left pointer slides
 * along a scale of whole degrees from 37 to 48, and a right pointer slides along a scale of tenths
 * from 0 to 9; the two readings combine into one float. onDraw lays out bitmap rectangles from
 * padding and bitmap sizes and records each scale's top and bottom Y. onTouchEvent,
 * getCurrentValue and setValue all depend on those Y values, so they give pixel-accurate results
 * only after the first draw. onTouchEvent drags and snaps the pointers and reports the value to
 * the listener. setValue turns a value back into pointer positions, holding it in mPendingValue
 * until a draw has set the scale lines.
 */
package com.dorsarix.health.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import com.dorsarix.health.R;
import com.library.utils.Dp2PxUtil;

public class TemSetView extends View {

    // 左侧上下可移动游标的中心Y坐标
    private int mLeftPointerTop = 200;
    // 右侧上下可移动游标的中心Y坐标
    private int mRightPointerTop = 300;

    // 左侧游标起始刻度
    private int mLeftStartTem = 37;
    // 左侧游标终点刻度
    private int mLeftStopTem = 48;
    // 左侧游标全部刻度数字对应的值
    private int[] mLeftValues = null;

    // 右侧游标全部刻度数字对应的值
    private int[] mRightValues = null;
    // 右侧游标起始刻度
    private int mRightStartText = 0;
    // 右侧游标终点刻度
    private int mRightStopText = 9;

    /**
     * Shared by all line and text drawing; onDraw resets its color and text size before each use.
     */
    private Paint mPaint;

    // 温度计底部圆球
    private Bitmap mCircleBitmap;

    // 游标处的蓝色矩形背景
    private Bitmap mLeftBlueBitmap;
    private Bitmap mRightBlueBitmap;

    // 游标往下的红色矩形背景
    private Bitmap mLeftRedBitmap;

    // 上下可移动游标
    private Bitmap mLeftSPointerBitmap;
    private Bitmap mRightPointerBitmap;

    // 左侧游标部分矩形
    private Rect mSrcLeftPointerRect;
    /**
     * Src rectangles are whole-bitmap bounds fixed in the constructor. Des rectangles are
     * recomputed on every onDraw and also serve onTouchEvent as hit areas.
     */
    private Rect mDesLeftPointerRect;
    private Rect mSrcLeftBlueRect;
    private Rect mDesLeftBlueRect;
    private Rect mSrcLeftRedRect;
    private Rect mDesLeftRedRect;
    private Rect mSrcCircleRect;
    private Rect mDesCircleRect;

    // 右侧游标的矩形
    private Rect mSrcRightPointerRect;
    private Rect mDesRightPointerRect;
    private Rect mSrcRightBlueRect;
    private Rect mDesRightBlueRect;


    // 左侧游标线条起始Y坐标值
    private int mLeftLineStartY;
    // 左侧游标线条终点Y坐标值
    private int mLeftLineStopY;

    // 右侧游标线条起始Y坐标值
    private int mRightLineStartY;
    // 右侧游标线条终点Y坐标值
    private int mRightLineStopY;

    // 左侧可触碰的范围
    private int mLeftTouchRange = 100;
    // 是否可以移动左侧游标
    private boolean mLeftCanMove;

    // 右侧可触碰的范围
    private int mRightTouchRange = 20;
    // 是否可以移动右侧游标
    private boolean mRightCanMove;

    /**
     * Called from onTouchEvent with getCurrentValue on every touch event, including moves that
     * change nothing.
     */
    private OnValueChangeListener mValueChangeListener;

    // A value set before the first draw placed the scale lines; that draw applies it.
    private float mPendingValue;

    public TemSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Each bitmap is decoded once here. The source rectangles below read the bitmap sizes, so
        // decoding has to come first.
        mCircleBitmap = readBitmap(context, R.mipmap.wendu_qiu);

        mLeftBlueBitmap = readBitmap(context, R.mipmap.wendu_blue);
        mRightBlueBitmap = readBitmap(context, R.mipmap.wendutiao);

        mLeftRedBitmap = readBitmap(context, R.mipmap.wendu_red);

        mLeftSPointerBitmap = readBitmap(context, R.mipmap.huadong_btn);
        mRightPointerBitmap = readBitmap(context, R.mipmap.huado_btn);


        mSrcLeftPointerRect = createSrcRect(mLeftSPointerBitmap);

        mSrcCircleRect = createSrcRect(mCircleBitmap);


        mSrcLeftBlueRect = createSrcRect(mLeftBlueBitmap);
        mSrcLeftRedRect = createSrcRect(mLeftRedBitmap);

        mSrcRightBlueRect = createSrcRect(mRightBlueBitmap);
        mSrcRightPointerRect = createSrcRect(mRightPointerBitmap);

        mDesCircleRect = new Rect();
        mDesLeftPointerRect = new Rect();
        mDesRightPointerRect = new Rect();
        mDesLeftBlueRect = new Rect();
        mDesRightBlueRect = new Rect();
        mDesLeftRedRect = new Rect();


        // 初始化左侧可用刻度值
        mLeftValues = new int[mLeftStopTem - mLeftStartTem + 1];
        // Gives 12 entries, 37 through 48, one per whole-degree tick. Index i is the i-th tick
        // counted up from the bottom line.
        for (int i = 0; i < mLeftValues.length; i++) {
            mLeftValues[i] = mLeftStartTem + i;
        }

        // 初始化右侧可用刻度值
        mRightValues = new int[mRightStopText - mRightStartText + 1];
        // Gives 10 entries, 0 through 9, for the tenths digit.
        for (int i = 0; i < mRightValues.length; i++) {
            mRightValues[i] = mRightStartText + i;
        }

    }

    public TemSetView(Context context) {
        this(context, null);
    }

    public TemSetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制左侧资源
        int pl = getPaddingLeft();
        // mLeftPointerTop is the pointer's center Y, so the bitmap is placed half its height above
        // it.
        int loTop = mLeftPointerTop - mSrcLeftPointerRect.height() / 2;
        mDesLeftPointerRect.set(pl, loTop, pl + mSrcLeftPointerRect.width(), loTop + mSrcLeftPointerRect.height());

        // Right-aligns the blue tube with the pointer's right edge; the tube spans the full height
        // inside the padding.
        int bl = mDesLeftPointerRect.width() - mSrcLeftBlueRect.width() + pl;
        int bt = getPaddingTop();
        mDesLeftBlueRect.set(bl, bt, bl + mSrcLeftBlueRect.width(), getHeight() - getPaddingBottom());

        // Centers the bulb horizontally on the tube and rests it on the bottom padding.
        int cl = mDesLeftBlueRect.right - mDesLeftBlueRect.width() / 2 - mSrcCircleRect.width() / 2;
        int ct = getHeight() - mCircleBitmap.getHeight() - getPaddingBottom();
        mDesCircleRect.set(cl, ct, cl + mSrcCircleRect.width(), ct + mSrcCircleRect.height());


        // The red column runs from the pointer's center down to 6dp above the bulb's bottom, so it
        // grows as the pointer moves up. Bitmaps drawn later paint over earlier ones where they
        // overlap.
        mDesLeftRedRect.set(mDesLeftBlueRect.left, mDesLeftPointerRect.top + mSrcLeftPointerRect.height() / 2,
                mDesLeftBlueRect.right, mDesCircleRect.bottom - Dp2PxUtil.dip2px(getContext(), 6));
        // 开始绘制
        canvas.drawBitmap(mLeftSPointerBitmap, mSrcLeftPointerRect, mDesLeftPointerRect, null);
        canvas.drawBitmap(mLeftBlueBitmap, mSrcLeftBlueRect, mDesLeftBlueRect, null);
        canvas.drawBitmap(mLeftRedBitmap, mSrcLeftRedRect, mDesLeftRedRect, null);
        canvas.drawBitmap(mCircleBitmap, mSrcCircleRect, mDesCircleRect, null);

        // 绘制左侧刻度线和数字
        mPaint.setColor(0xff999999);
        int lineX = mDesCircleRect.right;
        int lineStrokeWidth = Dp2PxUtil.dip2px(getContext(), 0.5f);
        // These Y limits are stored because touch clamping, snapping and value conversion all
        // measure against them.
        mLeftLineStartY = mDesLeftBlueRect.top + Dp2PxUtil.dip2px(getContext(), 32);
        mLeftLineStopY = mDesCircleRect.top - Dp2PxUtil.dip2px(getContext(), 20);

        canvas.drawLine(lineX, mLeftLineStartY, lineX + lineStrokeWidth, mLeftLineStopY, mPaint);
        int hGap = Dp2PxUtil.dip2px(getContext(), 20);
        int numberHGap = Dp2PxUtil.dip2px(getContext(), 12);
        int hStartX = lineX + hGap;
        int numberStartX = hStartX + numberHGap;
        for (int i = mLeftStartTem; i <= mLeftStopTem; i++) {
            // Spaces ticks evenly from the bottom (37) to the top (48). With a 440px line each
            // step is 440 / 11 = 40px, so 40 sits 120px above the bottom. Multiplying before
            // dividing keeps each tick within one pixel of its exact place.
            int y = mLeftLineStopY - (i - mLeftStartTem) * (mLeftLineStopY - mLeftLineStartY) / (mLeftStopTem - mLeftStartTem);
            mPaint.setColor(0xff999999);
            canvas.drawLine(lineX, y, hStartX, y - lineStrokeWidth, mPaint);
            String number = "" + i;
            mPaint.setColor(0xff222021);
            // Text size is 28 raw pixels, not dp. The baseline at y + 28 / 2 - 4 roughly centers
            // the digits on the tick.
            mPaint.setTextSize(28);
            canvas.drawText(number, numberStartX, y + mPaint.getTextSize() / 2 - 4, mPaint);
        }

        // The right section starts 40dp past the width of a two-digit label, which clears the left
        // numbers.
        int gl = numberStartX + (int) mPaint.measureText("37") + Dp2PxUtil.dip2px(getContext(), 40);
        int glt = mRightPointerTop - mSrcRightPointerRect.height() / 2;
        mDesRightPointerRect.set(gl, glt, gl + mSrcRightPointerRect.width(), glt + mSrcRightPointerRect.height());
        // Centers the right track under its pointer and runs it from the left tube's top down to
        // the bulb's top.
        int gb = gl + (mSrcRightPointerRect.width() - mSrcRightBlueRect.width()) / 2;
        int gt = mDesLeftBlueRect.top;
        mDesRightBlueRect.set(gb, gt, gb + mSrcRightBlueRect.width(), mDesCircleRect.top);
        canvas.drawBitmap(mRightBlueBitmap, mSrcRightBlueRect, mDesRightBlueRect, null);
        canvas.drawBitmap(mRightPointerBitmap, mSrcRightPointerRect, mDesRightPointerRect, null);


        // 绘制右侧游标刻度
        mPaint.setColor(0xff999999);
        lineX = mDesRightBlueRect.right + Dp2PxUtil.dip2px(getContext(), 25);
        mRightLineStartY = mDesRightBlueRect.top + Dp2PxUtil.dip2px(getContext(), 30);
        mRightLineStopY = mDesRightBlueRect.bottom - Dp2PxUtil.dip2px(getContext(), 25);
        // A value queued by setValue before any draw is applied here, once both scales' Y limits
        // exist. A pending value of 0 means nothing is queued; setValue never stores 0 because it
        // clamps to at least 37. This pass has already drawn the left pointer at its old place, so
        // setValue's invalidate redraws it.
        if (mPendingValue != 0) {
            setValue(mPendingValue);
            mPendingValue = 0;
        }

        canvas.drawLine(lineX, mRightLineStartY, lineX + lineStrokeWidth, mRightLineStopY, mPaint);
        hGap = Dp2PxUtil.dip2px(getContext(), 20);
        numberHGap = Dp2PxUtil.dip2px(getContext(), 12);
        hStartX = lineX + hGap;
        numberStartX = hStartX + numberHGap;
        for (int i = mRightStartText; i <= mRightStopText; i++) {
            // Same spacing as the left scale but with 9 steps, from 0 at the bottom to 9 at the
            // top.
            int y = mRightLineStopY - (i - mRightStartText) * (mRightLineStopY - mRightLineStartY) / (mRightStopText - mRightStartText);
            mPaint.setColor(0xff999999);
            canvas.drawLine(lineX, y, hStartX, y - lineStrokeWidth, mPaint);
            String number = "" + i;
            mPaint.setColor(0xff222021);
            mPaint.setTextSize(28);
            canvas.drawText(number, numberStartX, y + mPaint.getTextSize() / 2 - 4, mPaint);
        }


    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 按下时计算是否点中了左侧或者右侧游标
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Hit zones are the pointer rectangles from the last draw, widened by 100px on the
            // left and 20px on the right. The two tests are independent, so a touch inside both
            // zones moves both pointers.
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (x >= mDesLeftPointerRect.left - mLeftTouchRange && x <= mDesLeftPointerRect.right + mLeftTouchRange &&
                    y <= mDesLeftPointerRect.bottom + mLeftTouchRange &&
                    y >= mDesLeftPointerRect.top - mLeftTouchRange) {
                mLeftCanMove = true;
            } else {
                mLeftCanMove = false;
            }
            if (x >= mDesRightPointerRect.left - mRightTouchRange && x <= mDesRightPointerRect.right + mRightTouchRange &&
                    y <= mDesRightPointerRect.bottom + mRightTouchRange &&
                    y >= mDesRightPointerRect.top - mRightTouchRange) {
                mRightCanMove = true;
            } else {
                mRightCanMove = false;
            }

        }
        // 如果点中了左侧，根据touch移动位置重新绘制左侧游标
        if (mLeftCanMove) {
            // Follows the finger while the flag set on ACTION_DOWN holds, clamped to the tick line
            // so the pointer center stays on the scale.
            mLeftPointerTop = (int) event.getY();
            if (mLeftPointerTop < mLeftLineStartY)
                mLeftPointerTop = mLeftLineStartY;
            if (mLeftPointerTop > mLeftLineStopY)
                mLeftPointerTop = mLeftLineStopY;
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                mLeftCanMove = false;
                // On release, snaps to the nearest tick measured from the top line. With start 100
                // and stop 540, num = 440 / 11 = 40. A pointer at 233 gives yu = 133 % 40 = 13,
                // which is not above 20, so it becomes 220. A pointer at 255 gives yu = 35, so it
                // becomes 260.
                int distance = mLeftLineStopY - mLeftLineStartY;
                int num = distance / (mLeftStopTem - mLeftStartTem);
                int yu = (mLeftPointerTop - mLeftLineStartY) % num;
                if (yu != 0) {
                    if (yu <= num / 2) {
                        mLeftPointerTop = mLeftPointerTop - yu;
                    } else {
                        mLeftPointerTop = mLeftPointerTop + (num - yu);
                    }
                }
            }
            invalidate();
        }
        // 如果点中了右侧，根据touch移动位置重新绘制右侧游标
        if (mRightCanMove) {
            mRightPointerTop = (int) event.getY();
            if (mRightPointerTop < mRightLineStartY)
                mRightPointerTop = mRightLineStartY;
            if (mRightPointerTop > mRightLineStopY)
                mRightPointerTop = mRightLineStopY;
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                mRightCanMove = false;
                // Same snapping with 9 steps; a 270px line gives num = 30.
                int distance = mRightLineStopY - mRightLineStartY;
                int num = distance / (mRightStopText - mRightStartText);
                int yu = (mRightPointerTop - mRightLineStartY) % num;
                if (yu != 0) {
                    if (yu <= num / 2) {
                        mRightPointerTop = mRightPointerTop - yu;
                    } else {
                        mRightPointerTop = mRightPointerTop + (num - yu);
                    }
                }

            }
            invalidate();
        }
        // Reports on every event reaching the view, not only on release, so listeners see
        // intermediate values while dragging.
        if (mValueChangeListener != null) {
            mValueChangeListener.onValueChange(getCurrentValue());
        }
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    public void setValueChangeListener(OnValueChangeListener valueChangeListener) {
        mValueChangeListener = valueChangeListener;
    }

    public float getCurrentValue() {
        // A zero bottom line means no draw has happened yet, so the queued value is returned
        // instead of reading pointer positions; it is 0 if nothing is queued.
        if (mLeftLineStopY == 0) {
            return mPendingValue;
        }
        int distance = mLeftLineStopY - mLeftLineStartY;
        int num = distance / (mLeftStopTem - mLeftStartTem);
        // Counts whole steps up from the bottom line. Continuing the snapping example, a pointer
        // at 220 gives (540 - 220) / 40 = 8, and mLeftValues[8] = 45. An index past the table
        // yields 0.
        int number = (mLeftLineStopY - mLeftPointerTop) / num;
        int leftNumber;
        if (number < mLeftValues.length) {
            leftNumber = mLeftValues[number];
        } else {
            leftNumber = 0;
        }


        distance = mRightLineStopY - mRightLineStartY;
        num = distance / (mRightStopText - mRightStartText);
        // Same step count on the right scale; with a 270px line, a pointer 90px above the bottom
        // gives 90 / 30 = 3.
        number = (mRightLineStopY - mRightPointerTop) / num;
        int rightNumber;
        if (number < mRightValues.length) {
            rightNumber = mRightValues[number];
        } else {
            rightNumber = 0;
        }

        // Joins the two digits as text, so 45 and 3 give "45.3", parsed as 45.3f. The right part
        // is always a single digit, so it always reads as tenths.
        return Float.valueOf(leftNumber + "." + rightNumber);
    }

    public void setValue(float value) {
        // Clamps to the range the two scales can show.
        if (value > 48.9F) {
            value = 48.9F;
        }
        if (value < 37) {
            value = 37;
        }
        // Before the first draw the line positions are unknown, so the value is kept and onDraw
        // applies it.
        if (mLeftLineStopY == 0) {
            mPendingValue = value;
            return;
        }

        // Splits the float's decimal text: 37.56 gives "37.56", so left is 37 and right is 5. The
        // tenths digit is taken as written, not rounded.
        String s = "" + value;
        String[] split = s.split("\\.");
        int left = Integer.valueOf(split[0]);
        int right = Integer.valueOf(split[1].substring(0, 1));

        // A digit missing from the table falls back to index 0, the bottom tick.
        int leftIndex = 0;
        for (int i = 0; i < mLeftValues.length; i++) {
            if (left == mLeftValues[i]) {
                leftIndex = i;
                break;
            }
        }
        int rightIndex = 0;
        for (int i = 0; i < mRightValues.length; i++) {
            if (right == mRightValues[i]) {
                rightIndex = i;
                break;
            }
        }

        int distance = mLeftLineStopY - mLeftLineStartY;
        int num = distance / (mLeftStopTem - mLeftStartTem);
        // Inverse of getCurrentValue: index times num pixels up from the bottom line, using the
        // line positions from the last draw (before the first, the value waits for it).
        mLeftPointerTop = mLeftLineStopY - leftIndex * num;


        // Places the right pointer the same way, using 9 steps.
        distance = mRightLineStopY - mRightLineStartY;
        num = distance / (mRightStopText - mRightStartText);
        mRightPointerTop = mRightLineStopY - rightIndex * num;


        // invalidate redraws with the new positions; the listener is not called here.
        invalidate();
    }

    private Bitmap readBitmap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel and keeps no alpha channel.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resId);
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
        // The stream is closed after decoding; a failure to close is only logged.
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Whole-bitmap source bounds, so drawBitmap scales the complete image into each destination
     * rectangle.
     */
    private Rect createSrcRect(Bitmap bitmap) {
        return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * Receives the combined degrees-and-tenths value from onTouchEvent.
     */
    public interface OnValueChangeListener {
        void onValueChange(float value);
    }
}
