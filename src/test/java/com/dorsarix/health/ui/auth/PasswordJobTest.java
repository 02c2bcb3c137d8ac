/*
 * Walks the forgotten-password path end to end. From LoginActivity it opens CheckPhoneActivity and
 * enters the code the server issued for the phone. SetPasswordActivity then takes a new password
 * and returns to a LoginActivity that already holds it, and that login must reach MainActivity.
 */
package com.dorsarix.health.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.dorsarix.health.AppTest;
import com.dorsarix.health.R;
import com.dorsarix.health.ui.MainActivity;
import com.dorsarix.health.ui.mine.CheckPhoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Forgotten password: CheckPhoneActivity, the code, a new password (updatePwd), then login with it. */
public class PasswordJobTest extends AppTest {

    @Test
    public void newPasswordByCodeThenLoginWithIt() throws Exception {
        // The first three digits of newPhone() are replaced by 146 and the rest kept; e.g.
        // 13800001111 would become 14600001111.
        String phone = "146" + newPhone().substring(3);
        signUp(phone, "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_pawd);
        CheckPhoneActivity check = next(login, CheckPhoneActivity.class).get();
        type(check, R.id.et_phone, phone);
        click(check, R.id.tv_get_code);
        await(() -> "验证码已下发，请查收".equals(lastToast()));
        // server.code reads back the code issued after the tv_get_code tap, entered as a user
        // would type it.
        type(check, R.id.et_code, server.code(phone));
        click(check, R.id.next_step);
        await(() -> shadowOf(check).peekNextStartedActivity() != null);

        SetPasswordActivity set = next(check, SetPasswordActivity.class).get();
        assertEquals("设置新密码", ((TextView) set.findViewById(R.id.tv_title)).getText().toString());
        type(set, R.id.et_password, "newpass8");
        click(set, R.id.next_step);
        await(() -> shadowOf(set).peekNextStartedActivity() != null);
        assertEquals("修改密码成功, 请重新登陆", lastToast());

        // The login screen comes with the new password filled in from Hawk.
        LoginActivity again = next(set, LoginActivity.class).get();
        assertEquals("newpass8", ((TextView) again.findViewById(R.id.et_password)).getText().toString());
        // Nothing is typed before login, so success proves the prefilled password is the one the
        // server now accepts.
        click(again, R.id.ck_user);
        click(again, R.id.btn_login);
        await(() -> shadowOf(again).peekNextStartedActivity() != null);
        next(again, MainActivity.class);
    }
}
