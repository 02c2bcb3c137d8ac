/*
 * Shows the signed-in user's name, sex, age and sickness fetched from MineApi, and opens an editor
 * screen for each of them. init starts the fetch, and the response is kept in getUserInfoDto,
 * written to the four TextViews and merged into the UserDto cached under "hawk_user". The editor
 * rows pass that response on through startForResult with GET_USER_DATA, and an OK result sets
 * isEdit and fetches the profile again. Leaving through either the back key or the back icon
 * reports RESULT_OK to the caller only if some editor came back OK.
 */
package com.dorsarix.health.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.GetUserInfoDto;
import com.dorsarix.health.dto.UserDto;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

public class UserDataActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_disease)
    TextView tvDisease;
    private MineApi mineApi = Http.http.createApi(MineApi.class);
    private static final int GET_USER_DATA = 2002;
    /**
     * Becomes true once any editor returns RESULT_OK and is never reset, so both exit paths can
     * tell the caller that the profile changed.
     */
    private boolean isEdit = false;
    /**
     * Null until the first successful fetch, so every editor row returns early while it is null
     * and taps made before the response arrives do nothing.
     */
    GetUserInfoDto getUserInfoDto;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.user_data));
        getUserInfo();
        setBackClick();
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_user_data;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @OnClick({R.id.rl_name, R.id.rl_sex, R.id.rl_age, R.id.rl_other_disease, R.id.btn_change_pawd})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_name:
                if (getUserInfoDto == null) {
                    return;
                }
                // Name and age share EditSingleDataActivity, and only this "title" value differs
                // between them ("edit_name" here, "edit_age" for the age row).
                bundle.putString("title", "edit_name");
                bundle.putSerializable("GetUserInfoDto", getUserInfoDto);
                startForResult(bundle, GET_USER_DATA, EditSingleDataActivity.class);
                break;
            case R.id.rl_sex:
                if (getUserInfoDto == null) {
                    return;
                }
                bundle.putSerializable("GetUserInfoDto", getUserInfoDto);
                startForResult(bundle, GET_USER_DATA, EditSexActivity.class);
                break;
            case R.id.rl_age:
                if (getUserInfoDto == null) {
                    return;
                }
                bundle.putSerializable("GetUserInfoDto", getUserInfoDto);
                bundle.putString("title", "edit_age");
                startForResult(bundle, GET_USER_DATA, EditSingleDataActivity.class);
                break;
            case R.id.rl_other_disease:
                if (getUserInfoDto == null) {
                    return;
                }
                bundle.putSerializable("GetUserInfoDto", getUserInfoDto);
                startForResult(bundle, GET_USER_DATA, EditDiesaseActivity.class);
                break;
            case R.id.btn_change_pawd:
                // Password change opens with no bundle and not for result, so it never sets isEdit
                // and needs no loaded profile.
                startActivity(null, CheckPhoneActivity.class);
                break;
        }
    }

    private void getUserInfo() {
        mineApi.getUserInfo(Hawk.<String>get("hawk_session_id", "")).enqueue(new CallBack<GetUserInfoDto>() {
            @Override
            public void success(GetUserInfoDto response) {
                getUserInfoDto = response;
                tvName.setText(response.getUsername());
                // Sex code 1 shows the boy string and 2 shows the girl string; any other code
                // leaves tvSex showing whatever text it had before.
                if (response.getSex() == 1) {
                    tvSex.setText(R.string.boy);
                } else if (response.getSex() == 2) {
                    tvSex.setText(R.string.girl);
                }
                // The age number is followed by the R.string.sui text, so an age of 30 shows as
                // "30" with that suffix appended.
                tvAge.setText(response.getAge() + getString(R.string.sui));
                tvDisease.setText(response.getSickness());

                //更新本地用户信息
                UserDto userDto = Hawk.get("hawk_user");
                // Only age, sex and username are copied into the cached user, so every other field
                // of the stored UserDto keeps its value when the object is written back under the
                // same key.
                userDto.setAge(response.getAge());
                userDto.setSex(response.getSex());
                userDto.setUsername(response.getUsername());

                Hawk.put("hawk_user",userDto);
            }

            @Override
            public void fail(int code, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The hardware back key and the back icon follow the same rule, so the caller sees
        // RESULT_OK whichever way the user leaves.
        if (isEdit) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor changes nothing, which leaves isEdit and the displayed data as they
        // were.
        if (resultCode != RESULT_OK) return;
        if (requestCode == GET_USER_DATA) {
            isEdit = true;
            getUserInfo();
        }
    }

    private void setBackClick() {
        // mIvBack is inherited from BaseActivity, and when it is null the back icon is simply not
        // rewired.
        if (mIvBack != null) {
            mIvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEdit) {
                        setResult(RESULT_OK);
                    }
                    finish();
                }
            });
        }
    }
}
