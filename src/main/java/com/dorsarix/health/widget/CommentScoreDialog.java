/*
 * Shows a dialog where a SeekBar picks a score from 0 to 10, a grid highlights the chosen number
 * and a label shows one of four ratings for it. The seek listener keeps the grid selection,
 * mCommentText and the label in step. The buttons then hand the rating, the SeekBar progress and a
 * flag (0 for btn_not, 1 for btn_choose) to the listener. Only btn_not dismisses the dialog.
 */
package com.dorsarix.health.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorsarix.health.R;
import com.dorsarix.health.dto.ScoreDto;
import com.dorsarix.health.ui.manager.adapter.ScoreAdapter;
import com.library.widget.NGridView;

import java.util.ArrayList;
import java.util.List;

public class CommentScoreDialog implements View.OnClickListener {
    private AlertDialog mDialog;
    private Context mContext;
    private View view;
    private Button btnNot;
    private Button btnChoose;

    private OnClickCallbackListener mListener;
    private NGridView mGv;
    private List<ScoreDto> mData;
    private ScoreAdapter mAdapter;

    private SeekBar mSb;
    private TextView mTvComment;
    /**
     * Starts at the rating for scores 0 to 2, matching the score-0 item that the constructor
     * selects. A dialog closed without moving the bar reports this rating.
     */
    private String mCommentText = "完全缓解";

    public CommentScoreDialog(Context context) {
        mContext = context;
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_comment_score_dialog, null);
        btnNot = (Button) view.findViewById(R.id.btn_not);
        btnChoose = (Button) view.findViewById(R.id.btn_choose);
        mTvComment = (TextView) view.findViewById(R.id.tv_comment);
        mSb = (SeekBar) view.findViewById(R.id.sb);
        mGv = (NGridView) view.findViewById(R.id.gv);

        mData = new ArrayList<>();
        // Eleven entries for scores 0 to 10. The progress value indexes this list directly, so a
        // progress above 10 would throw IndexOutOfBoundsException.
        for (int i = 0; i < 11; i++) {
            ScoreDto dto = new ScoreDto();
            dto.setScore(i);
            if (i == 0) {
                dto.setSelect(true);
            }
            mData.add(dto);
        }
        mAdapter = new ScoreAdapter(context, mData);
        mGv.setAdapter(mAdapter);
        btnNot.setOnClickListener(this);
        btnChoose.setOnClickListener(this);

        mSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //重置进度数字
                for (ScoreDto dto : mData) {
                    // At most one item is selected at any time, since each change clears one and
                    // sets one. Clearing the first selected item found is therefore enough.
                    if (dto.isSelect()) {
                        dto.setSelect(false);
                        break;
                    }
                }
                mData.get(progress).setSelect(true);
                // Redraws the grid so the highlight moves to the new score.
                mAdapter.notifyDataSetChanged();
                // Four ranges map to the ratings: 0–2, 3–6, 7–8 and 9–10. For example, progress 5
                // falls in the second range.
                if (progress >= 0 && progress <= 2) {
                    mCommentText = "完全缓解";
                } else if (progress > 2 && progress <= 6) {
                    mCommentText = "部分缓解";
                } else if (progress > 6 && progress <= 8) {
                    mCommentText = "轻度缓解";
                } else if (progress > 8 && progress <= 10) {
                    mCommentText = "无效";
                }
                mTvComment.setText("评价效果：" + mCommentText);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mDialog = new AlertDialog.Builder(context).create();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_not:
                mDialog.dismiss();
                if (mListener != null) {
                    // The progress is read from the SeekBar itself, so it matches the highlighted
                    // grid item.
                    mListener.onClickCallback(mCommentText, mSb.getProgress(), 0);
                }
                break;
            case R.id.btn_choose:
                if (mListener != null) {
                    mListener.onClickCallback(mCommentText, mSb.getProgress(), 1);
                }
                break;
        }
    }

    /**
     * 可否强制使用
     *
     * @param b
     */
    public void setCanCancel(boolean b) {
        if (mDialog != null) {
            mDialog.setCancelable(b);
        }
    }

    public void show() {
        mDialog.show();
        // As in the other dialogs, the view is set after show, since AlertDialog installs its own
        // layout on first show.
        mDialog.setContentView(view);
        //处理输入框键盘问题
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        mDialog.dismiss();
    }


    public void setListener(OnClickCallbackListener listener) {
        mListener = listener;
    }

    public interface OnClickCallbackListener {
        void onClickCallback(String commentText, int progress, int flag);
    }
}
