/*
 * Lists the user's saved treatment cases, one item_my_case row each, and lets a case be reused.
 * build() fills in the sickness, acupoint, temperature, music, duration and creation time. It also
 * wires the use button to start MainActivity with those values as extras. Before launching, the
 * click handler writes the case temperature into MainActivity.INSTANCE and reads its
 * mDeviceStatus, so that static instance must exist when the button is pressed.
 */
package com.dorsarix.health.ui.mine.adapter;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dorsarix.health.R;
import com.dorsarix.health.dto.MySicknessListDto;
import com.dorsarix.health.ui.MainActivity;
import com.dorsarix.health.util.DateUtil;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.CheckUtil;

import java.util.List;

public class MyCaseAdapter extends RecyclerAdapter<MySicknessListDto> {
    public MyCaseAdapter(List<MySicknessListDto> data) {
        super(data, R.layout.item_my_case);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<MySicknessListDto> {
        @BindView(R.id.tv_treat_complaint)
        TextView tvTreatComplaint;
        @BindView(R.id.tv_treatment_of_acupoints)
        TextView tvTreatmentOfAcupoints;
        @BindView(R.id.tv_temperature_setting)
        TextView tvTemperatureSetting;
        @BindView(R.id.tv_music_setting)
        TextView tvMusicSetting;
        @BindView(R.id.tv_treatment_time)
        TextView tvTreatmentTime;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_use)
        TextView tvUse;

        public ViewHolder(View itemView) {
            super(itemView);
        }


        @Override
        public void build(final MySicknessListDto object, int position) {
            tvTreatComplaint.setText(object.getSicknessName());
            tvTreatmentOfAcupoints.setText(object.getAcupointName());
            // The centigrade string resource is appended straight after the temperature value, so
            // the number's format is whatever string conversion of the getter's type yields.
            tvTemperatureSetting.setText(object.getTemperature() + mContext.getString(R.string.centigrade));
            tvMusicSetting.setText(object.getMusic());
            // curativeTime is treated as seconds and split into hours, minutes and seconds. Each
            // part starts as 0 with its unit suffix, so all three parts appear in every branch.
            final long curativeTime = object.getCurativeTime();
            String str_hour = "0小时";
            String str_minut = "0分";
            String str_second = "0秒";
            // Example: 3725 gives 3725 / 3600 = 1 hour with 125 left over, then 125 / 60 = 2
            // minutes and 125 % 60 = 5 seconds, shown as 1小时2分5秒.
            if (curativeTime >= 3600) {
                str_hour = curativeTime / 3600 + "小时";
                long current = curativeTime % 3600;
                str_minut = current / 60 + "分";
                str_second = current % 60 + "秒";
            } else if (curativeTime >= 60 && curativeTime < 3600) {
                str_minut = curativeTime / 60 + "分";
                str_second = curativeTime % 60 + "秒";
            } else {
                // Below 60, including 0 or a negative value, only the seconds part changes. For
                // example, 45 gives 0小时0分45秒.
                str_second = curativeTime + "秒";
            }
            String time = str_hour + str_minut + str_second;
            tvTreatmentTime.setText(time);

            // getCreateTime() is dereferenced directly, so a case without a creation time throws
            // while binding.
            tvTime.setText(DateUtil.parseToyyyymmddhhmm(object.getCreateTime().getTime()));
            // A fresh listener is set on every bind, so a recycled row launches the case it
            // currently shows. It captures object and curativeTime as finals.
            tvUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("isCase", true);
                    // These extras are read back from the TextViews rather than the DTO, so they
                    // carry exactly what build() put there. cute_time is the raw seconds as a
                    // long.
                    intent.putExtra("xuewei", tvTreatmentOfAcupoints.getText().toString());
                    intent.putExtra("jibing", tvTreatComplaint.getText().toString());
                    intent.putExtra("song_name", tvMusicSetting.getText().toString());
                    intent.putExtra("cute_time", curativeTime);
                    try {
                        // The temperature is written before the status check, so it changes even
                        // when the launch is refused. Any exception here is only printed.
                        MainActivity.INSTANCE.mCurrentDeviceTem = (float) object.getTemperature();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // a running treatment must be stopped on the device before starting a new one
                    if (CheckUtil.checkEqual("01", MainActivity.INSTANCE.mDeviceStatus)) {
                        // Shown centred instead of launching. It tells the user to end the running
                        // treatment with the device's physical button or to wait for it to finish.
                        Toast toast = Toast.makeText(mContext, "设备正在治疗中，请用物理按键关闭治疗或者等待当前治疗结束", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        // Reached only when mDeviceStatus is not "01". The intent is started from
                        // the adapter's context with isCase set to true.
                        mContext.startActivity(intent);
                    }
                }
            });

        }
    }
}
