/*
 * Collects a phone number and submits it to DeviceApi.controltemperature along with a type taken
 * from the launch bundle, which also picks the screen title. The commit button rejects an empty
 * trimmed number and otherwise shows a loader and enqueues the request. Success opens
 * ApplySuccessActivity and closes this screen, while failure shows the server's message.
 */
package com.dorsarix.health.ui.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.api.DeviceApi;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;

public class ApplyActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    /**
     * onGetBundle replaces this with the bundle's "type" value, and init compares it only to 1, so
     * any other value selects the second title.
     */
    private int mType = 1;

    @Override
    protected void onGetBundle(Bundle bundle) {
        mType = bundle.getInt("type");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_apply;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (mType == 1) {
            setTitle("中温区申请");
        } else {
            setTitle("高温区申请");
        }
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // Trimming makes a number made only of spaces count as empty, so the check below
                // rejects it.
                String phone = mEtPhone.getText().toString().trim();
                if(CheckUtil.isNull(phone)){
                    showToast("请输入手机号码");
                }else{
                    commitRequest(phone);
                }
                break;
        }
    }

    private void commitRequest(String phone) {
        showLoading();
        // The first argument is sent as null, and the type is sent as its decimal text, so 2
        // becomes "2".
        Http.http.createApi(DeviceApi.class)
                .controltemperature(null,mType+"",phone)
                .enqueue(new CallBack<EmptyDto>(){
                    @Override
                    public void success(EmptyDto response) {
                        // Both outcomes dismiss the loader, so it never stays up after the call
                        // ends.
                        dismissLoading();
                        startActivity(null, ApplySuccessActivity.class);
                        // Finishing takes the form off the back stack, so going back from the
                        // success screen skips it.
                        finish();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });

    }
}
