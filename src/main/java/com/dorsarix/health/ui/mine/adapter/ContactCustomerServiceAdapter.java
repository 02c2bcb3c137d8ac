/*
 * Shows a list of customer-service contacts in a RecyclerView, one item_contact_customer_service
 * row each. The base RecyclerAdapter inflates each row and hands it to holder(), which wraps it in
 * a ViewHolder. For every bean, build() then fills the single phone text.
 */
package com.dorsarix.health.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsarix.health.R;
import com.dorsarix.health.dto.CustomListDto;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;

import java.util.List;

public class ContactCustomerServiceAdapter extends RecyclerAdapter<CustomListDto.CustomsBean> {


    public ContactCustomerServiceAdapter(List<CustomListDto.CustomsBean> data) {
        super(data, R.layout.item_contact_customer_service);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<CustomListDto.CustomsBean> {
        @BindView(R.id.tv_phone)
        TextView tvPhone;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(CustomListDto.CustomsBean object, int position) {
            // Renders as name, colon, phone, e.g. "Support:400123". A null name or phone is joined
            // in as the text "null".
            tvPhone.setText(object.getName()+":"+object.getPhone());

        }
    }
}
