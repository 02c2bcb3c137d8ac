/*
 * Recharge screen: fetches six price options into a grid, adds an empty seventh entry and
 * preselects the first. onClick records payment type 1, 2 or 3, or starts a recharge with the
 * selected price. toRecharge creates the order, then takes type 2 through paySignRequest and
 * PayUtil.zfbPay, and type 1 through payWXSignRequest and PayUtil.wxxcxPay. Type 3 shows a QR code
 * in a dialog instead. Types 1 and 2 set MyApplication's pay status to 1, so the next onResume
 * asks getWXPayResult, using the stored orderId, wxPayType and mRechargeNumber, and on success
 * opens CompleteDepositActivity.
 */
package com.dorsarix.health.ui.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.app.MyApplication;
import com.dorsarix.health.dto.MyPriceListDto;
import com.dorsarix.health.dto.PayOrderDto;
import com.dorsarix.health.dto.PriceListDto;
import com.dorsarix.health.ui.mine.adapter.RechargeAdapter;
import com.dorsarix.health.util.PayUtil;
import com.dorsarix.health.widget.ZxingDialog;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值界面
 */

public class RechargeActivity extends BaseActivity {
    @BindView(R.id.gridview)
    GridView nGridView;
    @BindView(R.id.iv_wechat_pay)
    ImageView ivWechat;
    @BindView(R.id.iv_alipay_pay)
    ImageView ivAlipayPay;
    @BindView(R.id.iv_zxing_pay)
    ImageView ivZxingPay;


    RechargeAdapter mAdapter;

    List<MyPriceListDto> mData = new ArrayList<>();
    private MineApi mineApi = Http.http.createApi(MineApi.class);
    /**
     * Defaults to 1, so recharging without tapping a payment row takes the type-1 path.
     */
    private int payType = 1;
    /**
     * Set when an order is created and read by onResume to ask for its payment result.
     */
    private String orderId;
    private String mRechargeNumber;
    /**
     * Stays 0 until a type-1 or type-3 order is created; onResume sends it with the result query.
     */
    private int wxPayType;
    private final static int FINISH_ACTIVITY = 1001;// 支付成功结束页面

