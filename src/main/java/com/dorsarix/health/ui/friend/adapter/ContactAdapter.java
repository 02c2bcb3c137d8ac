package com.dorsarix.health.ui.friend.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarix.health.R;
import com.dorsarix.health.dto.ContactDto;
import com.library.adapter.MBaseAdapter;
import com.library.utils.CheckUtil;
import com.library.utils.glide.GlideUtil;
import com.library.widget.CircleImageView;

import java.util.List;

/**
 * The friend list: avatar and name, with the index letter over the first friend of each letter.
 */
public class ContactAdapter extends MBaseAdapter<ContactDto> {

    public ContactAdapter(Context context, List<ContactDto> list) {
        super(context, list, R.layout.item_contact);
    }

    @Override
    protected void newView(View convertView, int position) {
        convertView.setTag(new ViewHolder(convertView));
    }

    @Override
    protected void holderView(View convertView, ContactDto itemObject, int position) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // The letter shows only where it changes from the row above.
        if (position == 0 || !CheckUtil.checkEqual(itemObject.getLetter(), getItem(position - 1).getLetter())) {
            holder.mTvLetter.setVisibility(View.VISIBLE);
            holder.mTvLetter.setText(itemObject.getLetter());
        } else {
            holder.mTvLetter.setVisibility(View.GONE);
        }
        holder.mTvName.setText(itemObject.getUserName());
        GlideUtil.loadPicture(itemObject.getAvatar(), holder.mIvAvatar, R.drawable.default_image);
    }

    /**
     * The position of the first friend whose letter starts with the given one (the side bar's
     * letter), or -1 if there is none.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String letter = getItem(i).getLetter();
            if (!CheckUtil.isNull(letter) && Character.toUpperCase(letter.charAt(0)) == section) {
                return i;
            }
        }
        return -1;
    }

    static class ViewHolder {
        @BindView(R.id.tv_letter)
        TextView mTvLetter;
        @BindView(R.id.iv_avatar)
        CircleImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
