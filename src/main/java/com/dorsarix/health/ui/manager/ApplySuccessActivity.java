/*
 * Shows a fixed confirmation layout with a static title; it reads nothing from its bundle and has
 * no actions.
 */
package com.dorsarix.health.ui.manager;

import android.os.Bundle;

import com.dorsarix.health.R;
import com.library.activity.BaseActivity;

public class ApplySuccessActivity extends BaseActivity {


    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_apply_success;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("申请成功");
    }

}
