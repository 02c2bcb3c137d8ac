/*
 * Lists the user's treatment evaluations, one item_my_evaluate row each. holder() wraps each
 * inflated row in a ViewHolder. build() copies five values from each EvaluateListDto into the row.
 */
package com.dorsarix.health.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsarix.health.R;
import com.dorsarix.health.dto.EvaluateListDto;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;

import java.util.List;

public class MyEvaluateAdpater extends RecyclerAdapter<EvaluateListDto> {
    public MyEvaluateAdpater(List<EvaluateListDto> data) {
        super(data, R.layout.item_my_evaluate);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<EvaluateListDto> {
        @BindView(R.id.tv_treat_a_complaint)
        TextView tvTreatAComplaint;
        @BindView(R.id.tv_treatment_of_acupoints)
        TextView tvTreatmentOfAcupoints;
        @BindView(R.id.tv_treatment_of_time)
        TextView tvTreatmentOfTime;
        @BindView(R.id.tv_evaluate_of_time)
        TextView tvEvaluateOfTime;
        @BindView(R.id.tv_hurt_level)
        TextView tvHurtLevel;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(EvaluateListDto object, int position) {
            // Sickness and acupoint names are shown as they come from the DTO.
            tvTreatAComplaint.setText(object.getSicknessName());
            tvTreatmentOfAcupoints.setText(object.getAcupointName());
             // The DTO supplies ready-made strings for use time, creation time and level, so this
             // holder does no formatting of its own.
             tvTreatmentOfTime.setText(object.getUseTimeString());
            tvEvaluateOfTime.setText(object.getCreateTimeString());
            tvHurtLevel.setText(object.getLevelString());
        }
    }
}
