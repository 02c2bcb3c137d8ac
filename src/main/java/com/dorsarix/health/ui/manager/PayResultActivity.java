/*
 * Result screen shown after a payment: it reads the added usage time and a rent-to-buy flag from
 * the bundle, writes the time into the tv_remind message, and shows tv_bottom only for
 * rent-to-buy. Unlike PayRentResultActivity, the message adds no unit after the time. The btn_go
 * button just finishes the screen.
 */
package com.dorsarix.health.ui.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.library.activity.BaseActivity;

public class PayResultActivity extends BaseActivity {
    @BindView(R.id.tv_remind)
    TextView mTvRemind;
    @BindView(R.id.tv_bottom)
    TextView mTvBottom;

    private String mTime;
    private boolean mRentToBuy; //表用户是否租机转买机

    @Override
    protected int getViewId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        mTime = bundle.getString("time");
        // Bundle.getBoolean returns false for a missing key, so callers that omit it get the
        // bottom text hidden.
        mRentToBuy = bundle.getBoolean("rent_to_buy");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.pay_finish));
        // mTime is inserted as-is; if the "time" key was absent the message reads "null".
        mTvRemind.setText("支付完成\n已增加" + mTime + "使用时间");
        // GONE, not INVISIBLE, in the other case, so the hidden text takes no layout space.
        if (mRentToBuy) {
            mTvBottom.setVisibility(View.VISIBLE);
        } else {
            mTvBottom.setVisibility(View.GONE);
        }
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
