/*
 * Runs com.library's HTTP client against an in-process HttpServer and checks how a CallBack
 * reports results, which headers a request carries, and how a multi-type RecyclerView adapter lays
 * out an empty list. The server binds a loopback port once per class and publishes its URL through
 * the Http.BASE_URL_SETTING system property. Its handler picks a JSON body by path and records
 * each request's headers into lastHeaders, which the header test reads. call() enqueues one WebApi
 * request with a Recorder, then pumps the main Looper until the Recorder hears back.
 */
package com.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.MutiRecyclerAdapter;

import com.library.api.WebApi;
import com.library.dto.WebDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.StringUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * com.library's own rules: CallBack over a real HTTP round trip, the request headers, and a
 * multi-type list with no rows.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {

    private static HttpServer server;
    /**
     * Written on the server's thread and read on the test thread, hence the concurrent map; it
     * holds only the latest request's headers.
     */
    private static final Map<String, String> lastHeaders = new ConcurrentHashMap<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the OS pick a free port; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Clearing first stops a header from an earlier request, such as sessionid, lingering;
            // the null check on sessionid in the header test needs this.
            lastHeaders.clear();
            // HttpServer normalises header names, so they are lowercased here to make lookups such
            // as "sign" and "sessionid" match; only each header's first value is kept.
            exchange.getRequestHeaders().forEach((k, v) -> lastHeaders.put(k.toLowerCase(), v.get(0)));
            String path = exchange.getRequestURI().getPath();
            // Every answer is HTTP 200, so only the body's status tells success from failure:
            // ok.json gives 200 with one item, refused.json gives a status and message, and any
            // other path gives 400 with no message.
            String body = path.endsWith("ok.json")
                    ? "{\"status\":200,\"data\":[{\"details\":\"<p>d</p>\"}]}"
                    : path.endsWith("refused.json") ? "{\"status\":5000103,\"message\":\"请重新登录\"}"
                    : "{\"status\":400}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The trailing slash lets relative paths such as "ok.json" resolve under the server root.
        System.setProperty(Http.BASE_URL_SETTING, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /** What a CallBack was told, once the main thread has run it. */
    private static class Recorder extends CallBack<List<WebDto>> {
        List<WebDto> data;
        int status;
        String message;
        boolean done;

        @Override
        public void success(List<WebDto> response) {
            data = response;
            done = true;
        }

        @Override
        public void fail(int status, String message) {
            this.status = status;
            this.message = message;
            done = true;
        }

        /**
         * Waits at most 10 s; idle() runs the callbacks posted to Robolectric's main Looper, and
         * the short sleep leaves time for the network thread to answer.
         */
        Recorder await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            assertTrue("no answer", done);
            return this;
        }
    }

    private Recorder call(String path) throws InterruptedException {
        Http.initHttp();
        Recorder recorder = new Recorder();
        Http.http.createApi(WebApi.class).loadUrlContent(path, Collections.<String, String>emptyMap()).enqueue(recorder);
        return recorder.await();
    }

    @Test
    public void callBackSucceedsWithDataAndFailsWithTheServersStatusOrANetworkError() throws Exception {
        Recorder ok = call("ok.json");
        assertEquals("<p>d</p>", ok.data.get(0).details);

        Recorder refused = call("refused.json");
        assertNull(refused.data);
        assertEquals(5000103, refused.status);
        assertEquals("请重新登录", refused.message);

        // A failing status with no message is expected to arrive as 500001 with the client's fixed
        // network-error text.
        Recorder noMessage = call("other.json");
        assertEquals(500001, noMessage.status);
        assertEquals("网络错误", noMessage.message);

        // With the server stopped the connection is refused, which must also come back as 500001;
        // the finally block restarts the server on a new port and resets the property, so later
        // tests and stopServer still have one.
        server.stop(0);
        try {
            Recorder down = call("ok.json");
            assertEquals(500001, down.status);
        } finally {
            startServer();
        }
    }

    @Test
    public void headersCarryTheSessionAndItsSignature() throws Exception {
        // With no session, sign is the MD5 of the fixed suffix alone and no sessionid header is
        // sent; with "s-1", sign is MD5("s-1" + suffix).
        Http.sessionId = null;
        call("ok.json");
        assertEquals(StringUtil.MD5("SIGN_KEY_PLACEHOLDER"), lastHeaders.get("sign"));
        assertNull(lastHeaders.get("sessionid"));

        Http.sessionId = "s-1";
        try {
            call("ok.json");
            assertEquals("s-1", lastHeaders.get("sessionid"));
            assertEquals(StringUtil.MD5("s-1SIGN_KEY_PLACEHOLDER"), lastHeaders.get("sign"));
        } finally {
            // Reset so later tests start with no session.
            Http.sessionId = null;
        }
    }

    @Test
    public void multiTypeListWithNoRowsShowsNone() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // The backing list is empty, so onCreateViewHolder should never be called.
        list.setAdapter(new MutiRecyclerAdapter<String>(new ArrayList<String>()) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder<String>(new TextView(parent.getContext())) {
                    @Override
                    public void build(String object, int position) {
                        ((TextView) itemView).setText(object);
                    }
                };
            }
        });
        // Measuring and laying out at 480x800 makes the RecyclerView ask the adapter for rows;
        // with none, it should add no children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(0, list.getChildCount());
    }
}
