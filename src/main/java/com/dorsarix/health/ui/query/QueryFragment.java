/*
 * The query tab sets its title and, by device type, the overview label and search hint, then
 * routes user actions to other screens. Text submitted from the search box opens
 * SicknessXWSearchResultActivity with it under "text". The two labels open the full sickness list,
 * expecting a result, and the acupoint search. A result that returns with code 1 only has its
 * "aaa" extra logged.
 */
package com.dorsarix.health.ui.query;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.ui.MainActivity;
import com.library.activity.BaseFragment;
import com.library.utils.CheckUtil;

public class QueryFragment extends BaseFragment {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_jb)
    TextView mTvJb;


    @BindView(R.id.tv_xw)
    TextView mTvXw;

    @Override
    protected void init(Bundle savedInstanceState) {
        // INVISIBLE rather than GONE, so the back icon keeps its place in the title bar layout.
        mIvBack.setVisibility(View.INVISIBLE);
        mTvTitle.setText(R.string.query);
        // Device type 2 gets literal labels in place of the string resources used otherwise.
        if (MainActivity.INSTANCE.mDeviceType == 2) {
            mTvJb.setText("美体总览");
            mEtSearch.setHint("搜索美体或者穴位");
        } else {
            mTvJb.setText(R.string.jibingzonglan);
            mEtSearch.setHint(R.string.search_bing_or_xuewei);
        }
        initListener();
    }

    private void initListener() {
        // Any editor action triggers the search, not only the search key, and input that is blank
        // after trimming does nothing. The event is consumed either way.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String s = mEtSearch.getText().toString().trim();
                if (!CheckUtil.isNull(s)) {
                    Bundle bundle=new Bundle();
                    bundle.putString("text",s);
                    startActivity(bundle,SicknessXWSearchResultActivity.class);
                    // Cleared after launching so the box is empty on return.
                    mEtSearch.setText("");
                }
                return true;
            }
        });

    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_query;
    }


    @OnClick({R.id.tv_jb, R.id.tv_xw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jb:
                // Request code 1; onActivityResult below checks only the result code.
                startForResult(null, 1, SicknessAllActivity.class);
                break;
            case R.id.tv_xw:
                startActivity(null,XWSearchActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1, the one SicknessAllActivity sets, is acted on here.
        if (resultCode == 1) {
            // Only logs the extra; nothing on this screen changes.
            Log.e("返回值在这里", "onActivityResult: "+data.getStringExtra("aaa") );
        }
    }
}
