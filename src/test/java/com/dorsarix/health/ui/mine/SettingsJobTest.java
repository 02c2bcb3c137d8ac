/*
 * Walks the rows of the settings screen opened from the mine tab: help center, customer service,
 * version list, the about, agreement and privacy pages, and the update check. Each test reaches
 * SettingActivity through settings() and opens one row with the base class's open helper. Where a
 * row shows a list, rows(...) waits until the server's items have filled it before any row text is
 * read. Dialogs are checked through the last dialog ShadowDialog recorded: dialogText reads a text
 * view in it and tapDialog presses one of its buttons.
 */
package com.dorsarix.health.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorsarix.health.R;
import com.dorsarix.health.widget.CustomDialog;
import com.library.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen from the mine tab. */
public class SettingsJobTest extends WalletSettingsBase {

    private static SettingActivity settings() throws Exception {
        return open(mineTab(), R.id.ll_seting, SettingActivity.class);
    }

    /**
     * Casts the view with the id to a TextView; it fails with a null pointer if no dialog has been
     * shown or the dialog has no view with that id.
     */
    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** Taps a button of the dialog shown last, once the dialog is drawn (attached to its window). */
    private static void tapDialog(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        // Runs the looper again after the click, so the work the click posts, such as a dismiss or
        // a permission request, has run before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void helpCenterOpensAnArticle() throws Exception {
        HelpCenterActivity help = open(settings(), R.id.rl_help_center, HelpCenterActivity.class);
        // rows waits for exactly four items, so a help list of any other length fails here rather
        // than at the text check.
        RecyclerView list = rows(help, 4);
        assertEquals("押金如何退还？", text(row(list, 2), R.id.tv_help_title));
        row(list, 2).performClick();
        HelpDetailActivity detail = next(help, HelpDetailActivity.class).get();
        // The article body arrives after the detail screen opens, so the text is polled rather
        // than read once.
        await(() -> text(detail, R.id.tv_content).startsWith("先在首页退租并解绑设备"));
    }

    @Test
    public void customerServiceCallsTheTappedNumberOnceOnTheFirstGrant() throws Exception {
        ContactCustomerServiceActivity service = open(settings(), R.id.rl_contact_customer_service,
                ContactCustomerServiceActivity.class);
        RecyclerView list = rows(service, 2);
        assertTrue(text(service, R.id.tv_email).endsWith("service@example.com"));
        assertEquals("售后服务:400-800-5678", text(row(list, 1), R.id.tv_phone));
        row(list, 1).performClick();
        assertEquals("确定拨打客服电话？", dialogText(R.id.tv_content));
        tapDialog(R.id.tv_right);

        // The confirm tap should lead to a permission request rather than to a call; its first
        // permission must be the call permission.
        String[] asked = shadowOf(service).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CALL_PHONE, asked[0]);
        // Clears earlier started activities, so the only activity left after the grant is the
        // call, and the null check below proves there is exactly one.
        shadowOf(service).clearNextStartedActivities();
        // Grants in the shadow application first, so a permission check made inside the callback
        // sees the grant, then delivers the result with the request's own code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        service.onRequestPermissionsResult(shadowOf(service).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-5678", call.getDataString());
        // A second started activity would mean the grant path placed the call twice.
        assertNull("the call starts once", shadowOf(service).getNextStartedActivity());
    }

    @Test
    public void versionListShowsTheVersions() throws Exception {
        VersionListActivity versions = open(settings(), R.id.rl_version_information, VersionListActivity.class);
        RecyclerView list = rows(versions, 4);
        assertEquals("1.28", text(row(list, 0), R.id.tv_version));
        assertEquals("新增美体模式；优化设备连接。", text(row(list, 0), R.id.tv_content));
    }

    @Test
    public void aboutAgreementAndPrivacyShowTheirTexts() throws Exception {
        SettingActivity settings = settings();
        // rows and titles are parallel arrays: index i pairs a settings row with the page title it
        // should open.
        int[] rows = {R.id.rl_about_us, R.id.rl_user, R.id.rl_privacy};
        String[] titles = {"关于我们", "用户协议", "隐私政策"};
        for (int i = 0; i < rows.length; i++) {
            click(settings, rows[i]);
            // Waits in every round, because each page is started after the click returns.
            await(() -> shadowOf(settings).peekNextStartedActivity() != null);
            WebViewActivity page = next(settings, WebViewActivity.class).get();
            assertEquals(titles[i], text(page, R.id.tv_title));
            String shown = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
            // Passing shown as the message prints the loaded HTML if the heading is missing.
            assertTrue(shown, shown.contains("<h3>" + titles[i] + "</h3>"));
        }
    }

    @Test
    public void checkForUpdatesSaysTheAppIsTheLatest() throws Exception {
        click(settings(), R.id.rl_check_update);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The update check answers with the app's CustomDialog, and the dialog must already be
        // showing.
        assertTrue(dialog instanceof CustomDialog && dialog.isShowing());
        assertEquals("当前已是最新版本", dialogText(R.id.tv_content));
        tapDialog(R.id.tv_right);
        // The right button closes the dialog, so isShowing turns false after tapDialog.
        assertTrue(!dialog.isShowing());
    }
}
