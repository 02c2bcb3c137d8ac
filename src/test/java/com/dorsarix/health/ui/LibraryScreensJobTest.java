/*
 * Runs two of the library's screens with the server started by the base class, each opened by an
 * intent that carries its extras. One is given a picture URL on the server, and the test waits
 * until Glide has set the picture into the PhotoView. The other shows the given title and fills a
 * WebView from the server's answer, once as is and once with a code, and each time checks the
 * heading in the data it got.
 */
package com.dorsarix.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.dorsarix.health.AppTest;
import com.dorsarix.health.R;
import com.library.activity.BaseActivity;
import com.library.activity.BigImageShowActivity;
import com.library.activity.WebViewLoadContentActivity;
import com.library.widget.photoview.PhotoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The library's screens that the app declares. */
public class LibraryScreensJobTest extends AppTest {

    private static <T extends BaseActivity> T show(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // The extras are key and value in turn; an odd count reads past the end of the array and
        // throws.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup takes the activity through create, start and resume, so its views exist and its
        // first loads have begun.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void bigImageShowsTheImageAtItsUrl() {
        BigImageShowActivity big = show(BigImageShowActivity.class, "url", server.url() + "img/guanyuan.png");
        PhotoView image = big.findViewById(R.id.pv);
        // Glide loads off the main thread, so await keeps running the main looper until the loaded
        // drawable is set.
        await(() -> image.getDrawable() instanceof GlideDrawable);
    }

    @Test
    public void webContentShowsWhatTheServerReturns() {
        WebViewLoadContentActivity page = show(WebViewLoadContentActivity.class, "title", "活动", "url", "app/web/content.json");
        assertEquals("活动", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = page.findViewById(R.id.web_view);
        // The page content arrives asynchronously, so the test waits until the WebView was given
        // data before checking its heading.
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>活动说明</h3>"));

        // The same screen opened with a code and no title gets other content from the server, told
        // apart by its heading.
        page = show(WebViewLoadContentActivity.class, "url", "app/web/content.json", "code", "P1");
        WebView details = page.findViewById(R.id.web_view);
        await(() -> shadowOf(details).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(details).getLastLoadDataWithBaseURL().data.contains("<h3>产品详情</h3>"));
    }
}
