/*
 * Shows device instructions fetched from DeviceApi for the current device type. The entry whose
 * type matches the "简介说明" literal is rendered as HTML in the WebView. All other entries fill the
 * ListView. mData is the same list the adapter reads, so clearing it, refilling it and notifying
 * the adapter redraws the list. The WebView runs JavaScript and answers new-window requests with a
 * fresh WebView.
 */
package com.dorsarix.health.ui.manager;

import android.os.Bundle;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;

import butterknife.BindView;

import com.dorsarix.health.R;
import com.dorsarix.health.api.DeviceApi;
import com.dorsarix.health.dto.DeviceInfoDto;
import com.dorsarix.health.ui.MainActivity;
import com.dorsarix.health.ui.manager.adapter.DeviceInfoAdapter;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.library.utils.HtmlUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoActivity extends BaseActivity {


    @BindView(R.id.wv)
    WebView mWv;
    @BindView(R.id.lv)
    ListView mLv;

    private DeviceInfoAdapter mAdapter;
    /**
     * The adapter holds this exact list, so it must be changed in place and never reassigned.
     */
    private List<DeviceInfoDto> mData;

    @Override
    protected int getViewId() {
        return R.layout.activity_device_info;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("仪器说明");

        mData = new ArrayList<>();
        mAdapter = new DeviceInfoAdapter(mContext, mData);
        mLv.setAdapter(mAdapter);

        mWv.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView newWebView = new WebView(mContext);
                WebView.WebViewTransport webViewTransport = (WebView.WebViewTransport) resultMsg.obj;
                webViewTransport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });

        WebSettings webSettings = mWv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // With multiple windows supported, new-window requests reach onCreateWindow instead of
        // loading in mWv.
        webSettings.setSupportMultipleWindows(true);
        mWv.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView newWebView = new WebView(mContext);
                WebView.WebViewTransport webViewTransport = (WebView.WebViewTransport) resultMsg.obj;
                webViewTransport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });
        // Sent only from init, so the list is fetched once per activity creation.
        getInfoRequest();
    }


    private void getInfoRequest() {
        showLoading();
        // Device type 1 asks for list type 2, and any other device type asks for 1; for example,
        // mDeviceType 3 requests 1.
        Http.http.createApi(DeviceApi.class).getIntroduceList(MainActivity.INSTANCE.mDeviceType == 1 ? 2 : 1).enqueue(new CallBack<List<DeviceInfoDto>>() {
            @Override
            public void success(List<DeviceInfoDto> response) {
                dismissLoading();
                if (null != response) {
                    // Cleared before refilling, so a repeated success does not duplicate rows.
                    mData.clear();
                    for (DeviceInfoDto dto : response) {
                        // If several entries match, each loadData replaces the page, so the last
                        // one shown wins.
                        if (CheckUtil.checkEqual("简介说明", dto.getType())) {
                            mWv.loadData(HtmlUtil.getHtmlContent(dto.getContent()), "text/html; charset=UTF-8", null);
                        } else {
                            mData.add(dto);
                        }
                    }
                    // Called once after the loop, even when the response is an empty list, which
                    // leaves the list empty.
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

}
