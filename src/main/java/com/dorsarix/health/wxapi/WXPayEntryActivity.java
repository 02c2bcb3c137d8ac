/*
 * Receives WeChat pay responses, reports the outcome once through the static
 * PayUtil.mWxPayCallback, and always finishes. Success (errCode 0) reports true, any code other
 * than -2 reports false, and -2 reports nothing. Each report clears the callback so that it cannot
 * fire twice. Responses of other types are only logged.
 */
package com.dorsarix.health.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorsarix.health.util.PayUtil;
import com.library.utils.LogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        //微信端的请求回调到该函数，一般App不需要处理
    }

    @Override
    public void onResp(BaseResp resp) {
        // The error code is logged for every response, before its type is checked.
        LogUtil.e("onPayFinish, errCode = " + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                if (PayUtil.mWxPayCallback != null) {
                    PayUtil.mWxPayCallback.wxCallback(true);
                    // Clearing the static callback after use keeps a later response from reaching
                    // a listener that was already answered.
                    PayUtil.mWxPayCallback = null;
                }
            } else if (resp.errCode != -2) {
                if (PayUtil.mWxPayCallback != null) {
                    PayUtil.mWxPayCallback.wxCallback(false);
                    PayUtil.mWxPayCallback = null;
                }
            }
        }
        finish();
        // -2 用户取消	无需处理。发生场景：用户不支付了，点击取消，返回APP。
    }
}
