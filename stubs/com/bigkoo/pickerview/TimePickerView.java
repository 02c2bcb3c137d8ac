// Stand-in for pickerview's TimePickerView (com.bigkoo.pickerview), which no registry serves: a
// dialog holding a DatePicker within the set year range; its submit button hands the picked day
// to the OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder mBuilder;
    private Calendar mDate = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        mBuilder = builder;
    }

    public void setDate(Calendar date) {
        mDate = date;
    }

    /**
     * Shows the platform DatePicker inside an AlertDialog, where the library draws its own wheel
     * picker; only year, month and day can be picked.
     */
    public void show() {
        final DatePicker picker = new DatePicker(mBuilder.mContext);
        Calendar min = Calendar.getInstance();
        min.clear();
        // clear() before set() zeroes the time fields, so the range runs from 1 January of the
        // start year to the start of 31 December of the end year.
        min.set(mBuilder.mStartYear, Calendar.JANUARY, 1);
        Calendar max = Calendar.getInstance();
        max.clear();
        max.set(mBuilder.mEndYear, Calendar.DECEMBER, 31);
        picker.setMinDate(min.getTimeInMillis());
        picker.setMaxDate(max.getTimeInMillis());
        picker.updateDate(mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH));
        // The negative button has no listener, so cancelling only closes the dialog and the
        // OnTimeSelectListener is not called.
        new AlertDialog.Builder(mBuilder.mContext)
                .setView(picker)
                .setNegativeButton(mBuilder.mCancelText, null)
                .setPositiveButton(mBuilder.mSubmitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = Calendar.getInstance();
                        picked.clear();
                        picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        mBuilder.mListener.onTimeSelect(picked.getTime(), picker);
                    }
                })
                .show();
    }

    public static class Builder {
        private final Context mContext;
        private final OnTimeSelectListener mListener;
        private String mCancelText;
        private String mSubmitText;
        private int mStartYear = 1900;
        private int mEndYear = 2100;

        public Builder(Context context, OnTimeSelectListener listener) {
            mContext = context;
            mListener = listener;
            mCancelText = context.getString(android.R.string.cancel);
            mSubmitText = context.getString(android.R.string.ok);
        }

        public Builder setCancelText(String text) {
            mCancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            mSubmitText = text;
            return this;
        }

        /**
         * The DatePicker always shows year, month and day, the only type the app asks for; the
         * picked date's time of day is 00:00.
         */
        public Builder setType(boolean[] type) {
            return this;
        }

        public Builder setRange(int startYear, int endYear) {
            mStartYear = startYear;
            mEndYear = endYear;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
