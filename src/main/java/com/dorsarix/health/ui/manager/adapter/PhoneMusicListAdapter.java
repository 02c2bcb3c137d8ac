/*
 * Shows each SongFileDto of the list as one item_phone_music row through MBaseAdapter. newView
 * attaches a ViewHolder to a fresh row as its tag, and holderView reads that tag back to fill in
 * the song's display name. The playing mark comes only from each item's isPlaying flag.
 */
package com.dorsarix.health.ui.manager.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarix.health.R;
import com.dorsarix.health.dto.SongFileDto;
import com.library.adapter.MBaseAdapter;

import java.util.List;

/**
 * A song list, phone or device: the song's name, in the main colour while it is the one playing.
 */
public class PhoneMusicListAdapter extends MBaseAdapter<SongFileDto> {

    public PhoneMusicListAdapter(Context context, List<SongFileDto> list) {
        super(context, list, R.layout.item_phone_music);
    }

    @Override
    protected void newView(View convertView, int position) {
        // holderView casts this tag back to ViewHolder, so it has to be set on a row before
        // holderView fills that row.
        convertView.setTag(new ViewHolder(convertView));
    }

    @Override
    protected void holderView(View convertView, SongFileDto itemObject, int position) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mTvName.setText(itemObject.getDisplayName());
        // Both branches set the colour and the visibility, because a reused row may still show the
        // other state from an earlier item.
        if (itemObject.isPlaying()) {
            holder.mTvName.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
            holder.mTvPlaying.setVisibility(View.VISIBLE);
        } else {
            holder.mTvName.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
            holder.mTvPlaying.setVisibility(View.GONE);
        }
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_playing)
        TextView mTvPlaying;

        ViewHolder(View view) {
            // Fills mTvName and mTvPlaying from the row, using the ids given in their annotations.
            ButterKnife.bind(this, view);
        }
    }
}
