/*
 * Draws a body-part image centered in the view, with red points at fractional positions joined by
 * grey lines to a text label near the left or right edge. setData groups the raw points by side,
 * computes each group's label height and picks the image from the first group's sex and type;
 * onDraw then maps the fractions onto the drawn image rect. A one-second Handler loop, restarted
 * by each onDraw, toggles the points so they blink and passes the view's drawing cache to
 * mOnUpdateListener on each tick.
 */
package com.dorsarix.health.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.dorsarix.health.R;
import com.dorsarix.health.dto.XWResultDto;
import com.dorsarix.health.ui.MainActivity;
import com.library.utils.Dp2PxUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 前后图
 */

public class XWView extends View {

    private Paint mPaint;
    private Bitmap mBitmap;
    private Rect mSrcRect;
    private Rect mDesRect;
    private int mTextWidth;
    private int mPadding;
    /**
     * Grouped label data built by setData: one entry per side of the image that has points, or a
     * single entry when all points fall on one side.
     */
    private List<XWResultDto> mData = new ArrayList<XWResultDto>();
    /**
     * Type of the first group; selects which bitmap setData loads.
     */
    private int mCurrentType;
    /**
     * Flipped once per second by mHandler so the red points blink.
     */
    private boolean mDrawPoint;

    /**
     * Message 1 drives the blink: each toggle invalidates, onDraw re-posts message 1 one second
     * later, so the loop runs as long as the view keeps drawing.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                mDrawPoint = !mDrawPoint;
                invalidate();
                if (mOnUpdateListener != null) {
                    mOnUpdateListener.onUpdate(getDrawingCache());
                }
            }
            return false;
        }
    });

    public XWView(Context context) {
        this(context, null);
    }

    public XWView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XWView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Initial image shown before any data arrives; the value 2 selects the nv_ image, as sex 2
        // does in setData.
        mBitmap = readBitmap(MainActivity.INSTANCE.mDeviceType==2?R.mipmap.nv_body_fore:R.mipmap.nan_body_fore);
        mSrcRect = createSrcRect(mBitmap);
        mDesRect = new Rect();
        // 72dp reserved for label text plus an 18dp margin; together they fix the two label
        // anchors in onDraw.
        mTextWidth = Dp2PxUtil.dip2px(context, 72);
        mPadding = Dp2PxUtil.dip2px(context, 18);
        // Needed so getDrawingCache can supply a bitmap of the view to mOnUpdateListener.
        setDrawingCacheEnabled(true);
    }

    /**
     * Rebuilds mData from raw points: x below 0.5 counts as left, the rest as right. Example: x
     * values 0.3, 0.4, 0.7 give two groups, the first holding 0.3 and 0.4, the second 0.7. Null or
     * empty input leaves mData empty and keeps the current bitmap.
     */
    public void setData(List<XWResultDto> results, int sex) {
        mData.clear();
        if (results != null && results.size() > 0) {
            boolean hasLeft = false, hasRight = false;//是否有左右
            //拆分集合数据 有可能分左右两部分
            for (XWResultDto dto : results) {
                if (dto.getXVal() < 0.5) {
                    hasLeft = true;
                } else {
                    hasRight = true;
                }
            }
            // len is 2 only when both sides occur; otherwise one group takes every point
            // regardless of x.
            int len = hasLeft && hasRight ? 2 : 1;
            for (int i = 0; i < len; i++) {
                XWResultDto tempR = new XWResultDto();
                List<Float> tempX = new ArrayList<Float>();
                List<Float> tempY = new ArrayList<Float>();
                tempR.setmXValues(tempX);
                tempR.setmYValues(tempY);
                for (XWResultDto d : results) {
                    if (len == 2) {
                        if (i == 0) {//数据填充左边
                            if (d.getXVal() < 0.5) {
                                // Scalar fields are overwritten for each matching point, so a
                                // group keeps those of its last matching point in results order.
                                tempR.setId(d.getId());
                                tempR.setImgXval(d.getImgXval());
                                tempR.setLocation(d.getLocation());
                                tempR.setName(d.getName());
                                tempR.setSex(d.getSex());
                                tempR.setType(d.getType());
                                tempX.add(d.getXVal());
                                tempY.add(d.getYVal());
                            }
                        } else {//数据填充右边
                            if (d.getXVal() >= 0.5) {
                                tempR.setId(d.getId());
                                tempR.setImgXval(d.getImgXval());
                                tempR.setLocation(d.getLocation());
                                tempR.setName(d.getName());
                                tempR.setSex(d.getSex());
                                tempR.setType(d.getType());
                                tempX.add(d.getXVal());
                                tempY.add(d.getYVal());
                            }
                        }
                    } else {
                        tempR.setId(d.getId());
                        tempR.setImgXval(d.getImgXval());
                        tempR.setLocation(d.getLocation());
                        tempR.setName(d.getName());
                        tempR.setSex(d.getSex());
                        tempR.setType(d.getType());
                        tempX.add(d.getXVal());
                        tempY.add(d.getYVal());
                    }
                }
                // The label Y is the midpoint of the lowest and highest point Y: values 0.2, 0.5,
                // 0.6 give (0.6-0.2)/2+0.2 = 0.4. A sorted copy is used so tempY stays paired with
                // tempX by index.
                if (tempY.size() > 1) {
                    List<Float> tempYList = new ArrayList<>();
                    tempYList.addAll(tempY);
                    Collections.sort(tempYList);
                    tempR.textStopYPercent = (tempYList.get(tempYList.size() - 1)-tempYList.get(0))/2f + tempYList.get(0);
                } else if (tempY.size() == 1) {
                    tempR.textStopYPercent = tempY.get(0);
                }
                // Setting XVal to 0.6 marks the group as right-side for label placement in onDraw;
                // left groups keep the XVal of a freshly built XWResultDto.
                if (tempX.size() > 0 && tempX.get(0) >= 0.5f) {
                    tempR.setXVal(0.6f);
                }
                mData.add(tempR);
            }
        }
        if (mData.size() > 0) {
            // The bitmap depends only on the first group's sex and type; sex 2 picks nv_ images,
            // any other value the nan_ ones, and type 3 uses one image for both.
            int sexs = mData.get(0).getSex();//男神，女神图标不同
            mCurrentType = mData.get(0).getType();//根据类型
            switch (mCurrentType) {
                case 1://前面体
                    mBitmap = sexs == 2 ? readBitmap(R.mipmap.nv_body_fore) : readBitmap(R.mipmap.nan_body_fore);
                    break;
                case 2://后面体
                    mBitmap = sexs == 2 ? readBitmap(R.mipmap.nv_body_back) : readBitmap(R.mipmap.nan_body_back);
                    break;
                case 3://腋下
                    mBitmap = readBitmap(R.mipmap.nan_yexia);
                    break;
                case 4://右手
                    mBitmap = sexs == 2 ? readBitmap(R.mipmap.nv_right) : readBitmap(R.mipmap.nan_right);
                    break;
                case 5://左手
                    mBitmap = sexs == 2 ? readBitmap(R.mipmap.nv_left) : readBitmap(R.mipmap.nan_left);
                    break;
                case 6://头部
                    mBitmap = sexs == 2 ? readBitmap(R.mipmap.nv_head) : readBitmap(R.mipmap.nan_head);
                    break;
                case 7://脚部
                    mBitmap = sexs == 2 ? readBitmap(R.mipmap.nv_foot) : readBitmap(R.mipmap.nan_foot);
                    break;
                case 8://舌头 正面
                    mBitmap = sexs == 2 ? readBitmap(R.mipmap.nv_shetou_1) : readBitmap(R.mipmap.nan_shetou_1);
                    break;
                case 9://舌头 左面
                    mBitmap = sexs == 2 ? readBitmap(R.mipmap.nv_shetou_2) : readBitmap(R.mipmap.nan_shetou_2);
                    break;
                case 10://舌头 右面
                    mBitmap = sexs == 2 ? readBitmap(R.mipmap.nv_shetou_3) : readBitmap(R.mipmap.nan_shetou_3);
                    break;
                default:
                    mBitmap = sexs == 2 ? readBitmap(R.mipmap.nv_body_fore) : readBitmap(R.mipmap.nan_body_fore);
                    break;
            }
            // The source rect must follow the new bitmap, since onDraw sizes and centers the image
            // from it.
            mSrcRect = createSrcRect(mBitmap);
        }
        invalidate();
    }

