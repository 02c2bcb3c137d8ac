/*
 * Shows server-supplied HTML in a WebView, titled from the launching bundle. onGetBundle fills the
 * title, URL and optional type and code fields, which init reads. init configures the WebView and,
 * when a URL was given, posts those fields as a parameter map through WebApi. It then loads the
 * HTML of the first returned item into the view. getHtmlContent restyles image tags so pictures
 * scale down to the view width, and a loading indicator covers both the request and each page
 * load.
 */
package com.library.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.library.R;
import com.library.api.WebApi;
import com.library.dto.WebDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WebViewLoadContentActivity extends BaseActivity {
    /**
     * Built from the shared Http client; used only for the content request in init.
     */
    private WebApi mWebApi = Http.http.createApi(WebApi.class);
    private WebView mWebView;
    private String mTitle, mUrl, mType, mProductCode, mTaoCanCode;

    /**
     * A missing key leaves its field null, which init treats as not supplied.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        mTitle = bundle.getString("title");
        mUrl = bundle.getString("url");
        mType = bundle.getString("type");
        mProductCode = bundle.getString("code");
        mTaoCanCode = bundle.getString("taocan_code");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(mTitle);
        mWebView = (WebView) findViewById(R.id.web_view);
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript, multi-window support and file access are enabled for the loaded content;
        // requests for a new window are answered by onCreateWindow below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webview, String url, Bitmap favicon) {
                // A finishing activity is left alone, so no loading indicator is shown over a
                // closing screen.
                if (WebViewLoadContentActivity.this.isFinishing()) {
                    return;
                }
                // Network images are held back while the page loads and released in
                // onPageFinished, so text appears first; the two calls must stay paired or images
                // stay blocked.
                WebViewLoadContentActivity.this.mWebView.getSettings().setBlockNetworkImage(true);
                WebViewLoadContentActivity.this.showLoading();

            }

            public void onPageFinished(WebView webview, String url) {
                if (WebViewLoadContentActivity.this.isFinishing())
                    return;
                WebViewLoadContentActivity.this.mWebView.getSettings().setBlockNetworkImage(false);
                WebViewLoadContentActivity.this.dismissLoading();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Hand the new window request a fresh WebView
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                // The new window gets its own WebView, handed back through the transport;
                // sendToTarget completes the request, and returning true signals that a window was
                // supplied.
                WebView newWebView = new WebView(mContext);
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });
        // Without a URL the view is configured but nothing is requested.
        if (mUrl == null)
            return;
        showLoading();
        Map<String, String> map = new HashMap<>();
        // Each parameter is added only when CheckUtil.isNull is false for its value, so absent
        // extras are left out; the code and taocan_code extras are sent as productCode and
        // packageCode.
        if (!CheckUtil.isNull(mType)) {
            map.put("type", mType);
        }
        if (!CheckUtil.isNull(mProductCode)) {
            map.put("productCode", mProductCode);
        }
        if (!CheckUtil.isNull(mTaoCanCode)) {
            map.put("packageCode", mTaoCanCode);
        }
        mWebApi.loadUrlContent(mUrl, map).enqueue(new CallBack<List<WebDto>>() {
            @Override
            public void success(List<WebDto> response) {
                dismissLoading();
                // An empty list or a missing view ends here with nothing loaded; the indicator has
                // already been dismissed.
                if (response == null || response.size() <= 0 || mWebView == null)
                    return;
                // Either code selects the details field of the first item. Otherwise the page
                // comes from the first entry of its info list, and a missing or empty list loads
                // nothing.
                if (!CheckUtil.isNull(mProductCode) || !CheckUtil.isNull(mTaoCanCode)) {
                    mWebView.loadDataWithBaseURL("about:blank", getHtmlContent(response.get(0).details), "text/html", "UTF-8", "");
                } else {
                    if (response.get(0).getInfo() == null || response.get(0).getInfo().size() <= 0)
                        return;
                    mWebView.loadDataWithBaseURL("about:blank", getHtmlContent(response.get(0).getInfo().get(0).getContent()), "text/html", "UTF-8", "");
                }
            }

            @Override
            public void fail(int status, String message) {
                dismissLoading();
                showToast(message);
                if (mWebView != null) {
                    // Null data loads an empty page, so a failed request leaves a blank view
                    // rather than earlier content.
                    mWebView.loadDataWithBaseURL("about:blank", null, "text/html", "UTF-8", "");
                }
            }
        });
    }

    /**
     * Jsoup parses the input as a full document, and every img gets a style that caps its width at
     * the container and keeps its aspect ratio, replacing any existing style attribute. For
     * example, <img src=a.png> comes back wrapped in html, head and body tags with
     * style="max-width:100%;height:auto;" added.
     */
    public String getHtmlContent(String html) {
        Document doc = Jsoup.parse(html);
        Elements imgs = doc.getElementsByTag("img");
        if (imgs.size() != 0) {
            for (Element img : imgs) {
                img.attr("style", "max-width:100%;height:auto;");
            }
        }
        return doc.toString();
    }
}
