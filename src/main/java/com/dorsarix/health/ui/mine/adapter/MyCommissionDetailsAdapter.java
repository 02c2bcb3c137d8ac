/*
 * Lists commission records, one item_my_commission row each. The base RecyclerAdapter inflates
 * each row and passes it to holder(), which wraps it in a ViewHolder. build() then copies four
 * values from each RevenueListDto into the row's text views.
 */
package com.dorsarix.health.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsarix.health.R;
import com.dorsarix.health.dto.RevenueListDto;
import com.dorsarix.health.util.DateUtil;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;

import java.util.List;

public class MyCommissionDetailsAdapter extends RecyclerAdapter<RevenueListDto> {
    public MyCommissionDetailsAdapter(List<RevenueListDto> data) {
        super(data, R.layout.item_my_commission);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<RevenueListDto> {
        @BindView(R.id.tv_source_user)
        TextView tvSourceUser;
        @BindView(R.id.tv_instrument)
        TextView tvInstrument;
        @BindView(R.id.tv_amount_of_money)
        TextView tvAmountOfMoney;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(RevenueListDto object, int position) {
            // The source-user column shows the phone number from the DTO.
            tvSourceUser.setText(object.getPhone());
            tvInstrument.setText(object.getDeviceName());
            // The yuan sign is joined to the amount exactly as string concatenation renders it. No
            // rounding or decimal formatting happens here.
            tvAmountOfMoney.setText("￥" + object.getRevenueAmount());
            // getCreateDate() is dereferenced directly, so a record without a date throws during
            // binding. DateUtil receives its millisecond value.
            tvTime.setText(DateUtil.parseToyyyymmddhhmm(object.getCreateDate().getTime()));
        }
    }
}
