package com.dorsarix.health.widget.share;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Shares a link with its title and description: to a WeChat chat through the WeChat SDK, or, as
 * there is no QQ SDK here, through the system's share sheet.
 */
public class ShareQQWechatUtil {

    private Context mContext;
    private String mTitle;
    private String mDescription;
    private String mUrl;
    private IWXAPI mIwxapi;

    public ShareQQWechatUtil(Context context, String title, String description, String url) {
        mContext = context;
        mTitle = title;
        mDescription = description;
        mUrl = url;
    }

    /**
     * iwxapi must already be registered with the app id.
     */
    public ShareQQWechatUtil(Context context, String title, String description, String url, IWXAPI iwxapi) {
        this(context, title, description, url);
        mIwxapi = iwxapi;
    }

    public void shareQQ() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, mTitle);
        intent.putExtra(Intent.EXTRA_TEXT, mDescription + " " + mUrl);
        mContext.startActivity(Intent.createChooser(intent, mTitle));
    }

    public void shareWechat() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mTitle;
        msg.description = mDescription;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        mIwxapi.sendReq(req);
    }
}
