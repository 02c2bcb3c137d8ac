/*
 * Tests sign-up screen by screen. RegisterActivity takes the phone and the issued code,
 * SetPasswordActivity rejects a short password before taking a valid one, and CreateRolesActivity
 * collects name, sex from a list dialog, age from a date picker and two diseases. The test then
 * reads the stored profile back through MineApi with the session Http holds. A second test checks
 * that the third page of GuideActivity's pager leads to RegisterActivity.
 */
package com.dorsarix.health.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsarix.health.AppTest;
import com.dorsarix.health.R;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.dto.GetUserInfoDto;
import com.library.http.Http;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Register from the login screen: code, password, profile (name, sex, age, diseases), then register. */
public class RegisterJobTest extends AppTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void codePasswordAndProfileRegisterTheUser() throws Exception {
        String phone = "166" + newPhone().substring(3);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_right);
        RegisterActivity register = next(login, RegisterActivity.class).get();
        type(register, R.id.et_phone, phone);
        click(register, R.id.get_code);
        await(() -> "验证码已下发，请查收".equals(lastToast()));
        type(register, R.id.et_code, server.code(phone));
        click(register, R.id.ck_user);
        click(register, R.id.next_step);
        await(() -> shadowOf(register).peekNextStartedActivity() != null);

        SetPasswordActivity password = next(register, SetPasswordActivity.class).get();
        // The same SetPasswordActivity carries a different title here than in the reset path of
        // PasswordJobTest.
        assertEquals("设置密码", text(password, R.id.tv_title));
        // Five characters fall below the six-to-sixteen range the toast states, so the screen
        // stays put.
        type(password, R.id.et_password, "12345");
        click(password, R.id.next_step);
        assertEquals("密码长度为6-16位", lastToast());
        idleFor(0); // ButterKnife takes a click again once the main looper has run
        type(password, R.id.et_password, "secret12");
        // next() follows at once with no await, so this click queues CreateRolesActivity directly.
        click(password, R.id.next_step);

        CreateRolesActivity roles = next(password, CreateRolesActivity.class).get();
        type(roles, R.id.et_name, "李华");
        click(roles, R.id.ll_sex);
        // Item 1 is the second choice of the sex list; the profile later reports it as sex 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("女", text(roles, R.id.tv_sex));
        // Lets ButterKnife take the next click, as after the rejected password.
        idleFor(0);
        click(roles, R.id.ll_age);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The DatePicker is found by walking the dialog's decor view, then set to 1 January 1980
        // before the positive button confirms it.
        findPicker(picker.getWindow().getDecorView()).updateDate(1980, Calendar.JANUARY, 1);
        ((AlertDialog) picker).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(0);
        // The expected age is the difference of calendar years only; e.g. in 2024 it is 44
        // whatever the month.
        int age = Calendar.getInstance().get(Calendar.YEAR) - 1980;
        assertEquals(age + "岁", text(roles, R.id.tv_age));
        // The list already has at least two laid-out rows, and the disease texts go straight into
        // their EditTexts.
        ListView diseases = roles.findViewById(R.id.list);
        ((EditText) diseases.getChildAt(0).findViewById(R.id.et_disease)).setText("颈椎病");
        ((EditText) diseases.getChildAt(1).findViewById(R.id.et_disease)).setText("腰椎病");
        click(roles, R.id.btn_finish);
        await(() -> shadowOf(roles).peekNextStartedActivity() != null);

        // Registered: the login screen opens with the new account filled in; the server holds the profile.
        LoginActivity back = next(roles, LoginActivity.class).get();
        // Registering finishes the profile screen and opens LoginActivity with both new fields
        // filled in.
        assertTrue(roles.isFinishing());
        assertEquals(phone, text(back, R.id.et_phone));
        assertEquals("secret12", text(back, R.id.et_password));
        // The call uses the session registration left in Http.sessionId and runs synchronously on
        // the test thread.
        GetUserInfoDto user = Http.http.createApi(MineApi.class).getUserInfo(Http.sessionId).execute().body().data;
        // One string compares all four fields: the name, sex 2 from item 1, the computed age, and
        // both diseases joined by a semicolon in row order.
        assertEquals("李华 2 " + age + " 颈椎病;腰椎病",
                user.getUsername() + " " + user.getSex() + " " + user.getAge() + " " + user.getSickness());
    }

    @Test
    public void theGuidesLastPageOpensRegister() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ((ViewPager) guide.findViewById(R.id.vp)).setCurrentItem(2);
        click(guide, R.id.btn_register);
        next(guide, RegisterActivity.class);
    }

    /** The date picker the dialog holds. */
    private static DatePicker findPicker(View view) {
        // A depth-first search that returns the first DatePicker it meets, or null if the tree has
        // none.
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        // The instanceof test in the loop condition ends the loop at once for a leaf view that is
        // not a ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DatePicker found = findPicker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
