/*
 * Drives the two ways the settings screen ends a session: logging out and cancelling the account.
 * Both tests reach SettingActivity through settings(), which signs in, switches MainActivity to
 * the mine tab and taps the settings row. Both then check through endsOnLogin that the login
 * screen was started on a cleared task and that the login flag, session id and user are gone from
 * Hawk. Each test ends by calling the server directly through the app's own Http client, to show
 * that the old session or the old phone number no longer works.
 */
package com.dorsarix.health.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.dorsarix.health.AppTest;
import com.dorsarix.health.R;
import com.dorsarix.health.api.AuthApi;
import com.dorsarix.health.ui.MainActivity;
import com.dorsarix.health.ui.auth.AppStartTest;
import com.dorsarix.health.ui.auth.LoginActivity;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Logout and account cancellation from SettingActivity, reached from the mine tab. */
public class SettingLogoutJobTest extends AppTest {

    private static SettingActivity settings() throws Exception {
        MainActivity main = signIn();
        click(main, R.id.rb_mine);
        // Gives the main looper time after the tab switch, so the mine tab's settings row is in
        // place before it is clicked.
        idleFor(100);
        click(main, R.id.ll_seting);
        return next(main, SettingActivity.class).get();
    }

    /** The screen opened after the session ended: login, on a cleared task, and the session gone from Hawk. */
    private static void endsOnLogin(SettingActivity settings) {
        // The login screen is started only after the logout reply comes back, so the test waits
        // for a started activity before taking it.
        await(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent intent = next(settings, LoginActivity.class).getIntent();
        // Masks out this one flag, so other flags on the intent do not fail the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertFalse(Hawk.get("hawk_has_login", false));
        assertNull(Hawk.get("hawk_session_id"));
        assertNull(Hawk.get("hawk_user"));
    }

    @Test
    public void logoutEndsTheSessionAndTheNextStartOpensLogin() throws Exception {
        SettingActivity settings = settings();
        click(settings, R.id.btn_logout);
        endsOnLogin(settings);
        // A second logout through the API now gets the expired-login message, so the server no
        // longer treats the session as live.
        assertEquals("登录已失效，请重新登录",
                Http.http.createApi(AuthApi.class).logout().execute().body().message);
        AppStartTest.launch(LoginActivity.class);
    }

    @Test
    public void cancellationDeletesTheAccount() throws Exception {
        SettingActivity settings = settings();
        // Read before cancelling, so the login attempt at the end can use the number of the
        // cancelled account.
        String phone = Hawk.get("hawk_phone");
        click(settings, R.id.rl_cancel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        idleFor(0); // ButterKnife takes a click again once the main looper has run
        // The left button of the confirmation dialog confirms the cancellation; everything checked
        // after this depends on that tap.
        dialog.findViewById(R.id.tv_left).performClick();
        endsOnLogin(settings);
        assertEquals("注销成功", lastToast());
        // Logging in with the old phone gets the not-registered message, so the account itself was
        // deleted and not only the session.
        assertEquals("该手机号未注册",
                Http.http.createApi(AuthApi.class).login(phone, "secret1").execute().body().message);
    }
}
