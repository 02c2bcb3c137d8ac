/*
 * Builds a two-level list of sickness categories from the local database and lets the user filter
 * it and change its text size. init reads every category row, queries each category's sickness
 * rows and turns them into SickSubEntity items. It keeps the result in mAllData and copies it into
 * mData, the list the adapter displays. A search replaces mData with grouped LIKE matches sorted
 * by name, and an empty search restores mAllData. The plus and minus buttons change the shared
 * static SickSecondAdapter.textSize and persist it with Hawk, and result code 1 with an "aaa"
 * extra is set for the caller.
 */
package com.dorsarix.health.ui.query;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.app.MyApplication;
import com.dorsarix.health.dto.SickClassifyDataDto;
import com.dorsarix.health.dto.SickDataDto;
import com.dorsarix.health.dto.SickDataDtoDao;
import com.dorsarix.health.dto.SicknessListDto;
import com.dorsarix.health.ui.MainActivity;
import com.dorsarix.health.ui.query.adapter.SickFirstAdapter;
import com.dorsarix.health.ui.query.adapter.SickSecondAdapter;
import com.dorsarix.health.util.Constant;
import com.library.activity.BaseActivity;
import com.library.utils.CheckUtil;
import com.library.utils.KeyBoardUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class SicknessAllActivity extends BaseActivity {
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.et_search)
    EditText mEtSearch;


    private SickFirstAdapter mAdapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place, never reassigned.
     */
    private List<SicknessListDto> mData;
    /**
     * Unfiltered list built once in init, used to restore mData after an empty search.
     */
    private List<SicknessListDto> mAllData;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(R.string.query);
        if (MainActivity.INSTANCE.mDeviceType == 2) {
            mEtSearch.setHint("搜索美体");
        } else {
            mEtSearch.setHint(R.string.search_bing);
        }
        mAllData = new ArrayList<>();
        mData = new ArrayList<>();
        // mData must be created before this, as the adapter keeps the reference.
        mAdapter = new SickFirstAdapter(mContext, mData);
        mLv.setAdapter(mAdapter);
        initListener();
        // All category rows, with no filter or ordering, so groups appear in the order the query
        // returns them.
        List<SickClassifyDataDto> sickClassifyDataDtos = ((MyApplication) getApplication()).getDaoSession()
                .getSickClassifyDataDtoDao()
                .queryBuilder()
                .list();
        // With no rows the method returns here and skips the setResult at its end, so only onPause
        // sets the result.
        if (sickClassifyDataDtos == null)
            return;
        int size = sickClassifyDataDtos.size();
        for (int i = 0; i < size; i++) {
            SicknessListDto dto = new SicknessListDto();
            dto.setSickClasifyName(sickClassifyDataDtos.get(i).getClassifyName());
            List<SicknessListDto.SickSubEntity> sickSubEntityList = new ArrayList<>();
            // One query per category, matching its name exactly.
            List<SickDataDto> sickDataDtos = ((MyApplication) getApplication()).getDaoSession()
                    .getSickDataDtoDao()
                    .queryBuilder()
                    .where(SickDataDtoDao.Properties.ClassifyName.eq(sickClassifyDataDtos.get(i).getClassifyName()))
                    .list();
            if (sickDataDtos != null) {
                for (SickDataDto sickDataDto : sickDataDtos) {
                    if (sickDataDto == null)
                        continue;
                    // A record with no cause, no perform text, no name and no acupoint text is
                    // skipped entirely.
                    if (CheckUtil.isNull(sickDataDto.getCause())
                            && CheckUtil.isNull(sickDataDto.getPerform())
                            && CheckUtil.isNull(sickDataDto.getSickName())
                            && sickDataDto.getXueweis() == null
                    ) {

                        continue;
                    }
                    SicknessListDto.SickSubEntity sickSubEntity = new SicknessListDto.SickSubEntity();
                    sickSubEntity.setCause(sickDataDto.getCause());
                    sickSubEntity.setPerform(sickDataDto.getPerform());

                    sickSubEntity.setSickname(sickDataDto.getSickName());
                    if (sickDataDto.getXueweis() != null) {
                        // The acupoint text is a list separated by 、, optionally followed by 音乐
                        // and a song part whose first 3 characters are dropped. For "A、
                        // B音乐xyzSong" the parts are "A、 B" and "xyzSong", giving acupoints A and B
                        // and the song "Song". With two markers, or a marker at the very end, the
                        // length is not 2 and no song is set. A song part shorter than 3
                        // characters makes substring throw.
                        String[] xueweis = sickDataDto.getXueweis().split("音乐");
                        if (xueweis.length == 2) {
                            sickSubEntity.setSongName(xueweis[1].substring(3));
                        }
                        // Items that CheckUtil.isNull rejects are dropped, and the rest are
                        // trimmed.
                        String[] split = xueweis[0].split("、");
                        List<String> xweis = new ArrayList();
                        for (String s : split) {
                            if (!CheckUtil.isNull(s)) {
                                xweis.add(s.trim());
                            }
                        }
                        sickSubEntity.setXueweis(xweis);
                    }
                    // On device type 2 the song comes from the music field after its first 5
                    // characters, replacing any song found above; a field of 5 characters or fewer
                    // leaves it unchanged.
                    if (MainActivity.INSTANCE.mDeviceType == 2) {
                        if (sickDataDto.getMusic() != null && sickDataDto.getMusic().length() > 5) {
                            sickSubEntity.setSongName(sickDataDto.getMusic().substring(5));
                        }
                    }
                    sickSubEntityList.add(sickSubEntity);

                }
            }

            dto.setSicks(sickSubEntityList);
            // Categories whose name CheckUtil.isNull rejects are left out, even though their rows
            // were already read.
            if (!CheckUtil.isNull(dto.getSickClasifyName())) {
                mAllData.add(dto);
            }
        }

        mData.addAll(mAllData);
        mAdapter.notifyDataSetChanged();
        // Set from the start as well: finish() hands back the result set before it, and onPause
        // runs after it.
        setResult(1, new Intent().putExtra("aaa", "我是返回值"));
    }


    private void initListener() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // IME_NULL is what a hardware Enter key reports and IME_ACTION_SEARCH is the soft
                // keyboard's search key; other actions are consumed but ignored.
                if (actionId == EditorInfo.IME_NULL
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = mEtSearch.getText().toString().trim();
                    // The search runs synchronously on this thread, so the loading indicator is
                    // shown and dismissed within this one call.
                    showLoading();
                    mData.clear();
                    if (!CheckUtil.isNull(key)) {
                        // Wrapped in % for a substring LIKE match, e.g. "ab" becomes "%ab%".
                        searchOperate("%" + key + "%");
                        // Only search results are sorted; the full list keeps query order.
                        Constant.listToSortByName(mData);

                    } else {
                        mData.addAll(mAllData);
                    }
                    mAdapter.notifyDataSetChanged();
                    dismissLoading();
                    KeyBoardUtils.hideSoftKeyboard(mContext);
                }
                return true;
            }

        });
    }

    /**
     * Appends grouped matches to mData, so the caller must clear it first. Rows whose category
     * name or sickness name matches the pattern are grouped by category name in first-seen order,
     * and each group rescans the whole result. Unlike init, it skips no records, reads acupoints
     * from the text before the first space without trimming, and adds a group for every distinct
     * category name with no isNull check.
     */
    private void searchOperate(String key) {
        List<SickDataDto> sickDataDtos = ((MyApplication) getApplication()).getDaoSession()
                .getSickDataDtoDao()
                .queryBuilder()
                .whereOr(SickDataDtoDao.Properties.ClassifyName.like(key),
                        SickDataDtoDao.Properties.SickName.like(key))
                .build()
                .list();
        if (sickDataDtos != null) {
            // Distinct category names in the order they are first met.
            List<String> classifyNames = new ArrayList<>();
            for (SickDataDto sickDataDto : sickDataDtos) {
                if (!classifyNames.contains(sickDataDto.getClassifyName())) {
                    classifyNames.add(sickDataDto.getClassifyName());
                }
            }

            for (String className : classifyNames) {
                SicknessListDto sicknessListDto = new SicknessListDto();
                sicknessListDto.setSickClasifyName(className);
                List<SicknessListDto.SickSubEntity> sicks = new ArrayList<>();
                for (SickDataDto sickDataDto : sickDataDtos) {
                    if (CheckUtil.checkEqual(className, sickDataDto.getClassifyName())) {
                        SicknessListDto.SickSubEntity sickSubEntity = new SicknessListDto.SickSubEntity();
                        sickSubEntity.setCause(sickDataDto.getCause());
                        sickSubEntity.setPerform(sickDataDto.getPerform());
                        sickSubEntity.setSickname(sickDataDto.getSickName());
                        // Here the acupoint list is the text before the first space, split on 、,
                        // and items are not trimmed. A record without acupoint text gets none, as
                        // in init.
                        if (sickDataDto.getXueweis() != null) {
                            String[] split = sickDataDto.getXueweis().split(" ")[0].split("、");
                            List<String> xweis = new ArrayList();
                            for (String s : split) {
                                if (!CheckUtil.isNull(s)) {
                                    xweis.add(s);
                                }
                            }
                            sickSubEntity.setXueweis(xweis);
                            // The song as init takes it: after 音乐 in the acupoint text, or on
                            // device type 2 from the music field.
                            String[] xueweis = sickDataDto.getXueweis().split("音乐");
                            if (xueweis.length == 2) {
                                sickSubEntity.setSongName(xueweis[1].substring(3));
                            }
                        }
                        if (MainActivity.INSTANCE.mDeviceType == 2) {
                            if (sickDataDto.getMusic() != null && sickDataDto.getMusic().length() > 5) {
                                sickSubEntity.setSongName(sickDataDto.getMusic().substring(5));
                            }
                        }
                        sicks.add(sickSubEntity);
                    }
                }
                sicknessListDto.setSicks(sicks);
                mData.add(sicknessListDto);
            }
        }

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_sickness_all;
    }

    @OnClick({R.id.iv_minus, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                // The size is a static field of SickSecondAdapter shared with other screens and is
                // clamped to 14..36, e.g. 36 plus one stays 36.
                SickSecondAdapter.textSize += 1;
                if (SickSecondAdapter.textSize > 36) {
                    SickSecondAdapter.textSize = 36;
                }
                mAdapter.notifyDataSetChanged();
                // Stored under textSizeKey so the chosen size persists through Hawk.
                Hawk.put(SickSecondAdapter.textSizeKey, SickSecondAdapter.textSize);
                break;
            case R.id.iv_minus:
                // Same clamp at the lower end: 14 minus one stays 14.
                SickSecondAdapter.textSize -= 1;
                if (SickSecondAdapter.textSize < 14) {
                    SickSecondAdapter.textSize = 14;
                }
                mAdapter.notifyDataSetChanged();
                Hawk.put(SickSecondAdapter.textSizeKey, SickSecondAdapter.textSize);
                break;

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the same result as init on each pause.
        setResult(1, new Intent().putExtra("aaa", "我是返回值"));
    }
}
