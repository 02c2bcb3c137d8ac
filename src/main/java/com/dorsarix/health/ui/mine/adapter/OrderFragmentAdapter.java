/*
 * Fills one order row from an AllOrderDto: the device name, a status word chosen from the order's
 * own type, the payment with a ￥ prefix and the pay time. Whether the rent-period rows show
 * depends not on the order but on the list type passed to the constructor, so one adapter instance
 * shows or hides them for all its rows alike.
 */
package com.dorsarix.health.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsarix.health.R;
import com.dorsarix.health.dto.AllOrderDto;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;

import java.util.List;

/**
 * Lists orders of one type. Type 2 is a purchase, which has no rent period, so its rent rows are
 * hidden; the other types are rentals: 3 in lease, 4 lease turned into purchase, 5 lease ended,
 * 6 returned. The list of type 0 holds every rental, so each row names its own type.
 */
public class OrderFragmentAdapter extends RecyclerAdapter<AllOrderDto> {
    /**
     * List type fixed at construction; only the value 2 is tested, and any other value shows the
     * rent rows.
     */
    private int mType;

    public OrderFragmentAdapter(List<AllOrderDto> data, int type) {
        super(data, R.layout.item_order);
        mType = type;
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<AllOrderDto> {
        @BindView(R.id.tv_device_name)
        TextView tvDeviceName;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_payment)
        TextView tvPayment;
        @BindView(R.id.tv_pay_time)
        TextView tvPayTime;
        @BindView(R.id.ll_rent)
        View llRent;
        @BindView(R.id.tv_rent_time)
        TextView tvRentTime;
        @BindView(R.id.tv_unrent_time)
        TextView tvUnrentTime;
        @BindView(R.id.tv_remain_time)
        TextView tvRemainTime;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(AllOrderDto object, int position) {
            tvDeviceName.setText(object.getDeviceName());
            // The status comes from the row's own type, not mType, so rows in a mixed list can
            // differ; an order of type 4, for example, shows lease_to_permanent.
            switch (object.getType()) {
                case 2:
                    tvStatus.setText(R.string.buy);
                    break;
                case 3:
                    tvStatus.setText(R.string.in_lease);
                    break;
                case 4:
                    tvStatus.setText(R.string.lease_to_permanent);
                    break;
                case 5:
                    tvStatus.setText(R.string.lease_ends);
                    break;
                case 6:
                    tvStatus.setText(R.string.tui_rent);
                    break;
                default:
                    // Unknown types clear the text; otherwise a reused holder would keep the
                    // status of the row it showed before.
                    tvStatus.setText("");
                    break;
            }
            // Plain concatenation with no formatting: a payment of 99.5 shows as ￥99.5.
            tvPayment.setText("￥" + object.getPayment());
            tvPayTime.setText(object.getPayTime());
            if (mType == 2) {
                llRent.setVisibility(View.GONE);
            } else {
                llRent.setVisibility(View.VISIBLE);
                tvRentTime.setText(object.getRentTime());
                tvUnrentTime.setText(object.getUnrentTime());
                tvRemainTime.setText(object.getRemainTime());
            }
        }
    }
}
