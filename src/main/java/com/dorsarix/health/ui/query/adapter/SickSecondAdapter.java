/*
 * Shows the sicks of one group. Each row has a collapsible name header, cause and perform text,
 * and a grid of xueweis entries that open search or full-chart screens. SickFirstAdapter creates
 * one instance per group row, and each bind rebuilds the grid adapter and all click listeners from
 * the item. Row layout depends on MainActivity.INSTANCE.mDeviceType. Text size comes from the
 * static textSize, which ZoomListenter changes by pinch, so a change reaches every instance on its
 * next rebind.
 */
package com.dorsarix.health.ui.query.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarix.health.R;
import com.dorsarix.health.dto.SicknessListDto;
import com.dorsarix.health.ui.MainActivity;
import com.dorsarix.health.ui.query.AllXwActivity;
import com.dorsarix.health.ui.query.XWSearchActivity;
import com.library.adapter.MBaseAdapter;
import com.library.utils.CheckUtil;
import com.library.utils.LogUtil;
import com.library.widget.NGridView;

import java.util.ArrayList;
import java.util.List;

public class SickSecondAdapter extends MBaseAdapter<SicknessListDto.SickSubEntity> {

    /**
     * Shared across all instances and all ZoomListenter objects; holderView applies it to the
     * cause and perform text on every bind, and zoom keeps it between 14 and 36.
     */
    public static float textSize = 14.0F;
    public static String textSizeKey="sick_text_size";
    /**
     * Read on every bind to show or hide mVPoint1, so a change takes effect only once the rows
     * rebind.
     */
    public boolean mShowPoint1 = true;
    public ListView mParentLv;

    public SickSecondAdapter(Context context, List<SicknessListDto.SickSubEntity> list,ListView parentListView) {
        super(context, list, R.layout.item_sickness_second);
        mParentLv=parentListView;
    }

    @Override
    protected void newView(View convertView, int position) {
        convertView.setTag(new ViewHolder(convertView));
    }