    public List<XWResultDto> getData() {
        return mData;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //居中显示bitmap
        float bitmapScale = 1;
        // A bitmap larger than the view in either dimension is drawn at a fixed 70%, otherwise at
        // natural size, then centered. Example: a 1000x800 view with a 600x1000 bitmap gives
        // 420x700 at left 290, top 50.
        if (mSrcRect.width() > getWidth() || mSrcRect.height() > getHeight()) {
            bitmapScale = 0.7f;
        } else {
            bitmapScale = 1;
        }
        int mL = (int) ((getWidth() - mSrcRect.width() * bitmapScale) / 2);
        int mT = (int) ((getHeight() - mSrcRect.height() * bitmapScale) / 2);
        int mR = (int) (mSrcRect.width() * bitmapScale) + mL;
        int mB = (int) (mSrcRect.height() * bitmapScale) + mT;
        mDesRect.set(mL, mT, mR, mB);
        canvas.drawBitmap(mBitmap, mSrcRect, mDesRect, null);
        // Right labels start mTextWidth+mPadding in from the right edge; left labels end that far
        // in from the left edge.
        float mRightTextX = getWidth() - mTextWidth - mPadding;
        float mLeftTextX = mTextWidth + mPadding;
        for (XWResultDto resultDto : mData) {
            // Data fractions are relative to the drawn bitmap rect, so points and labels follow
            // its scale and centering.
            resultDto.textY = mDesRect.top + mDesRect.height() * resultDto.textStopYPercent;
            for (int j = 0; j < resultDto.getmXValues().size(); j++) {
                pointX = mDesRect.left + mDesRect.width() * resultDto.getmXValues().get(j);
                pointY = mDesRect.top + mDesRect.height() * resultDto.getmYValues().get(j);
                mPaint.setStrokeWidth(1f);
                //文字在右边
                if (resultDto.getmXValues().get(j) >= 0.5f) {
                    mPaint.setColor(0xffdbdbdb);//连接线颜色
                    canvas.drawLine(pointX, pointY, mRightTextX, resultDto.textY, mPaint);
                    if (mDrawPoint) {
                        mPaint.setColor(0xffed1616);//点颜色
                        canvas.drawCircle(pointX, pointY, 5, mPaint);
                    }
                } else {//文字在左边
                    mPaint.setColor(0xffdbdbdb);//连接线颜色
                    canvas.drawLine(pointX, pointY, mLeftTextX, resultDto.textY, mPaint);
                    if (mDrawPoint) {
                        mPaint.setColor(0xffed1616);//点颜色
                        canvas.drawCircle(pointX, pointY, 5, mPaint);
                    }
                }
            }
            //绘制文字
            mPaint.setColor(0xff000000);//文字颜色
            mPaint.setTextSize(28);
            // The label side comes from the group's XVal set in setData, while each connecting
            // line above picks its side from its own point x.
            if (resultDto.getXVal() >= 0.5f) {
                resultDto.textX = mRightTextX;
            } else {
                // Left labels are shifted left by their measured width so they end at the left
                // anchor.
                resultDto.textX = mLeftTextX - mPaint.measureText(resultDto.getName());
            }
            // The baseline is moved down by half the text size minus 2 so the text sits roughly
            // centered on the line ends at textY.
            canvas.drawText(resultDto.getName(), resultDto.textX, resultDto.textY + mPaint.getTextSize() / 2 - 2, mPaint);
        }
        // Removing first keeps a single pending blink message however often onDraw runs.
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the blink loop so no message fires after the view leaves the window.
        mHandler.removeMessages(1);
        super.onDetachedFromWindow();
    }

    /**
     * Scratch coordinates reused for every point in onDraw.
     */
    float pointX, pointY;

    /**
     * 读取本地资源图片为bitmap
     *
     * @param resId
     * @return
     */
    private Bitmap readBitmap(int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel with no alpha channel, half the memory of ARGB_8888.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        InputStream is = getContext().getResources().openRawResource(resId);
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
        try {
            // The stream is closed after decoding; a close failure is only logged and the decoded
            // bitmap is still returned.
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 根据bitmap创建切割矩形
     */
    private Rect createSrcRect(Bitmap bitmap) {
        // Covers the whole bitmap, so onDraw draws it uncropped; the bitmap must be non-null.
        return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * Public callback set by callers; gets the view's drawing cache after each blink toggle.
     */
    public OnUpdateListener mOnUpdateListener;

    public interface OnUpdateListener {
        void onUpdate(Bitmap bitmap);
    }
}
