/*
 * Deprecated result screen that reads the bundle key "time" and shows a "payment complete, N hours
 * of usage time added" message in tv_remind; its one button closes the screen. It uses the same
 * layout as PayResultActivity.
 */
package com.dorsarix.health.ui.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.library.activity.BaseActivity;

@Deprecated
public class PayRentResultActivity extends BaseActivity {
    @BindView(R.id.tv_remind)
    TextView mTvRemind;

    private String mTime;

    @Override
    protected int getViewId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        mTime = bundle.getString("time");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.pay_finish));
        // The time string is inserted as-is, e.g. "3" gives 支付完成\n已增加3小时使用时间; a missing key gives
        // the text "null".
        mTvRemind.setText("支付完成\n已增加" + mTime + "小时使用时间");
    }

    @OnClick(R.id.btn_go)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_go:
                finish();
                break;
        }
    }
}
