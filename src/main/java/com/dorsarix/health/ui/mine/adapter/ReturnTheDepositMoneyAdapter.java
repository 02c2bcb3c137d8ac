/*
 * Shows each deposit as a device name and an amount with a ￥ prefix, and turns the refund text
 * into a button. The button's click starts the refund screen for result with the row's device id.
 */
package com.dorsarix.health.ui.mine.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsarix.health.R;
import com.dorsarix.health.dto.DepositListDto;
import com.dorsarix.health.ui.mine.ApplyforARefundActivity;
import com.library.activity.BaseActivity;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;

import java.util.List;

/**
 * Lists the deposits that can be refunded. A row's refund button opens ApplyforARefundActivity for
 * that device under request 1006, which ReturnTheDepositMoneyActivity reloads on.
 */
public class ReturnTheDepositMoneyAdapter extends RecyclerAdapter<DepositListDto> {

    public ReturnTheDepositMoneyAdapter(List<DepositListDto> data) {
        super(data, R.layout.item_return_the_deposit_money);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<DepositListDto> {
        @BindView(R.id.tv_device_name)
        TextView tvDeviceName;
        @BindView(R.id.tv_deposit)
        TextView tvDeposit;
        @BindView(R.id.tv_refund)
        TextView tvRefund;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(final DepositListDto object, int position) {
            tvDeviceName.setText(object.getDeviceName());
            tvDeposit.setText("￥" + object.getDeposit());
            // Each build replaces the listener, so a recycled row always refunds the device it
            // currently shows.
            tvRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // startForResult takes its extras as a Bundle; the cast needs the adapter's
                    // context to be a BaseActivity, or the tap throws ClassCastException.
                    Bundle bundle = new Bundle();
                    // The key is spelled "diviceId" as it stands, and any reader of these extras
                    // has to use that same spelling.
                    bundle.putString("diviceId", object.getDeviceId());
                    ((BaseActivity) mContext).startForResult(bundle, 1006, ApplyforARefundActivity.class);
                }
            });
        }
    }
}
