package com.dorsarix.health.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsarix.health.AppTest;
import com.dorsarix.health.R;
import com.dorsarix.health.ui.MainActivity;
import com.library.http.Http;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: MyApplication, then SplashActivity, which after its two seconds opens login on a
 * first start or while signed out, and the main screen once signed in. The README's start command.
 */
public class AppStartTest extends AppTest {

    /** The texts of a view tree, in order, shown ones only. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            out.add(tv.getText().length() > 0 ? tv.getText().toString() : "[" + tv.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Launches SplashActivity and returns the screen it opens after its two seconds. */
    public static <T extends android.app.Activity> T launch(Class<T> lands) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(2000);
        assertTrue(splash.isFinishing());
        return next(splash, lands).get();
    }

    @Test
    public void firstStartLandsOnLoginWithThePrivacyDialog() {
        LoginActivity login = launch(LoginActivity.class);
        List<String> screen = texts(login.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> privacy = texts(dialog.getWindow().getDecorView());
        System.out.println("App start: SplashActivity -> LoginActivity " + screen);
        System.out.println("  over it, the privacy dialog " + privacy);

        assertEquals("[登录, 注册, [请输入手机号], [请输入密码], 登录, 忘记密码？, 我已阅读并同意, 《用户协议》, 和, 《隐私政策》]",
                screen.toString());
        assertTrue(dialog.isShowing());
        assertEquals("用户协议与隐私政策", privacy.get(0));
        assertEquals("[《用户协议》, 《隐私政策》, 不同意, 同意]", privacy.subList(2, 6).toString());
    }

    @Test
    public void signedInLandsOnMainWithTheSessionRestored() throws Exception {
        launch(LoginActivity.class); // the first start lands on login, signed in or not
        signIn();
        String session = Http.sessionId;
        Http.sessionId = null;
        RuntimeEnvironment.getApplication().onCreate(); // the next start of the app's process
        assertEquals(session, Http.sessionId);
        launch(MainActivity.class);
    }
}
