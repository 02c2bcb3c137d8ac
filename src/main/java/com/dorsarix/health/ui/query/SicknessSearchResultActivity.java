/*
 * Shows a list of sickness records passed in the launch bundle as a parcelable list under "data",
 * with the entry at "expand_index" expanded and scrolled to. init turns each record into a
 * SickSubEntity and hands the list to SickSecondAdapter. It parses the acupoint text as
 * SicknessAllActivity does, but without the device-type music override. The plus and minus buttons
 * change the shared static text size within 14..36 and persist it with Hawk.
 */
package com.dorsarix.health.ui.query;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.dto.SickDataDto;
import com.dorsarix.health.dto.SicknessListDto;
import com.dorsarix.health.ui.query.adapter.SickSecondAdapter;
import com.library.activity.BaseActivity;
import com.library.utils.CheckUtil;
import com.library.utils.LogUtil;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class SicknessSearchResultActivity extends BaseActivity {
    @BindView(R.id.lv)
    ListView mLv;
    private List<SicknessListDto.SickSubEntity> mData;
    private SickSecondAdapter mAdapter;

    private ArrayList<SickDataDto> mSickDataDtos;
    /**
     * Bundle.getInt yields 0 when the key is absent, so the first entry is expanded by default.
     */
    private int mExpandIndex;

    @Override
    protected void onGetBundle(Bundle bundle) {
        mSickDataDtos = bundle.getParcelableArrayList("data");
        mExpandIndex = bundle.getInt("expand_index");

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(R.string.search_result);
        mData = new ArrayList<>();
        mAdapter = new SickSecondAdapter(mContext, mData, mLv);
        mAdapter.mShowPoint1 = false;
        mLv.setAdapter(mAdapter);

        // No data means an empty list and no scrolling.
        if (mSickDataDtos == null)
            return;
        int size = mSickDataDtos.size();
        for (int i = 0; i < size; i++) {
            SicknessListDto.SickSubEntity subEntity = new SicknessListDto.SickSubEntity();
            // An index outside 0..size-1 expands no entry.
            if (i == mExpandIndex) {
                subEntity.setExpand(true);
            }
            subEntity.setSickname(mSickDataDtos.get(i).getSickName());
            // Same format as in SicknessAllActivity: acupoints split on 、, then an optional 音乐
            // marker followed by a song part whose first 3 characters are dropped. A record
            // without acupoint text gets none.
            if (mSickDataDtos.get(i).getXueweis() != null) {
                String[] xueweis = mSickDataDtos.get(i).getXueweis().split("音乐");
                if (xueweis.length == 2) {
                    subEntity.setSongName(xueweis[1].substring(3));
                }
                String[] split = xueweis[0].split("、");
                List<String> xweis = new ArrayList();
                for (String s : split) {
                    if (!CheckUtil.isNull(s)) {
                        xweis.add(s.trim());
                    }
                }
                subEntity.setXueweis(xweis);
            }
            // No device-type-2 music override here, unlike SicknessAllActivity, so the song only
            // comes from the acupoint text.
            subEntity.setPerform(mSickDataDtos.get(i).getPerform());
            subEntity.setCause(mSickDataDtos.get(i).getCause());
            mData.add(subEntity);
            LogUtil.e("name=" + mSickDataDtos.get(i).getSickName());
        }

        mAdapter.notifyDataSetChanged();
        // Scrolls to the same index that was expanded.
        mLv.setSelection(mExpandIndex);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_sickness_search_result;
    }

    @OnClick({R.id.iv_minus, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                SickSecondAdapter.textSize += 1;
                // Clamped to 14..36, the same range SicknessAllActivity uses, e.g. 36 plus one
                // stays 36.
                if (SickSecondAdapter.textSize > 36) {
                    SickSecondAdapter.textSize = 36;
                }
                // Rows are rebuilt so they pick up the new static size.
                mAdapter.notifyDataSetChanged();
                Hawk.put(SickSecondAdapter.textSizeKey, SickSecondAdapter.textSize);
                break;
            case R.id.iv_minus:
                SickSecondAdapter.textSize -= 1;
                // Lower clamp: 14 minus one stays 14.
                if (SickSecondAdapter.textSize < 14) {
                    SickSecondAdapter.textSize = 14;
                }
                mAdapter.notifyDataSetChanged();
                Hawk.put(SickSecondAdapter.textSizeKey, SickSecondAdapter.textSize);
                break;
        }
    }

}
