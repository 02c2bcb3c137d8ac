/*
 * Shows each WalletListDto as one row holding its remark, amount and creation time, copied
 * unchanged in build. The amount goes in as given by the DTO, with no sign or currency added here.
 * The binding class fills the holder's three fields before build runs.
 */
package com.dorsarix.health.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsarix.health.R;
import com.dorsarix.health.dto.WalletListDto;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;

import java.util.List;

/**
 * Lists the wallet log: what each entry was for, its amount and its time.
 */
public class WalletDetailsAdpater extends RecyclerAdapter<WalletListDto> {

    public WalletDetailsAdpater(List<WalletListDto> data) {
        super(data, R.layout.item_wallet_details);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<WalletListDto> {
        @BindView(R.id.tv_remark)
        TextView tvRemark;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(WalletListDto object, int position) {
            tvRemark.setText(object.getRemark());
            // setText with whatever getAmount returns; no prefix is added, unlike the ￥ of the
            // order and deposit rows.
            tvAmount.setText(object.getAmount());
            tvTime.setText(object.getCreateTime());
        }
    }
}
