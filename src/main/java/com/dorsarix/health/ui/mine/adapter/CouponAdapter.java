/*
 * Shows a list of CouponListDto as item_coupon rows through RecyclerAdapter. holder creates a
 * ViewHolder for each row view, and build fills that holder's name and value for the item at a
 * position.
 */
package com.dorsarix.health.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsarix.health.R;
import com.dorsarix.health.dto.CouponListDto;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;

import java.util.List;

/**
 * Lists the user's coupons with their name and value.
 */
public class CouponAdapter extends RecyclerAdapter<CouponListDto> {

    public CouponAdapter(List<CouponListDto> data) {
        super(data, R.layout.item_coupon);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        // viewType is ignored, so every row uses the same holder and layout.
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<CouponListDto> {
        @BindView(R.id.tv_coupon_name)
        TextView tvCouponName;
        @BindView(R.id.tv_coupon_value)
        TextView tvCouponValue;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(CouponListDto object, int position) {
            tvCouponName.setText(object.getCouponName());
            // The value and the yuan string are joined by string concatenation, so a value of 10
            // shows as "10" directly followed by that string with no space in between. mContext
            // comes from the enclosing adapter, which this inner class can reach.
            tvCouponValue.setText(object.getCouponValue() + mContext.getString(R.string.yuan));
        }
    }
}
