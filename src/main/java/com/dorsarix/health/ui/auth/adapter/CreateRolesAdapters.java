/*
 * Keeps each disease row's text box in step with a RoleDto. newView gives each row holder one text
 * watcher, and holderView points that holder at the item for the current position. Because row
 * views are reused, the watcher writes to whichever item holder.mItem names at the moment of the
 * edit.
 */
package com.dorsarix.health.ui.auth.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarix.health.R;
import com.dorsarix.health.dto.RoleDto;
import com.library.adapter.MBaseAdapter;

import java.util.List;

/**
 * One row for each disease of the user: what is typed in a row becomes that RoleDto's name.
 */
public class CreateRolesAdapters extends MBaseAdapter<RoleDto> {

    public CreateRolesAdapters(Context context, List<RoleDto> list) {
        super(context, list, R.layout.item_create_roles);
    }

    @Override
    protected void newView(View convertView, int position) {
        final ViewHolder holder = new ViewHolder(convertView);
        holder.mEtDisease.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // mItem is null while holderView sets the text, so that setText is written into no
                // item.
                if (holder.mItem != null) {
                    holder.mItem.setDesiceName(s.toString());
                }
            }
        });
        convertView.setTag(holder);
    }

    @Override
    protected void holderView(View convertView, RoleDto itemObject, int position) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // The row is detached from its item while its text is set, so the old item keeps its name.
        holder.mItem = null;
        // The label is the disease string plus a 1-based index: position 0 shows it followed by
        // "1", and position 2 followed by "3".
        holder.mTvLabel.setText(mContext.getString(R.string.disease) + (position + 1));
        holder.mEtDisease.setText(itemObject.getDesiceName());
        holder.mItem = itemObject;
    }

    static class ViewHolder {
        @BindView(R.id.tv_label)
        TextView mTvLabel;
        @BindView(R.id.et_disease)
        EditText mEtDisease;
        /**
         * The item this row currently edits; null while the row is being rebound.
         */
        RoleDto mItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
