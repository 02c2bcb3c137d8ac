/*
 * Collects a new user's name, sex, age and a list of role entries, then sends them as a
 * registration request together with the phone, password and code taken from the launch extras.
 * The click handler checks the form, maps the sex label to a number, joins the entries' disease
 * names with semicolons and calls register. A successful response goes to saveData, which stores
 * the session and credentials and opens the login screen. mAge is shared by the age picker and the
 * check step, and it holds -1 until a birth date is chosen.
 */
package com.dorsarix.health.ui.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.api.AuthApi;
import com.dorsarix.health.dto.RoleDto;
import com.dorsarix.health.dto.UserDto;
import com.dorsarix.health.ui.auth.adapter.CreateRolesAdapters;
import com.dorsarix.health.ui.manager.ScanQRCodeActivity;
import com.dorsarix.health.util.JPushUtil;
import com.bigkoo.pickerview.TimePickerView;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.library.widget.NListView;
import com.library.widget.alertview.AlertView;
import com.library.widget.alertview.OnItemClickListener;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @ Description:注册时创建角色
 */
public class CreateRolesActivity extends BaseActivity{

    @BindView(R.id.list)
    NListView mListView;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    /**
     * The adapter and the finish handler share this list object, so whatever the entries hold when
     * the button is tapped is what gets joined into the disease string.
     */
    List<RoleDto> mData = new ArrayList<>();
    CreateRolesAdapters mAdapter;

    private AuthApi mAuthApi = Http.http.createApi(AuthApi.class);
    private String phone;
    private String password;
    private String code;
    private String inviteCode;

    @Override
    protected int getViewId() {
        return R.layout.activity_create_roles;
    }

    @Override
    protected void onGetBundle(Bundle extras) {
        // Without extras all four fields stay null and reach the request as null; with extras,
        // each missing key defaults to an empty string.
        if (extras!=null){
            phone = extras.getString("phone", "");
            password = extras.getString("password", "");
            code = extras.getString("code", "");
            inviteCode = extras.getString("inviteCode", "");
        }
    }

    @Override
    protected void init(Bundle bundle) {
        setTitle(R.string.creat_roles);

        // Starts with two empty entries, ids 0 and 1, so the list shows two rows before anything
        // is typed.
        mData.add(new RoleDto(0, ""));
        mData.add(new RoleDto(1, ""));
        mAdapter = new CreateRolesAdapters(mContext, mData);
        mListView.setAdapter(mAdapter);
    }


