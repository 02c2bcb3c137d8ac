/*
 * Reads a title, a URL and HTML content from the extras that startActivity puts in. init then
 * loads the content if it is present, otherwise the URL, otherwise nothing.
 */
package com.library.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.library.R;
import com.library.utils.CheckUtil;
import com.library.utils.HtmlUtil;

/**
 * A titled page that shows either HTML content or the page at a URL.
 */
public class WebViewActivity extends BaseActivity {
    private String mTitle, mUrl, mContent;

    public static void startActivity(Context context, String title, String url, String content) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        mTitle = bundle.getString("title");
        mUrl = bundle.getString("url");
        mContent = bundle.getString("content");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(mTitle);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // Content takes priority over the URL when both are given. It is wrapped by HtmlUtil and
        // loaded with an about:blank base, so relative links in it have no server to resolve
        // against.
        if (!CheckUtil.isNull(mContent)) {
            webView.loadDataWithBaseURL("about:blank", HtmlUtil.getHtmlContent(mContent), "text/html", "UTF-8", "");
        } else if (!CheckUtil.isNull(mUrl)) {
            webView.loadUrl(mUrl);
        }
    }
}
