/*
 * Edits one profile field, either the name or the age, chosen by the "title" string in the bundle.
 * onGetBundle reads that key and the GetUserInfoDto. init then sets the screen title, the input
 * restrictions and a hint showing the current value. The finish button sends the typed text, with
 * every other profile field copied from the DTO, and a successful save returns RESULT_OK and
 * closes the screen.
 */
package com.dorsarix.health.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.GetUserInfoDto;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.orhanobut.hawk.Hawk;

/**
 * 修改用户单个信息 name age
 */
public class EditSingleDataActivity extends BaseActivity {

    /**
     * Defaults to empty, and getString is given "" as its fallback, so the equals checks in init
     * and updateUserInfo never run on null.
     */
    private String title = "";
    @BindView(R.id.et_input_value)
    EditText etInputValue;

    GetUserInfoDto getUserInfoDto;

    private MineApi mineApi = Http.http.createApi(MineApi.class);

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null){
            getUserInfoDto = (GetUserInfoDto) bundle.getSerializable("GetUserInfoDto");
            title = bundle.getString("title","");
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (title.equals("edit_name")){
            setTitle(getString(R.string.edit_name));
            // The current name goes into the hint, not the text, so an untouched field still reads
            // as empty and tapping finish only shows the prompt.
            if (CheckUtil.isNull(getUserInfoDto.getUsername())){
                etInputValue.setHint(R.string.please_input_full_name);
            }else{
                etInputValue.setHint(getUserInfoDto.getUsername());
            }
        }else if (title.equals("edit_age")){
            setTitle(getString(R.string.edit_age));
            // Restricts the keyboard to digits, at most three, for the age that is parsed when saving.
            etInputValue.setInputType(InputType.TYPE_CLASS_NUMBER);
            etInputValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            // A profile with no age set holds 0. Any other age is shown in the hint followed by
            // R.string.sui, e.g. 30 as "30岁".
            if (getUserInfoDto.getAge() == 0){
                etInputValue.setHint(R.string.please_input_age);
            }else{
                etInputValue.setHint(getUserInfoDto.getAge()+getString(R.string.sui));
            }
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_edit_single_data;
    }

    @OnClick(R.id.btn_finish)
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_finish:
                // Passes the raw text; updateUserInfo uses title to decide which field it
                // replaces.
                updateUserInfo(etInputValue.getText().toString());
                break;
                default:
                    break;
        }
    }

    private void updateUserInfo(String inputValue){
        // When CheckUtil.isNull accepts the text, a prompt matching the field being edited is
        // shown and nothing is sent.
        if (CheckUtil.isNull(inputValue)){
            if (title.equals("edit_name"))
                showToast(R.string.please_input_full_name);
            else if(title.equals("edit_age"))
                showToast(R.string.please_input_age);
        }else{
            showLoading();
            if (title.equals("edit_name")){
                // The typed text replaces the username; sex, age and sickness are resent from the
                // DTO.
                mineApi.updateUserInfo(Hawk.get("hawk_session_id","")
                        ,inputValue,getUserInfoDto.getSex(),getUserInfoDto.getAge(),getUserInfoDto.getSickness())
                        .enqueue(new CallBack<EmptyDto>() {
                            @Override
                            public void success(EmptyDto response) {
                                // The result is set before finish so that the calling screen
                                // receives RESULT_OK.
                                setResult(Activity.RESULT_OK);
                                finish();
                                dismissLoading();
                            }

                            @Override
                            public void fail(int code, String errorMsg) {
                                // On failure the screen stays open with the typed text, so the
                                // user can try again.
                                showToast(errorMsg);
                                dismissLoading();
                            }
                        });
            }else if(title.equals("edit_age")){
                // Integer.valueOf parses the typed digits, e.g. "045" becomes 45; the number-only
                // input type and three-character filter keep the value between 0 and 999.
                mineApi.updateUserInfo(Hawk.get("hawk_session_id","")
                        ,getUserInfoDto.getUsername(),getUserInfoDto.getSex(),Integer.valueOf(inputValue),getUserInfoDto.getSickness())
                        .enqueue(new CallBack<EmptyDto>() {
                            @Override
                            public void success(EmptyDto response) {
                                setResult(Activity.RESULT_OK);
                                finish();
                                dismissLoading();
                            }

                            @Override
                            public void fail(int code, String errorMsg) {
                                showToast(errorMsg);
                                dismissLoading();
                            }
                        });
            }

        }
    }
}
