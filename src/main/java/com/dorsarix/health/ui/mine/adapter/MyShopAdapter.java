/*
 * Shows each shop as one row of name, address and phone, taken unchanged from its ShopListDto in
 * build. The adapter itself only supplies the item layout and a ViewHolder whose fields the
 * binding class fills, so all three views must exist in item_my_shop.
 */
package com.dorsarix.health.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsarix.health.R;
import com.dorsarix.health.dto.ShopListDto;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;

import java.util.List;

/**
 * Lists the user's shops with their address and phone.
 */
public class MyShopAdapter extends RecyclerAdapter<ShopListDto> {

    public MyShopAdapter(List<ShopListDto> data) {
        super(data, R.layout.item_my_shop);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<ShopListDto> {
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_phone)
        TextView tvPhone;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(ShopListDto object, int position) {
            // Every field is set on each call, so a reused holder never keeps the text of the shop
            // it showed before.
            tvShopName.setText(object.getName());
            tvAddress.setText(object.getAddress());
            tvPhone.setText(object.getPhone());
        }
    }
}
