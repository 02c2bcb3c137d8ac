/*
 * Searches the local sick-data table for a typed term and shows matching sickness records and
 * acupoint names in one list, with three tabs that filter it. searchOperate runs two LIKE queries.
 * It turns the sickness matches into typed result rows and sorts them, then appends distinct
 * acupoint names split out of the Xueweis column. mAllData keeps that full set, and onViewClicked
 * refills mData, the list the adapter shows, from it. Tapping an acupoint row opens the acupoint
 * search; tapping a sickness row opens the sickness result screen with the raw record list.
 */
package com.dorsarix.health.ui.query;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.app.MyApplication;
import com.dorsarix.health.dto.SickDataDto;
import com.dorsarix.health.dto.SickDataDtoDao;
import com.dorsarix.health.dto.SicknessResultDto;
import com.dorsarix.health.ui.MainActivity;
import com.dorsarix.health.ui.query.adapter.SicknessResultAdapter;
import com.dorsarix.health.util.Constant;
import com.library.activity.BaseActivity;
import com.library.utils.CheckUtil;
import com.library.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SicknessXWSearchResultActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.v_line1)
    View mVLine1;
    @BindView(R.id.tv_xw)
    TextView mTvXw;
    @BindView(R.id.v_line2)
    View mVLine2;
    @BindView(R.id.tv_sickness)
    TextView mTvSickness;
    @BindView(R.id.v_line3)
    View mVLine3;
    @BindView(R.id.lv)
    ListView mLv;
    /**
     * Search term without wildcards. It comes from the "text" extra and is replaced by each
     * non-empty search typed into mEtSearch; searchOperate also tests acupoint names against it
     * directly.
     */
    private String mText;
    /**
     * Raw records from the latest name query, sorted by listToSortByName3; the whole list goes to
     * SicknessSearchResultActivity when a sickness row is tapped.
     */
    private ArrayList<SickDataDto> mSickDataDtos;
    /**
     * Rows the adapter displays. This same list instance is handed to the adapter in init, so it
     * is only cleared and refilled, and each change is followed by notifyDataSetChanged.
     */
    private List<SicknessResultDto> mData;
    private SicknessResultAdapter mAdapter;
    /**
     * Full result of the latest search, the source that the tab filters copy from.
     */
    private List<SicknessResultDto> mAllData;
    @BindView(R.id.tv_no_result)
    TextView mTvNoResult;

    @Override
    protected void onGetBundle(Bundle bundle) {
        mText = bundle.getString("text");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.search_result));
        // When MainActivity.INSTANCE.mDeviceType is 2, the third tab gets a literal label,
        // matching the literal "美体" row type that searchOperate assigns in that case.
        if (MainActivity.INSTANCE.mDeviceType == 2) {
            mTvSickness.setText("只看美体");
        } else {
            mTvSickness.setText(R.string.only_look_sickness);
        }
        mData = new ArrayList<>();
        mAllData = new ArrayList<>();
        mAdapter = new SicknessResultAdapter(mContext, mData);
        mLv.setAdapter(mAdapter);

        mEtSearch.setText(mText);

        initListener();

        // Wraps the term in % wildcards so both LIKE queries match it anywhere in the column, e.g.
        // a term X becomes %X%.
        searchOperate("%" + mText + "%");
    }

    private void initListener() {
        // Any editor action runs a new search, whatever its action id; blank input is ignored and
        // mText is kept. Returning true consumes the action.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                String text = mEtSearch.getText().toString().trim();
                if (!CheckUtil.isNull(text)) {
                    mText = text;
                    searchOperate("%" + mText + "%");
                }
                return true;
            }
        });

        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The row's type string picks the target: the xue_wei type opens XWSearchActivity
                // with the acupoint name as its "text" extra, and the sickness type or literal
                // "美体" opens SicknessSearchResultActivity. Rows of any other type do nothing.
                if (CheckUtil.checkEqual(getString(R.string.xue_wei), mData.get(position).getType())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("text", mData.get(position).getName());
                    startActivity(bundle, XWSearchActivity.class);
                } else if (CheckUtil.checkEqual(getString(R.string.sickness), mData.get(position).getType()) ||
                        CheckUtil.checkEqual("美体", mData.get(position).getType())) {
                    Bundle bundle = new Bundle();
                    // Sends the whole sorted record list together with the tapped list position as
                    // expand_index.
                    bundle.putParcelableArrayList("data", mSickDataDtos);
                    bundle.putInt("expand_index", position);
                    startActivity(bundle, SicknessSearchResultActivity.class);
                }
            }
        });
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_sickness_xw_search_result;
    }

    @OnClick({R.id.ll_all, R.id.ll_xw, R.id.ll_sickness})
    public void onViewClicked(View view) {
        // Each tab highlights its own label and underline and resets the other two, then refills
        // mData from mAllData without querying again.
        switch (view.getId()) {
            case R.id.ll_all:
                mTvAll.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                mVLine1.setVisibility(View.VISIBLE);
                mTvSickness.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
                mVLine3.setVisibility(View.INVISIBLE);
                mTvXw.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
                mVLine2.setVisibility(View.INVISIBLE);
                mData.clear();
                mData.addAll(mAllData);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_xw:
                mTvXw.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                mVLine2.setVisibility(View.VISIBLE);
                mTvSickness.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
                mVLine3.setVisibility(View.INVISIBLE);
                mTvAll.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
                mVLine1.setVisibility(View.INVISIBLE);
                mData.clear();
                // Keeps only rows whose type equals the xue_wei string.
                for (SicknessResultDto sicknessResultDto : mAllData) {
                    if (CheckUtil.checkEqual(getString(R.string.xue_wei), sicknessResultDto.getType())) {
                        mData.add(sicknessResultDto);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_sickness:
                mTvSickness.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                mVLine3.setVisibility(View.VISIBLE);
                mTvAll.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
                mVLine1.setVisibility(View.INVISIBLE);
                mTvXw.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
                mVLine2.setVisibility(View.INVISIBLE);
                mData.clear();
                // Accepts sickness rows under either label, so this tab works for both device
                // types.
                for (SicknessResultDto sicknessResultDto : mAllData) {
                    if (CheckUtil.checkEqual(getString(R.string.sickness), sicknessResultDto.getType()) ||
                            CheckUtil.checkEqual("美体", sicknessResultDto.getType())) {
                        mData.add(sicknessResultDto);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void searchOperate(String text) {
        // Both lists are cleared first so a new search replaces the previous result instead of
        // adding to it.
        mData.clear();
        mAllData.clear();
        // First query: records whose ClassifyName or SickName matches the pattern. The cast to
        // ArrayList is needed because the list is later put into a Bundle with
        // putParcelableArrayList.
        mSickDataDtos = (ArrayList<SickDataDto>) ((MyApplication) getApplication()).getDaoSession().getSickDataDtoDao().queryBuilder()
                .whereOr(SickDataDtoDao.Properties.ClassifyName.like(text),
                        SickDataDtoDao.Properties.SickName.like(text))
                .build().list();
        // Second query: records whose Xueweis column matches; these yield acupoint rows, not
        // sickness rows.
        List<SickDataDto> xueweis = ((MyApplication) getApplication()).getDaoSession().getSickDataDtoDao().queryBuilder()
                .where(SickDataDtoDao.Properties.Xueweis.like(text)).build().list();
        if (mSickDataDtos != null) {
            LogUtil.e("结果=" + mSickDataDtos.size() + "条");
            for (SickDataDto sickDataDto : mSickDataDtos) {
                SicknessResultDto sicknessResultDto = new SicknessResultDto();
                // Every sickness match gets the same type label, chosen by device type, and the
                // tab filters and click handler test for that label.
                if (MainActivity.INSTANCE.mDeviceType == 2) {
                    sicknessResultDto.setType("美体");
                } else {
                    sicknessResultDto.setType(getString(R.string.sickness));
                }
                sicknessResultDto.setName(sickDataDto.getSickName());
                mData.add(sicknessResultDto);
            }
        }
        // Sorting runs before the acupoint rows are added, so sicknesses come first in sorted
        // order and acupoints follow in the order they were found.
        Constant.listToSortByName2(mData);
        Constant.listToSortByName3(mSickDataDtos);
        // Collect distinct acupoint names from the first space-separated part of each record
        List xueweiName = new ArrayList();
        if (xueweis != null) {
            for (SickDataDto sickDataDto : xueweis) {
                String xws = sickDataDto.getXueweis();
                // Only the text before the first space is used, and names within it are separated
                // by 、. For example, a value "A、B C" keeps "A、B" and yields A and B, each kept
                // only if non-empty, containing mText and not already listed.
                xws = xws.split(" ")[0];
                String[] xwss = xws.split("、");
                for (String xw : xwss) {
                    if (!CheckUtil.isNull(xw) && xw.contains(mText)) {
                        if (!xueweiName.contains(xw)) {
                            xueweiName.add(xw);
                        }
                    }
                }
            }
        }
        LogUtil.e("穴位结果=" + xueweiName.size() + "条");
        for (Object xuewei : xueweiName) {
            SicknessResultDto sicknessResultDto = new SicknessResultDto();
            sicknessResultDto.setType(getString(R.string.xue_wei));
            sicknessResultDto.setName(String.valueOf(xuewei));
            mData.add(sicknessResultDto);
        }

        // Snapshot of the finished list that the tabs filter from.
        mAllData.addAll(mData);
        mAdapter.notifyDataSetChanged();
        // The no-result hint follows the full result, not the tab that is active.
        if (mAllData.size() == 0) {
            mTvNoResult.setVisibility(View.VISIBLE);
        } else {
            mTvNoResult.setVisibility(View.GONE);
        }
    }
}
