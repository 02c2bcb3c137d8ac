/*
 * Lists the user's devices, one item_my_equipment row each. holder() wraps every inflated row in a
 * ViewHolder. build() shows each device's id, name and remaining time, and maps its numeric status
 * to a label resource.
 */
package com.dorsarix.health.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsarix.health.R;
import com.dorsarix.health.dto.DeviceInfoListDto;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;

import java.util.List;

public class MyEquipmentAdapter extends RecyclerAdapter<DeviceInfoListDto> {

    public MyEquipmentAdapter(List<DeviceInfoListDto> data) {
        super(data, R.layout.item_my_equipment);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<DeviceInfoListDto> {
        @BindView(R.id.tv_device_number)
        TextView tvDeviceNumber;
        @BindView(R.id.tv_device_name)
        TextView tvDeviceNme;
        @BindView(R.id.tv_device_status)
        TextView tvDeviceStatus;
        @BindView(R.id.tv_remain_time)
        TextView tvRemainTime;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(DeviceInfoListDto object, int position) {
            // Joining the id with an empty string makes it a String, so the CharSequence overload
            // of setText is used.
            tvDeviceNumber.setText(object.getId() + "");
            tvDeviceNme.setText(object.getDeviceNmae());
            tvRemainTime.setText(object.getRemainTime());
            // Status 1 to 4 map to the free, already-owned, trial-use and in-lease labels. Any
            // other value leaves the text untouched, so a recycled row keeps the status it showed
            // before.
            if (object.getStatus() == 1) {
                tvDeviceStatus.setText(R.string.free);
            } else if (object.getStatus() == 2) {
                tvDeviceStatus.setText(R.string.already_owned);
            } else if (object.getStatus() == 3) {
                tvDeviceStatus.setText(R.string.trial_use);
            } else if (object.getStatus() == 4) {
                tvDeviceStatus.setText(R.string.in_lease);
            }
        }
    }
}