    @Override
    protected void holderView(View convertView, final SicknessListDto.SickSubEntity itemObject, int position) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // With device type 2, the header, divider and detail area are hidden and the item is
        // forced to be expanded, so its content always shows and the header toggle cannot be
        // reached.
        if(MainActivity.INSTANCE.mDeviceType==2) {
            holder.mLlSickName.setVisibility(View.GONE);
            holder.mVLine.setVisibility(View.GONE);
            holder.mLlDetail.setVisibility(View.GONE);
            itemObject.setExpand(true);
            holder.mTvAllXw.setText("美体穴位全图");
        }else{
            holder.mLlSickName.setVisibility(View.VISIBLE);
            holder.mVLine.setVisibility(View.VISIBLE);
            holder.mLlDetail.setVisibility(View.VISIBLE);
            itemObject.setExpand(itemObject.isExpand());
            holder.mTvAllXw.setText("治疗穴位全图");
        }
        holder.mTvSickName.setText(itemObject.getSickname());
        if (itemObject.isExpand()) {
            holder.mIvStatus.setImageResource(R.mipmap.search_open_icon);
            holder.mLlSickContent.setVisibility(View.VISIBLE);
            // This branch decides the divider's final state for an expanded row, so with device
            // type 2 it ends INVISIBLE rather than the GONE set above.
            if(MainActivity.INSTANCE.mDeviceType==2){
                holder.mVLine.setVisibility(View.INVISIBLE);
            }else{
                holder.mVLine.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mIvStatus.setImageResource(R.mipmap.search_close_icon);
            holder.mLlSickContent.setVisibility(View.GONE);
            holder.mVLine.setVisibility(View.INVISIBLE);
        }
        holder.mLlSickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemObject.setExpand(!itemObject.isExpand());
                notifyDataSetChanged();
            }
        });
        holder.mTvCause.setText(itemObject.getCause());
        holder.mTvPerform.setText(itemObject.getPerform());
        // A null list is replaced on the item itself with an empty one, so the grid adapter and
        // both click handlers below always read a non-null list.
        if (itemObject.getXueweis() == null) {
            itemObject.setXueweis(new ArrayList<String>());
        }
        SickXWAdapter adapter = new SickXWAdapter(mContext, itemObject.getXueweis());
        holder.mGv.setAdapter(adapter);
        holder.mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Tapping an entry that matches the fixed string does nothing. Any other entry
                // opens XWSearchActivity with that entry, the sick's name and song name, and
                // show_bottom set to true.
                if(!CheckUtil.checkEqual("在医生指导下进行治疗", itemObject.getXueweis().get(pos))){
                    Bundle b = new Bundle();
                    b.putString("text", itemObject.getXueweis().get(pos));
                    b.putString("sick_name", itemObject.getSickname());
                    b.putString("song_name", itemObject.getSongName());
                    LogUtil.e("点击="+itemObject.getSongName());
                    b.putBoolean("show_bottom", true);
                    mContext.startActivity(b, XWSearchActivity.class);
                }
            }
        });
        holder.mTvAllXw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens AllXwActivity only when the list has at least one entry and the first
                // entry does not match the fixed string; otherwise the tap does nothing.
                if(itemObject.getXueweis()!=null&&itemObject.getXueweis().size()>=1
                        &&!CheckUtil.checkEqual("在医生指导下进行治疗",itemObject.getXueweis().get(0))){
                    Bundle b = new Bundle();
                    StringBuilder text= new StringBuilder();
                    // Every entry is followed by a comma, so entries A and B become "A,B," with a
                    // trailing comma.
                    for(String s:itemObject.getXueweis()) {
                        text.append(s).append(",");
                    }
                    b.putString("text",text.toString());
                    b.putString("sick_name",itemObject.getSickname());
                    b.putString("song_name",itemObject.getSongName());
                    mContext.startActivity(b, AllXwActivity.class);
                }
            }
        });

        if (mShowPoint1) {
            holder.mVPoint1.setVisibility(View.VISIBLE);
        } else {
            holder.mVPoint1.setVisibility(View.GONE);
        }
        holder.mTvCause.setTextSize(textSize);
        holder.mTvPerform.setTextSize(textSize);
    }


    static class ViewHolder {
        @BindView(R.id.tv_sick_name)
        TextView mTvSickName;
        @BindView(R.id.ll_sick_name)
        LinearLayout mLlSickName;
        @BindView(R.id.tv_cause)
        TextView mTvCause;
        @BindView(R.id.tv_perform)
        TextView mTvPerform;
        @BindView(R.id.ll_sick_content)
        LinearLayout mLlSickContent;
        @BindView(R.id.iv_status)
        ImageView mIvStatus;
        @BindView(R.id.v_line)
        View mVLine;
        @BindView(R.id.gv)
        NGridView mGv;
        @BindView(R.id.v_point1)
        View mVPoint1;
        @BindView(R.id.ll_root)
        LinearLayout mLlRoot;
        @BindView(R.id.tv_all_xw)
        TextView mTvAllXw;
        @BindView(R.id.ll_detail)
        LinearLayout mLlDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Pinch listener that scales the shared textSize and the touched view, which it casts to
     * TextView on every event, so it must be attached only to a TextView. It counts active
     * pointers in mode and resizes only while that count is two or more.
     */
    public class ZoomListenter implements View.OnTouchListener {
        private int mode = 0;
        private LinearLayout mLlRoot;
        float oldDist;
        float minTextSize=14;
        private SicknessListDto.SickSubEntity mItemObj;

        public ZoomListenter(SicknessListDto.SickSubEntity itemObj) {
            mItemObj = itemObj;
        }

        TextView textView = null;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            textView = (TextView) v;
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    mode = 1;
                    break;
                case MotionEvent.ACTION_UP:
                    mode = 0;
                    // Lifting the last finger rebinds every row, so the new textSize, already
                    // applied to the touched view, reaches all cause and perform texts.
                    notifyDataSetChanged();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    oldDist = spacing(event);
                    mode += 1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode >= 2) {
                        float newDist = spacing(event);
                        // Changes of one pixel or less in finger spacing are ignored. Beyond that,
                        // the size scales by the ratio and oldDist resets, so each step compounds
                        // from the new spacing.
                        if (newDist > oldDist + 1) {
                            zoom(newDist / oldDist);
                            oldDist = newDist;
                        }
                        if (newDist < oldDist - 1) {
                            zoom(newDist / oldDist);
                            oldDist = newDist;
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    mode -= 1;
                    break;
            }
            return true;
        }

        private void zoom(float f) {
            // Example: textSize 14 with spacing growing from 100 to 150 gives a factor of 1.5 and
            // a size of 21; a result below 14 or above 36 is clamped to that bound.
            textSize *= f;
            if (textSize < minTextSize) textSize = minTextSize;
            if (textSize > 36.0F) textSize = 36.0F;
            textView.setTextSize(textSize);
        }

        /**
         * Straight-line distance between pointers 0 and 1. It is called when a second or later
         * pointer goes down, and on moves while mode is at least two.
         */
        private float spacing(MotionEvent event) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }
    }

}
