package com.dorsarix.health.ui.mine.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsarix.health.R;
import com.dorsarix.health.dto.MyPriceListDto;
import com.library.adapter.MBaseAdapter;

import java.util.List;

/**
 * The grid of recharge amounts, one of them selected. The last cell is an input: what the user
 * types there becomes its amount, and tapping into it selects it.
 */
public class RechargeAdapter extends MBaseAdapter<MyPriceListDto> {

    public RechargeAdapter(Context context, List<MyPriceListDto> list) {
        super(context, list, R.layout.item_recharge);
    }

    @Override
    protected void newView(View convertView, int position) {
        EditText etPrice = convertView.findViewById(R.id.et_price);
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // only the last cell shows the input, so the text is always its amount
                mList.get(mList.size() - 1).setPrice(s.toString());
            }
        });
    }

    @Override
    protected void holderView(View convertView, MyPriceListDto itemObject, final int position) {
        TextView tvPrice = convertView.findViewById(R.id.tv_price);
        EditText etPrice = convertView.findViewById(R.id.et_price);
        boolean isInput = position == getCount() - 1;
        tvPrice.setVisibility(isInput ? View.GONE : View.VISIBLE);
        etPrice.setVisibility(isInput ? View.VISIBLE : View.GONE);
        tvPrice.setText(itemObject.getPrice() + mContext.getString(R.string.yuan));
        // the grid resets the selected state of its rows, so the state goes on the cell inside
        convertView.findViewById(R.id.fl_cell).setSelected(itemObject.isSelect());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position);
            }
        });
        etPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position);
            }
        });
        etPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    select(position);
                }
            }
        });
    }

    private void select(int position) {
        if (mList.get(position).isSelect()) {
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelect(i == position);
        }
        notifyDataSetChanged();
    }
}
