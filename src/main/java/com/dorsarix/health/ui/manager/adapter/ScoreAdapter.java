/*
 * Adapter for a list of ScoreDto items that shows each score as text. The selected item is drawn
 * in the main colour and the rest in the normal text colour. Each row view carries its ViewHolder
 * as a tag, created once in newView and read back in holderView.
 */
package com.dorsarix.health.ui.manager.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarix.health.R;
import com.dorsarix.health.dto.ScoreDto;
import com.library.adapter.MBaseAdapter;

import java.util.List;

public class ScoreAdapter extends MBaseAdapter<ScoreDto> {

    public ScoreAdapter(Context context, List<ScoreDto> list) {
        super(context, list, R.layout.item_score);
    }

    @Override
    protected void newView(View convertView, int position) {
        // The holder is stored as the row's tag, so holderView can reuse its bound text view
        // without another lookup.
        convertView.setTag(new ViewHolder(convertView));
    }

    @Override
    protected void holderView(View convertView, ScoreDto itemObject, int position) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Appending an empty string turns the score into text, so it is not read as a string
        // resource id.
        holder.mTvScore.setText(itemObject.getScore() + "");
        // The colour is set in both branches so a recycled row does not keep the previous item's
        // colour.
        if (itemObject.isSelect()) {
            holder.mTvScore.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
        } else {
            holder.mTvScore.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
        }
    }

    static class ViewHolder {
        @BindView(R.id.tv_score)
        TextView mTvScore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
