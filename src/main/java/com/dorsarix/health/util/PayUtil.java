/*
 * Starts payments through Alipay and WeChat. Alipay runs in one of two ways: by opening a
 * server-provided URI with a VIEW intent, or through the SDK's PayTask on a worker thread, whose
 * result comes back to the activity's UI thread as a boolean callback. WeChat app payment is built
 * from caller-supplied signed fields and sent through one IWXAPI kept in a static field. WeChat
 * can also launch a mini program page that carries the order id and pay type. The WeChat app
 * callback is only stored here, in a public static field, for other code to invoke.
 */
package com.dorsarix.health.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.dorsarix.health.dto.PayResult;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayUtil {
    public static final String AIPAY_URL = "alipays://platformapi/startapp?saId=10000007&qrcode=";

    /**
     * Pay type codes that callers pass to wxxcxPay, which appends them as the payType query value;
     * the numbering skips 5 and 7.
     */
    public static final int PAY_WALLET = 1;//钱包支付
    public static final int PAY_DEVICE = 2;//设备购买支付
    public static final int PAY_LEASE = 3;//设备租赁支付
    public static final int PAY_LEASE_TO_BUY = 4;//设备租转购支付
    public static final int PAY_LEASE_NEXT = 6;//下期租赁支付
    public static final int PAY_CASH_PLEDGE = 8;//押金支付

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_KEY = "YOUR_WX_APP_ID";
    /**
     * 微信支付回调
     */
    public static WXPayCallback mWxPayCallback;
    /**
     * Created on the first wxPay call with that call's context, then reused by every later wxPay
     * call; wxxcxPay does not use it.
     */
    private static IWXAPI mWxApi;
    /**
     * 小程序原始id 以及 path（指向具体小程序页面）
     */
    private static final String WX_USER_NAME = "YOUR_MINI_PROGRAM_ID";
    /**
     * Example: orderId 123 and payType 3 give the path pages/pay/wxpay?orderId=123&payType=3.
     */
    private static final String WX_USER_PATH = "pages/pay/wxpay?orderId=";

    /**
     * 支付宝支付
     *
     * @param context
     * @param response 支付宝支付的接口返回
     *                 属性jumpUrl
     */
    public static void zfbPay(Context context, String response) {
        Log.d("TAG", "jumpUrl ---->" + response);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // The whole response string becomes the URI, so the app that opens depends on its scheme.
        // startActivity throws ActivityNotFoundException when no installed app handles it.
        Uri content_url = Uri.parse(response);
        intent.setData(content_url);
        context.startActivity(intent);
    }

    /**
     * 微信小程序支付
     *
     * @param context
     * @param orderId 订单id
     */
    public static void wxxcxPay(Context context, String orderId, int payType) {
        // A fresh, unregistered API object is made on every call, separate from mWxApi.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = WX_USER_NAME; // 填小程序原始id
        req.path = WX_USER_PATH + orderId + "&payType=" + payType;////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * 微信APP支付
     *
     * @param context
     * @param appid
     * @param partnerid
     * @param prepayid
     * @param packageValue
     * @param noncestr
     * @param timestamp
     * @param sign
     * @param callback
     */
    public static void wxPay(Context context, String appid, String partnerid, String prepayid, String packageValue,
                             String noncestr, String timestamp, String sign, WXPayCallback callback) {

        // Overwritten on each call, so only the most recent payment's callback stays stored.
        mWxPayCallback = callback;

        if (mWxApi == null) {
            mWxApi = WXAPIFactory.createWXAPI(context, WX_APP_ID, false);
            // 将该app注册到微信
            mWxApi.registerApp(WX_APP_ID);
        }
        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.packageValue = packageValue;
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.sign = sign;
        mWxApi.registerApp(WX_APP_ID);
        mWxApi.sendReq(request);
    }

    /**
     * 支付宝APP支付
     *
     * @param orderInfo
     * @param context
     * @param callback
     */
    public static void zfbPay(String orderInfo, final Activity context, final ZFBPayCallback callback) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                // payV2 blocks until the payment ends, which is why this runs on the thread
                // started below. The true argument asks the SDK to show its loading indicator.
                Map<String, String> result = alipay.payV2(orderInfo, true);

                PayResult payResult = new PayResult(result);
                /**
                 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();

                // The callback is always delivered on the activity's UI thread. A null or any
                // non-9000 status reports false, since TextUtils.equals treats null as unequal.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.equals(resultStatus, "9000")) {
                            //判断resultStatus 为9000则代表支付成功
                            if (callback != null) {
                                callback.zfbCallback(true);
                            }
                        } else {
                            //该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            if (callback != null) {
                                callback.zfbCallback(false);
                            }
                        }
                    }
                });
            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        // No handle to the thread is kept, and the activity stays referenced until payV2 returns.
        payThread.start();
    }

    public interface WXPayCallback {
        void wxCallback(boolean isSuccess);
    }

    public interface ZFBPayCallback {
        void zfbCallback(boolean isSuccess);
    }

}