    @OnClick({R.id.btn_finish, R.id.ll_sex, R.id.ll_age})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                if (CheckUtil.isNull(etName.getText().toString())) {
                    showToast(getString(R.string.please_input_full_name));
                    return;
                }
                if (CheckUtil.isNull(tvSex.getText().toString())) {
                    showToast(getString(R.string.please_choose_sex));
                    return;
                }
                if (mAge==-1){
                    showToast(getString(R.string.please_choose_age));
                    return;
                }
                // sex is 1 when the label equals the boy string resource, 2 when it equals the
                // girl resource, and stays 0 otherwise; showSexChoose writes literal text, so the
                // match depends on those resources holding the same text.
                int sex = 0;
                if (tvSex.getText().toString().equals(getString(R.string.boy))) {
                    sex = 1;
                } else if (tvSex.getText().toString().equals(getString(R.string.girl))) {
                    sex = 2;
                }
                // Joins the names with ";" and lets a later name replace an empty start. Names "a"
                // and "b" give "a;b". Names "a" and "" give "a;". Names "" and "b" give "b",
                // provided CheckUtil.isNull counts the empty string as null.
                String diseases = "";
                for (int i=0; i<mData.size(); i++) {
                    if (i==0) {
                        diseases += mData.get(i).getDesiceName();
                    } else {
                        if (CheckUtil.isNull(diseases)) {
                            diseases = mData.get(i).getDesiceName();
                        } else {
                            diseases += ";"+mData.get(i).getDesiceName();
                        }
                    }
                }
                // The invite code is not passed in here; register reads it from the field.
                register(phone, password, code, etName.getText().toString(), sex, mAge, diseases);
                break;
            case R.id.ll_sex:
                showSexChoose();
                break;
            case R.id.ll_age:
                timeDialog();
                break;
        }
    }

    /**
     * 注册
     *
     * @param phone
     * @param password
     * @param code
     */
    private void register(String phone, final String password, String code, String nickName, int sex, int age, String disease) {
        // The loading view is dismissed in fail and in the null branch; on success saveData closes
        // the screen instead.
        showLoading();
        mAuthApi.register(phone, password, code, nickName, sex, age, inviteCode, disease)
                .enqueue(new CallBack<UserDto>() {
                    @Override
                    public void success(final UserDto response) {
                        if (response != null) {
                            saveData(response, password);

                        } else {//逻辑上不应该执行到这里
                            dismissLoading();
                            Bundle args = new Bundle();
                            args.putString("from", "CreateRolesActivity");
                            startActivity(args, ScanQRCodeActivity.class);
                            setResult(RESULT_OK);
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * Writes the same Hawk keys as LoginActivity.saveData, so the login screen later pre-fills
     * phone and password from "hawk_phone" and "hawk_password".
     */
    private void saveData(UserDto response, String password) {
        //保存alias，用以区分用户
        String alias = "userId_" + response.getId();
        JPushUtil.get().setAlias(alias);

        //保存sessionId，用以http设置固定请求头，保持会话
        Http.sessionId = response.getSessionId();

        Hawk.put("hawk_phone", response.getPhone());
        Hawk.put("hawk_password", password);
        Hawk.put("hawk_user", response);
        Hawk.put("hawk_session_id", response.getSessionId());
        Hawk.put("hawk_avatar", response.getAvatar());
        Hawk.put("hawk_has_login", true);

        // Opens the login screen tagged with this screen's name, reports OK to the caller and
        // closes, so back does not return to this form.
        Bundle args = new Bundle();
        args.putString("from", "CreateRolesActivity");
        startActivity(args, LoginActivity.class);
        setResult(RESULT_OK);
        finish();
    }

    private void showSexChoose() {
        // Positions 0 and 1 write the first and second labels into tvSex; cancelling leaves the
        // earlier text, so a previous choice survives.
        new AlertView("性别", null, "取消", null, new String[]{"男", "女"}, this,
                AlertView.Style.ActionSheet, new OnItemClickListener(){
            @Override
            public void onItemClick(Object o,int position){
                if (position==0){
                    tvSex.setText("男");
                } else if (position==1) {
                    tvSex.setText("女");
                }
            }
        }).show();
    }

    /**
     * -1 means no birth date has been picked; onViewClicked refuses to register while it holds
     * this value.
     */
    private int mAge = -1;
    /**
     * 时间选择器
     */
    private void timeDialog() {
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            // Keeps the computed age for the request and shows it on screen with a suffix.
            @Override
            public void onTimeSelect(Date date, View view) {
                mAge = getAge(date);
                tvAge.setText(getAge(date) + "岁");
            }
        })
                .setCancelText(mContext.getString(R.string.cancel))
                .setSubmitText(mContext.getString(R.string.confirm))
                .setType(new boolean[]{true, true, true, false, false, false})//年月日时分秒 的显示与否
                .setRange(1900, Calendar.getInstance().get(Calendar.YEAR))
                .build();
        // The picker opens on today, shows only year, month and day columns, and allows years from
        // 1900 to the current one.
        Calendar nowtime = Calendar.getInstance();
        pvTime.setDate(nowtime);
        pvTime.show();
    }

    /**
     * 根据生日返回用户年龄
     *
     * @param dateOfBirth
     * @return
     */
    public int getAge(Date dateOfBirth) {
        // Null input and a future date both give 0; otherwise the result is the year difference,
        // minus one if this year's birthday has not come yet.
        int age = 0;
        Calendar born = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        if (dateOfBirth != null) {
            now.setTime(new Date());
            born.setTime(dateOfBirth);
            if (born.after(now)) {
                return 0;
            }
            age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            // Month and day, not the day of the year, which a leap year's 29 February shifts
            int nowMonthDay = now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH);
            int bornMonthDay = born.get(Calendar.MONTH) * 100 + born.get(Calendar.DAY_OF_MONTH);
            // Month index times 100 plus day keeps calendar order: a birthday on month 4 day 20
            // encodes as 420 and a current date of month 4 day 19 as 419, so the birthday is still
            // ahead and one year comes off.
            if (nowMonthDay < bornMonthDay) {
                age -= 1;
            }
        }
        return age;
    }
}