    @Override
    protected int getViewId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.recharge));
        mAdapter = new RechargeAdapter(this, mData);
        nGridView.setAdapter(mAdapter);
        getData();
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    private void getData() {
        showLoading();
        mineApi.getPriceList(Hawk.get("hawk_session_id", "")).enqueue(new CallBack<PriceListDto>() {
            @Override
            public void success(PriceListDto response) {
                dismissLoading();
                // Clearing first keeps a repeated load from stacking extra price entries.
                mData.clear();
                // Prices become strings by concatenating with ""; only the first entry starts
                // selected.
                mData.add(new MyPriceListDto(response.getPrice1() + "", true));
                mData.add(new MyPriceListDto(response.getPrice2() + "", false));
                mData.add(new MyPriceListDto(response.getPrice3() + "", false));
                mData.add(new MyPriceListDto(response.getPrice4() + "", false));
                mData.add(new MyPriceListDto(response.getPrice5() + "", false));
                mData.add(new MyPriceListDto(response.getPrice6() + "", false));
                // If this empty-price entry is the selected one, the recharge request is sent with
                // "" as the amount.
                mData.add(new MyPriceListDto("", false));
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    @OnClick({R.id.ll_wechat_pay, R.id.ll_alipay_pay, R.id.btn_now_recharge,R.id.ll_zxing_pay})
    public void onClick(View v) {
        int id = v.getId();
       switch (id) {
            case R.id.ll_wechat_pay:
                ivWechat.setImageResource(R.mipmap.icons_select_recommended);
                ivAlipayPay.setImageResource(R.mipmap.icons_select_recom);
                ivZxingPay.setImageResource(R.mipmap.icons_select_recom);
                payType = 1;
                break;
            case R.id.ll_alipay_pay:
                ivWechat.setImageResource(R.mipmap.icons_select_recom);
                ivAlipayPay.setImageResource(R.mipmap.icons_select_recommended);
                ivZxingPay.setImageResource(R.mipmap.icons_select_recom);
                payType = 2;
                break;
            case R.id.ll_zxing_pay:
                ivWechat.setImageResource(R.mipmap.icons_select_recom);
                ivAlipayPay.setImageResource(R.mipmap.icons_select_recom);
                ivZxingPay.setImageResource(R.mipmap.icons_select_recommended);
                payType = 3;
                break;
            case R.id.btn_now_recharge:
                String rechargeNumber =  "";
                // Takes the last selected entry; with none selected, "" is sent. Example: if the
                // second entry is selected, its price string is sent.
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).isSelect()) {
                        rechargeNumber = mData.get(i).getPrice();
                    }
                }
                toRecharge(payType, rechargeNumber);
                break;
        }
    }

    /**
     * 确认充值接口
     */
    private void toRecharge(final int payType, final String rechargeNumber) {
        showLoading();
        // The server receives 1 for both type 1 and type 3. The callback still branches on the
        // captured payType, so type 3 reaches the QR branch.
        int i = payType;
        if(payType == 3){
           i = 1;
        }
        mineApi.toRecharge(i, rechargeNumber).enqueue(new CallBack<PayOrderDto>() {
            @Override
            public void success(PayOrderDto response) {
                dismissLoading();
                // A null response only hides the loading view; no payment starts.
                if (response != null) {
                    orderId = response.getOrderId();
                    if (payType == 2) {//支付宝
                        // Set before leaving the app, so onResume checks the result on return.
                        MyApplication.setWxPaySts(1);
                        paySignRequest(response,rechargeNumber);
                    } else if (payType == 1) {
                        wxPayType = 1;
                        MyApplication.setWxPaySts(1);
                        payWXSignRequest(response,rechargeNumber);
                    }else if(payType == 3){
                        // This branch does not set the pay status flag, so onResume does not check
                        // the result of a QR payment.
                        wxPayType = 1;
                        // The link carries the order id and wxPayType and is drawn as a 400×400 QR
                        // bitmap in the dialog.
                        String mPayUrl = "https://pay.example/wx/mp?orderId=" + response.getOrderId()+"&payType=" + wxPayType;
                        Bitmap bitmap = CodeUtils.createImage(mPayUrl, 400, 400, null);
                        ZxingDialog dialog = new ZxingDialog(RechargeActivity.this);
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
     * 支付宝查询接口
     */
    private void paySignRequest(PayOrderDto dto, final String rechargeNumber) {
        // Stored so a later successful result check in onResume can pass the amount to paySuccess.
        mRechargeNumber = rechargeNumber;
        showLoading();
        mineApi.toPay(dto.getOrderId()).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                dismissLoading();
                Log.d("TAG","alpay = " + response);
                // An empty response is treated as a failed payment and shown with the pay_fail
                // string.
                if (TextUtils.isEmpty(response)) {
                    showToast(getString(R.string.pay_fail));
                } else {
                    PayUtil.zfbPay(RechargeActivity.this, response);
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
     * 微信查询接口
     */
    private void payWXSignRequest(PayOrderDto dto, final String rechargeNumber) {
        orderId = dto.getOrderId();
        mRechargeNumber = rechargeNumber;
        // No server call here: it hands the order id and wxPayType straight to PayUtil.wxxcxPay.
        PayUtil.wxxcxPay(this, dto.getOrderId(), wxPayType);
    }


    /**
     * Opens CompleteDepositActivity with the source tag and amount under request code
     * FINISH_ACTIVITY, then calls finishResult.
     */
    public void paySuccess(String rechargeNumber) {
        Bundle b = new Bundle();
        b.putString("from", "RechargeActivity");
        b.putString("rechargeNumber", rechargeNumber);
        startForResult(b, FINISH_ACTIVITY, CompleteDepositActivity.class);
        finishResult();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The flag goes back to 0 right after the query is queued, not in its callback, so later
        // resumes do not ask again. A failed query is ignored without a message.
        if (MyApplication.getWxPaySts() == 1) {// 已发起支付,查询支付结果
            mineApi.getWXPayResult(orderId, wxPayType).enqueue(new CallBack<EmptyDto>() {
                @Override
                public void success(EmptyDto response) {
                    paySuccess(mRechargeNumber);
                }

                @Override
                public void fail(int code, String errorMsg) {

                }
            });
            MyApplication.setWxPaySts(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code FINISH_ACTIVITY closes this screen.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case FINISH_ACTIVITY:
                finish();
                break;
        }
    }
}
