/*
 * Lets the user pick one of two sex values and saves the choice to the profile. init reads the
 * current value from the GetUserInfoDto passed in the bundle and shows the matching check mark.
 * Tapping either row switches mySex and the marks, and the finish button sends the profile with
 * only the sex replaced. A successful save returns RESULT_OK and closes the screen.
 */
package com.dorsarix.health.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.GetUserInfoDto;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

/**
 * 修改性别
 */
public class EditSexActivity extends BaseActivity {

    @BindView(R.id.iv_boy)
    ImageView ivBoy;
    @BindView(R.id.iv_girl)
    ImageView ivGirl;

    /**
     * Holds 1 for the boy row or 2 for the girl row; it starts at 1, so a stored value other than
     * 1 or 2 leaves it at 1 and the icons as the layout declares them.
     */
    private int mySex = 1;

    GetUserInfoDto getUserInfoDto;

    private MineApi mineApi = Http.http.createApi(MineApi.class);

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null){
            getUserInfoDto = (GetUserInfoDto) bundle.getSerializable("GetUserInfoDto");
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.edit_sex));
        // Only the stored values 1 and 2 select a row and set the icons.
        if (getUserInfoDto.getSex() == 1){
            mySex = 1;
            ivGirl.setVisibility(View.GONE);
            ivBoy.setVisibility(View.VISIBLE);
        }else if (getUserInfoDto.getSex() == 2){
            mySex = 2;
            ivGirl.setVisibility(View.VISIBLE);
            ivBoy.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_edit_sex;
    }

    @OnClick({R.id.rl_boy,R.id.rl_girl,R.id.btn_finish})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_finish:
                updateUserInfo(mySex);
                break;
            // Each row sets the value and keeps exactly one of the two marks visible.
            case R.id.rl_boy:
                mySex = 1;
                ivGirl.setVisibility(View.GONE);
                ivBoy.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_girl:
                mySex = 2;
                ivGirl.setVisibility(View.VISIBLE);
                ivBoy.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }

    private void updateUserInfo(int sex){
        showLoading();
        // The request reads the field mySex, and the finish button passes that same field as sex,
        // so the two always agree; username, age and sickness are resent from the DTO.
        mineApi.updateUserInfo(Hawk.get("hawk_session_id","")
                ,getUserInfoDto.getUsername(),mySex,getUserInfoDto.getAge(),getUserInfoDto.getSickness())
                .enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                dismissLoading();
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void fail(int code, String errorMsg) {
                // On failure the screen stays open with the current choice, so the user can tap
                // finish again.
                showToast(errorMsg);
                dismissLoading();
            }
        });
    }





}
