/*
 * Takes a device deposit payment whose amount and device id arrive in the launch bundle. Tapping
 * one of four method rows only records the choice in mPayType and swaps the check icons; tapping
 * the submit row creates a deposit order on the server and then branches on mPayType. WeChat hands
 * the order to PayUtil.wxxcxPay, Alipay and balance make a second toPay call, and the QR option
 * shows a dialog with a generated code. mPayType, orderId and wxPayType are shared by the network
 * callbacks and onResume, which asks the server for the WeChat result whenever the app-wide flag
 * in MyApplication is 1. Confirmed payment opens CompleteDepositActivity for a result and finishes
 * this screen.
 */
package com.dorsarix.health.ui.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.api.DeviceApi;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.app.MyApplication;
import com.dorsarix.health.dto.PayOrderDto;
import com.dorsarix.health.ui.mine.CompleteDepositActivity;
import com.dorsarix.health.util.PayUtil;
import com.dorsarix.health.widget.ZxingDialog;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class PayDepositActivity extends BaseActivity {

    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.iv_wechat_pay)
    ImageView mIvWechatPay;
    @BindView(R.id.iv_zfb_pay)
    ImageView mIvZfbPay;
    @BindView(R.id.iv_yuer_pay)
    ImageView mIvYuerPay;
    @BindView(R.id.iv_yuer_zing)
    ImageView mIvZxingPay;

    /**
     * Amount text from the bundle key "price", shown unformatted in mTvAmount.
     */
    private String mPrice;
    /**
     * Device id from the bundle key "id", sent with the deposit order request.
     */
    private String mDeviceId;

    private DeviceApi mDeviceApi = Http.http.createApi(DeviceApi.class);
    private MineApi mineApi = Http.http.createApi(MineApi.class);
    // 1 = WeChat, 2 = Alipay, 3 = balance, 4 = QR code
    private int mPayType = 1;
    /**
     * Order id from the deposit response; onResume reads it for the WeChat result query, so it
     * must be set before the user leaves for an outside payment.
     */
    private String orderId;
    /**
     * Set to 8 for WeChat and QR orders and passed unchanged to wxxcxPay, the QR payload and
     * getWXPayResult; it keeps the int default 0 until one of those branches runs.
     */
    private int wxPayType;

    @Override
    protected void onGetBundle(Bundle bundle) {
        mPrice = bundle.getString("price");
        mDeviceId = bundle.getString("id");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(R.string.pay_deposit);
        mTvAmount.setText(mPrice);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_pay_deposit;
    }

    /**
     * Handles all five rows: the four method rows leave exactly one check icon selected and set
     * mPayType, while go_jiaona sends the order with whatever method is selected at that moment
     * (WeChat unless changed).
     */
    @OnClick({R.id.go_jiaona, R.id.ll_wechat_pay, R.id.ll_zfb_pay, R.id.ll_yuer_zing, R.id.ll_yuer_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_wechat_pay:
                mIvWechatPay.setImageResource(R.mipmap.icons_select_recommended);
                mIvZfbPay.setImageResource(R.mipmap.icons_select_recom);
                mIvYuerPay.setImageResource(R.mipmap.icons_select_recom);
                mIvZxingPay.setImageResource(R.mipmap.icons_select_recom);
                mPayType = 1;
                break;
            case R.id.ll_zfb_pay:
                mIvWechatPay.setImageResource(R.mipmap.icons_select_recom);
                mIvZfbPay.setImageResource(R.mipmap.icons_select_recommended);
                mIvYuerPay.setImageResource(R.mipmap.icons_select_recom);
                mIvZxingPay.setImageResource(R.mipmap.icons_select_recom);
                mPayType = 2;
                break;
            case R.id.ll_yuer_pay:
                mIvWechatPay.setImageResource(R.mipmap.icons_select_recom);
                mIvZfbPay.setImageResource(R.mipmap.icons_select_recom);
                mIvYuerPay.setImageResource(R.mipmap.icons_select_recommended);
                mIvZxingPay.setImageResource(R.mipmap.icons_select_recom);
                mPayType = 3;
                break;
            case R.id.ll_yuer_zing:
                mIvWechatPay.setImageResource(R.mipmap.icons_select_recom);
                mIvZfbPay.setImageResource(R.mipmap.icons_select_recom);
                mIvYuerPay.setImageResource(R.mipmap.icons_select_recom);
                mIvZxingPay.setImageResource(R.mipmap.icons_select_recommended);
                mPayType = 4;
                break;
            case R.id.go_jiaona:
                jiaonaRequest();
                break;
        }

    }

    private void jiaonaRequest() {
        showLoading();
        // A local copy is sent so that mPayType keeps the value 4 for the success branch below;
        // for example a QR choice orders with type 1 but still reaches the QR branch.
        int pType = mPayType;
        // QR code payment is ordered as a WeChat payment
        if (mPayType == 4){
            pType = 1;
        }
        mDeviceApi.paymentDeposit(mDeviceId, pType).enqueue(new CallBack<PayOrderDto>() {
            @Override
            public void success(PayOrderDto response) {
                dismissLoading();
                // A null response only clears the loader, with no message to the user.
                if (response != null) {
                    orderId = response.getOrderId();
                    if (mPayType == 1) {
                        wxPayType = 8;
                        payWXSignRequest(response);
                    } else if (mPayType == 2) {
                        // The flag is raised before leaving for Alipay so that onResume queries
                        // the result when the user comes back.
                        MyApplication.setWxPaySts(1);
                        paySignRequest(response);
                    } else if (mPayType == 3) {
                        // The balance pays at once: no outside step to come back from.
                        paySignRequest(response);
                    }else if (mPayType == 4){
                        wxPayType = 8;
                        // The code encodes a short path with the order id and wxPayType, e.g.
                        // order "A1" gives "o?orderId=A1&payType=8", drawn at 400 by 400 pixels.
                        Bitmap bitmap = CodeUtils.createImage("o?orderId=" + response.getOrderId() + "&payType=" + wxPayType, 400, 400, null);
                        ZxingDialog dialog = new ZxingDialog(PayDepositActivity.this);
                        dialog.show();
                        dialog.setImgZxing(bitmap);
                    }
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    /**
     * Second request for the order: on success the balance method goes straight to paySuccess,
     * Alipay passes the returned string to PayUtil.zfbPay, and any other type does nothing.
     */
    private void paySignRequest(PayOrderDto response) {
        showLoading();
        mDeviceApi.toPay(response.getOrderId()).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                dismissLoading();
                if (mPayType == 3) {
                    paySuccess();
                } else {
                    if (mPayType == 2)
                        PayUtil.zfbPay(PayDepositActivity.this, response);
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    /**
     * Reached from the balance branch and from the onResume query; it starts the completion screen
     * with from=pay_deposit and then calls finishResult at once.
     */
    public void paySuccess() {
        Bundle bundle = new Bundle();
        bundle.putString("from", "pay_deposit");
        startForResult(bundle, FINISH_ACTIVITY, CompleteDepositActivity.class);
        finishResult();
    }

    /**
     * Request code that onActivityResult matches to close this screen after the completion screen
     * returns.
     */
    private static final int FINISH_ACTIVITY = 1001;

    /**
     * Uses the application context and the wxPayType set by the caller, so wxPayType must be
     * assigned before this call.
     */
    private void payWXSignRequest(PayOrderDto response) {
        orderId = response.getOrderId();
        PayUtil.wxxcxPay(getApplicationContext(), response.getOrderId(), wxPayType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving the screen open.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case FINISH_ACTIVITY:
                finishResult();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 微信充值回调
        if (MyApplication.getWxPaySts() == 1) {
            // Success completes the deposit; failure is silent, so the user stays on this screen
            // and can try again.
            mineApi.getWXPayResult(orderId, wxPayType).enqueue(new CallBack<EmptyDto>() {
                @Override
                public void success(EmptyDto response) {
                    paySuccess();
                }

                @Override
                public void fail(int code, String errorMsg) {

                }
            });
            // The flag is cleared right after the query is queued, before its answer, so each
            // raised flag yields one query on the next resume.
            MyApplication.setWxPaySts(0);
        }

    }
}
