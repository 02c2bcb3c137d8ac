/*
 * Drives LoginActivity under Robolectric against the server the tests sign up with, using the
 * shared AppTest helpers (type, click, await, next, lastToast). The first test signs an account up
 * and walks the first-start privacy dialog, opening each of its two linked texts before agreeing.
 * It then logs in and checks the session stored in Hawk and Http, and the prefilled fields a
 * second LoginActivity reads back. The second test shows that an unticked consent box and a wrong
 * password each leave the user on the screen with no session.
 */
package com.dorsarix.health.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorsarix.health.AppTest;
import com.dorsarix.health.R;
import com.dorsarix.health.ui.MainActivity;
import com.dorsarix.health.widget.MyPrivacyDialog;
import com.library.activity.WebViewActivity;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Login: the first-start consent with the server's texts, the fields from Hawk, the session stored. */
public class LoginJobTest extends AppTest {

    /** Clicks a link of the privacy dialog and returns the text the WebViewActivity it opens loads. */
    private static String open(LoginActivity login, Dialog privacy, int link, String title) {
        // The click queues an activity start; await polls until the intent is there, because
        // next() builds WebViewActivity from it.
        privacy.findViewById(link).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        WebViewActivity web = next(login, WebViewActivity.class).get();
        assertEquals(title, ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // The text is loaded as data with a base URL, so the shadow's last loadDataWithBaseURL
        // call holds the body the callers search.
        return shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void firstStartConsentThenLoginStoresTheSessionAndOpensMain() throws Exception {
        String phone = newPhone();
        signUp(phone, "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // setup() runs the activity through onResume; on a first start the consent dialog is then
        // the latest dialog.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(open(login, privacy, R.id.tv_user_agreement, "用户协议").contains("您应妥善保管账号和密码"));
        assertTrue(open(login, privacy, R.id.tv_privacy_policy, "隐私政策").contains("我们重视您的隐私"));
        privacy.findViewById(R.id.tv_agree).performClick();
        assertFalse(privacy.isShowing());
        // Agreeing clears first_start in Hawk; the default of true means a missing key would fail
        // this check as well.
        assertFalse(Hawk.get("first_start", true));

        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "secret1");
        // Ticking ck_user is required before login, as the second test's toast shows.
        click(login, R.id.ck_user);
        click(login, R.id.btn_login);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        next(login, MainActivity.class);
        assertTrue(login.isFinishing());
        // The session id saved in Hawk must be the same one Http now sends with its calls.
        assertEquals(Hawk.get("hawk_session_id"), Http.sessionId);
        assertTrue(Hawk.get("hawk_has_login", false));

        // The next login screen has the fields filled in from Hawk, and no consent dialog.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(phone, ((TextView) again.findViewById(R.id.et_phone)).getText().toString());
        assertEquals("secret1", ((TextView) again.findViewById(R.id.et_password)).getText().toString());
        // getShownDialogs keeps every dialog shown in the test, so a count of one means the second
        // LoginActivity showed no new consent dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MyPrivacyDialog).count());
    }

    @Test
    public void untickedBoxAndWrongPasswordKeepTheUserOnLogin() throws Exception {
        String phone = newPhone();
        signUp(phone, "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "secret2");
        click(login, R.id.btn_login);
        assertEquals("请同意用户协议和隐私政策", lastToast());
        idleFor(0); // ButterKnife takes a click again once the main looper has run

        click(login, R.id.ck_user);
        click(login, R.id.btn_login);
        await(() -> "密码错误".equals(lastToast()));
        // No screen was started and Http.sessionId is still null, so neither failed attempt logged
        // in.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(Http.sessionId);
    }
}
