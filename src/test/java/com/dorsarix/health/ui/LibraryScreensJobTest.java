package com.dorsarix.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.dorsarix.health.AppTest;
import com.dorsarix.health.R;
import com.library.activity.BaseActivity;
import com.library.activity.BasePermissionFragment;
import com.library.activity.BigImageShowActivity;
import com.library.activity.WebViewLoadContentActivity;
import com.library.widget.photoview.PhotoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The library's screens that the app declares, and its permission flow in a fragment. */
public class LibraryScreensJobTest extends AppTest {

    private static <T extends BaseActivity> T show(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void bigImageShowsTheImageAtItsUrl() {
        BigImageShowActivity big = show(BigImageShowActivity.class, "url", server.url() + "img/guanyuan.png");
        PhotoView image = big.findViewById(R.id.pv);
        await(() -> image.getDrawable() instanceof GlideDrawable);
        assertEquals(240, image.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void webContentShowsWhatTheServerReturns() {
        WebViewLoadContentActivity page = show(WebViewLoadContentActivity.class, "title", "活动", "url", "app/web/content.json");
        assertEquals("活动", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = page.findViewById(R.id.web_view);
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>活动说明</h3>"));

        page = show(WebViewLoadContentActivity.class, "url", "app/web/content.json", "code", "P1");
        WebView details = page.findViewById(R.id.web_view);
        await(() -> shadowOf(details).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(details).getLastLoadDataWithBaseURL().data.contains("<h3>产品详情</h3>"));
    }

    public static class Host extends BaseActivity {
        @Override
        protected int getViewId() {
            return R.layout.activity_webview;
        }

        @Override
        protected void init(Bundle savedInstanceState) {
        }
    }

    public static class Asking extends BasePermissionFragment {
        int granted;

        @Override
        protected int getViewId() {
            return R.layout.activity_webview;
        }

        @Override
        protected void init(Bundle savedInstanceState) {
        }

        @Override
        protected void permissionsGranted(String[] perms) {
            granted++;
        }
    }

    @Test
    public void aFragmentIsToldOnceOfAFirstGrant() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Asking fragment = new Asking();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "asking").commitNow();
        String[] perms = {Manifest.permission.CALL_PHONE};
        fragment.requiresPermission(perms, "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        host.onRequestPermissionsResult(shadowOf(host).getLastRequestedPermission().requestCode, perms,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, fragment.granted);
    }
}
