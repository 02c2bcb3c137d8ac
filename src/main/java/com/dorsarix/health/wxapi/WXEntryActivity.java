/*
 * Receives WeChat SDK callbacks delivered to this activity, both at creation and on later intents,
 * and turns each response into app state or a toast before finishing. A mini-program launch
 * response stores a pay status in MyApplication: 1 when its extra message equals "1", otherwise 0.
 * Every other response type is treated as a share result, and its error code is mapped to a short
 * message shown as a toast.
 */
package com.dorsarix.health.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.dorsarix.health.app.MyApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI mWxApi;
    /**
     * One value both creates the API object and registers the app with WeChat.
     */
    private String WEIXIN_APP_ID = "YOUR_WECHAT_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWxApi = WXAPIFactory.createWXAPI(this, WEIXIN_APP_ID, false);
        mWxApi.registerApp(WEIXIN_APP_ID);
        // The launching intent is handed to the SDK, which calls onReq or onResp on this activity.
        mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before it is passed to the SDK.
        setIntent(intent);
        mWxApi.handleIntent(intent, this);
    }

    //请求回调
    @Override
    public void onReq(BaseReq baseReq) {

    }

    //响应回调
    @Override
    public void onResp(BaseResp baseResp) {
        String result = "";
        switch (baseResp.getType()) {
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                // The cast holds because the type check above matched the mini-program launch
                // command.
                WXLaunchMiniProgram.Resp resp = (WXLaunchMiniProgram.Resp) baseResp;
                String extraData = resp.extMsg;
                //在微信中支付完成后
                finish();
                // Comparing from the literal side means a null extMsg gives status 0 instead of
                // throwing.
                if ("1".equals(extraData)) {
                    MyApplication.setWxPaySts(1);
                } else {
                    MyApplication.setWxPaySts(0);
                }
                break;

            default:
                // Success, user cancel and auth denied each get their own text; every other code
                // falls through to a generic message.
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        result = "分享成功";
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        result = "分享取消";
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        result = "分享被拒绝";
                        break;
                    default:
                        result = "分享返回";
                        break;
                }
                finish();
                Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
                break;
        }

    }
}
