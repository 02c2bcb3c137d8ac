/*
 * Drives payment for buying or renting the device described by a BuyDeviceInfoDto from the launch
 * bundle. The "from" string chooses buy or rent, and "current_rent" chooses between a first order
 * and a follow-up (rent-to-buy or continued rent). The user picks a pay method (mPayType 1 to 4),
 * a rental length in hours and an optional coupon returned by SelectCouponActivity. The pay button
 * creates an order through one of four DeviceApi calls, keeps its id, and then pays it through
 * toPay, PayUtil.wxxcxPay or a QR code. When an application-wide pay flag is set, onResume asks
 * MineApi for the result.
 */
package com.dorsarix.health.ui.manager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.api.DeviceApi;
import com.dorsarix.health.api.MineApi;
import com.dorsarix.health.app.MyApplication;
import com.dorsarix.health.dto.BuyDeviceInfoDto;
import com.dorsarix.health.dto.PayOrderDto;
import com.dorsarix.health.ui.mine.SelectCouponActivity;
import com.dorsarix.health.util.PayUtil;
import com.dorsarix.health.widget.NumberDialog;
import com.dorsarix.health.widget.ZxingDialog;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyActivity extends BaseActivity {

    /**
     * Request code that matches the coupon picker's result in onActivityResult.
     */
    private static final int GET_COUPON = 1002;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_buy_way)
    TextView mTvBuyWay;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_wechat_pay)
    ImageView mIvWechatPay;
    @BindView(R.id.iv_zfb_pay)
    ImageView mIvZfbPay;
    @BindView(R.id.iv_yuer_pay)
    ImageView mIvYuerPay;
    @BindView(R.id.btn_pay)
    Button mBtnPay;
    @BindView(R.id.tv_time_left)
    TextView mTvTimeLeft;
    @BindView(R.id.iv_up)
    ImageView mIvUp;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    @BindView(R.id.iv_buy_zxing)
    ImageView mIvZxingPay;
    /**
     * Only "buy" or "rent" selects a flow. Any other value, including this empty default, leaves
     * titles and prices unset and makes the pay button do nothing.
     */
    private String from = "";

    /**
     * True when the device is already rented. It switches buy to rentToBuyRequest and rent to
     * continueRentRequest.
     */
    private boolean mCurrentRent;
    /**
     * init checks it for null, but the request methods read its device id directly, so they assume
     * it is set.
     */
    private BuyDeviceInfoDto mBuyDeviceInfoDto;
    private DeviceApi mDeviceApi = Http.http.createApi(DeviceApi.class);
    private MineApi mineApi = Http.http.createApi(MineApi.class);

    @Override
    protected void onGetBundle(Bundle bundle) {
        from = bundle.getString("from", "");
        mCurrentRent = bundle.getBoolean("current_rent");
        mBuyDeviceInfoDto = (BuyDeviceInfoDto) bundle.getSerializable("info");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_buy;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Only rent shows the up arrow on the time row, which matches the fact that only rent
        // opens the hour picker.
        if ("buy".equals(from)) {
            setTitle(R.string.buy);
            mTvTimeLeft.setText(R.string.use_time);
            mIvUp.setVisibility(View.GONE);
        } else if ("rent".equals(from)) {
            setTitle(R.string.rent);
            mTvTimeLeft.setText(R.string.rent_time);
            mIvUp.setVisibility(View.VISIBLE);
        }

        if (mBuyDeviceInfoDto != null) {
            mTvName.setText(mBuyDeviceInfoDto.getDeviceName());
            if ("buy".equals(from)) {
                // The price is the DTO's number followed by the currency string. Buy also fixes
                // the time text, while rent leaves it for the hour picker to fill.
                mTvPrice.setText(mBuyDeviceInfoDto.getBuyPrice() + getString(R.string.yuan));
                mTvBuyWay.setText(R.string.buy_always);
                mTvTime.setText(R.string.forever);
            } else if ("rent".equals(from)) {
                mTvPrice.setText(mBuyDeviceInfoDto.getRentPrice() + getString(R.string.yuan));
                mTvBuyWay.setText(R.string.rent_buy);
            }
        }

    }

    /**
     * These start empty, so an order placed before a coupon is chosen sends an empty couponId.
     */
    String couponId = "";
    String couponValue = "";
    String couponName = "";

    @OnClick({R.id.ll_wechat_pay, R.id.ll_yuer_pay, R.id.ll_zfb_pay, R.id.btn_pay, R.id.ll_time, R.id.ll_coupon, R.id.ll_buy_zxing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each pay row marks its own icon selected and the other three unselected, so only one
            // shows as chosen. It records the method in mPayType: 1 here, 3 for yuer, 2 for zfb
            // and 4 for the QR row.
            case R.id.ll_wechat_pay:
                mIvWechatPay.setImageResource(R.mipmap.icons_select_recommended);
                mIvZfbPay.setImageResource(R.mipmap.icons_select_recom);
                mIvYuerPay.setImageResource(R.mipmap.icons_select_recom);
                mIvZxingPay.setImageResource(R.mipmap.icons_select_recom);
                mPayType = 1;
                break;
            case R.id.ll_yuer_pay:
                mIvWechatPay.setImageResource(R.mipmap.icons_select_recom);
                mIvZfbPay.setImageResource(R.mipmap.icons_select_recom);
                mIvYuerPay.setImageResource(R.mipmap.icons_select_recommended);
                mIvZxingPay.setImageResource(R.mipmap.icons_select_recom);
                mPayType = 3;
                break;
            case R.id.ll_zfb_pay:
                mIvWechatPay.setImageResource(R.mipmap.icons_select_recom);
                mIvZfbPay.setImageResource(R.mipmap.icons_select_recommended);
                mIvYuerPay.setImageResource(R.mipmap.icons_select_recom);
                mIvZxingPay.setImageResource(R.mipmap.icons_select_recom);
                mPayType = 2;
                break;
            case R.id.ll_buy_zxing:
                mIvWechatPay.setImageResource(R.mipmap.icons_select_recom);
                mIvZfbPay.setImageResource(R.mipmap.icons_select_recom);
                mIvYuerPay.setImageResource(R.mipmap.icons_select_recom);
                mIvZxingPay.setImageResource(R.mipmap.icons_select_recommended);
                mPayType = 4;
                break;
            case R.id.btn_pay:
                // Reset on every attempt so that a rent-to-buy flag from an earlier success cannot
                // reach a new order's result screen.
                mRentToBuy = false;
                if ("buy".equals(from)) {
                    if (mCurrentRent) {
                        rentToBuyRequest();
                    } else {
                        buyRequest();

                    }
                } else if ("rent".equals(from)) {
                    if (mCurrentRent) {
                        continueRentRequest();
                    } else {
                        rentRequest();

                    }
                }
                break;
            case R.id.ll_time:
                if ("rent".equals(from)) {
                    // The picker lists 1 to 500 hours, so position 0 shows the first entry, one
                    // hour. The request methods later strip the hour suffix from this text and
                    // parse the number.
                    final NumberDialog dialog = new NumberDialog();

                    int totalTime = 500;
                    final List<String> data = new ArrayList<>();
                    for (int i = 1; i <= totalTime; i++) {
                        data.add(i + getString(R.string.hour));
                    }
                    dialog.setData(data);
                    dialog.show(getFragmentManager(), "numberDialog1");
                    dialog.setListener(new NumberDialog.OnClickCallbackListener() {
                        @Override
                        public void onClickCallback(int position) {
                            mTvTime.setText(data.get(position));
                        }
                    });

                }
                break;
            case R.id.ll_coupon:
                // The chosen coupon comes back through onActivityResult under GET_COUPON.
                startForResult(null, GET_COUPON, SelectCouponActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker keeps whatever coupon was chosen before.
        if (resultCode != RESULT_OK) return;
        if (requestCode == GET_COUPON) {
            couponId = data.getStringExtra("couponId");
            couponValue = data.getStringExtra("couponValue");
            couponName = data.getStringExtra("couponName");
            // Only the value is displayed; the id is what the order requests send.
            mTvCoupon.setText(couponValue);
        }
    }

    /**
     * Defaults to 1, the same value the ll_wechat_pay row sets, so paying without choosing a
     * method takes that path.
     */
    private int mPayType = 1;

    /**
     * Continues an existing rental. The time text must be a number once the hour suffix is
     * removed, or parseInt throws before the request is sent.
     */
    private void continueRentRequest() {
        showLoading();
        // QR-code payment is ordered with pay type 1
        int payType = mPayType == 4 ? 1 : mPayType;
        // selected hours are sent as seconds
        mDeviceApi.continueRentDevice(
                mBuyDeviceInfoDto.getDeviceId(),
                payType,
                couponId,
                Integer.parseInt(mTvTime.getText().
                        toString().replace(getString(R.string.hour), "")) * 1 * 60 * 60)
                .enqueue(new CallBack<PayOrderDto>() {

                    @Override
                    public void success(PayOrderDto response) {
                        dismissLoading();
                        // A null body only dismisses the loader and does nothing more.
                        if (response != null) {
                            orderId = response.getOrderId();
                            // Types 2 and 3 set the shared flag that makes onResume query the
                            // result, then pay through toPay. Types 1 and 4 use flow code 6 in the
                            // wxxcxPay call or the QR link.
                            if (mPayType == 2 || mPayType == 3) {
                                MyApplication.setWxPaySts(1);
                                paySignRequest(response);
                            } else if (mPayType == 1) {
                                wxPayType = 6;
                                payWXSignRequest(response);
                            } else if (mPayType == 4) {
                                wxPayType = 6;
                                showZxingPay(response);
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
     * Turns a current rental into a purchase. Unlike the other requests, it sends no coupon and no
     * duration.
     */
    private void rentToBuyRequest() {
        showLoading();
        int payType = mPayType == 4 ? 1 : mPayType;
        mDeviceApi.renttobuyDevice(
                mBuyDeviceInfoDto.getDeviceId(),
                payType)
                .enqueue(new CallBack<PayOrderDto>() {

                    @Override
                    public void success(PayOrderDto response) {
                        dismissLoading();
                        // Recorded here so that paySuccess can pass it on to PayResultActivity.
                        mRentToBuy = true;
                        if (response != null) {
                            orderId = response.getOrderId();
                            if (mPayType == 2 || mPayType == 3) {
                                MyApplication. setWxPaySts(1);
                                paySignRequest(response);
                            } else if (mPayType == 1) {
                                wxPayType = 4;
                                payWXSignRequest(response);
                            } else if (mPayType == 4) {
                                wxPayType = 4;
                                showZxingPay(response);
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

    private void showZxingPay(PayOrderDto response) {
        // the 400 x 400 code carries the order id and the pay type, which the caller sets to its
        // flow; the field keeps it for a later onResume query
        Bitmap bitmap = CodeUtils.createImage("https://app.vendor.example/wx/mp?orderId=" + response.getOrderId() + "&payType=" + wxPayType, 400, 400, null);
        ZxingDialog dialog = new ZxingDialog(this);
        dialog.show();
        dialog.setImgZxing(bitmap);
    }

    /**
     * First rental. For example, a time text of 5 plus the hour suffix parses to 5 and is sent as
     * 18000 seconds, together with the chosen coupon.
     */
    private void rentRequest(){
        showLoading();
        int payType = mPayType == 4 ? 1 : mPayType;
        mDeviceApi.rentDevice(
                mBuyDeviceInfoDto.getDeviceId(),
                payType,
                couponId,
                Integer.parseInt(mTvTime.getText().
                        toString().replace(getString(R.string.hour), "")) * 1 * 60 * 60)
                .enqueue(new CallBack<PayOrderDto>(){
                    @Override
                    public void success(PayOrderDto response) {
                        dismissLoading();
                        if(response!=null){
                            orderId = response.getOrderId();
                            if(mPayType==2||mPayType==3){
                                MyApplication.setWxPaySts(1);
                                paySignRequest(response);
                            }else if(mPayType==1){
                                wxPayType = 3;
                                payWXSignRequest(response);
                            }else if(mPayType==4){
                                wxPayType = 3;
                                showZxingPay(response);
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
     * Outright purchase. It sends the device id, the pay type and the coupon but no duration, and
     * uses flow code 2 for types 1 and 4.
     */
    private void buyRequest() {
        showLoading();
        int payType = mPayType == 4 ? 1 : mPayType;
        mDeviceApi.buyDevice(
                mBuyDeviceInfoDto.getDeviceId(), payType, couponId)
                .enqueue(new CallBack<PayOrderDto>() {
                    @Override
                    public void success(PayOrderDto response) {
                        dismissLoading();
                        if (response != null) {
                            orderId = response.getOrderId();
                            if (mPayType == 2 || mPayType == 3) {
                                MyApplication.        setWxPaySts(1);
                                paySignRequest(response);
                            } else if (mPayType == 1) {
                                wxPayType = 2;
                                payWXSignRequest(response);
                            } else if (mPayType == 4) {
                                wxPayType = 2;
                                showZxingPay(response);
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
     * Asks the server to pay the order. For type 3, success of this call alone counts as paid and
     * goes straight to paySuccess. For type 2, the returned string is handed to PayUtil.zfbPay.
     */
    private void paySignRequest(PayOrderDto response) {
        showLoading();
        mDeviceApi.toPay(response.getOrderId()).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                dismissLoading();
                if (mPayType == 3) {
                    paySuccess();
                } else if (mPayType == 2) {
                    PayUtil.zfbPay(BuyActivity.this, response);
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
     * Hold the last order created so that onResume can query its result. wxPayType is the flow
     * code (2, 3, 4 or 6) set by whichever request succeeded last, and it stays 0 until then.
     */
    private String orderId;
    private int wxPayType;


    /**
     * Stores the order id again, then passes it with the flow code and the application context to
     * PayUtil.wxxcxPay.
     */
    private void payWXSignRequest(PayOrderDto response) {
        orderId = response.getOrderId();
        PayUtil.wxxcxPay(
                getApplicationContext(),
                response.getOrderId(),
                wxPayType);
    }

    private  boolean mRentToBuy;

    /**
     * Passes the displayed time text and the rent-to-buy flag to PayResultActivity, then closes
     * this screen through finishResult.
     */
    public void paySuccess() {
        Bundle bundle = new Bundle();
        bundle.putString("time", mTvTime.getText().toString());
        bundle.putBoolean("rent_to_buy", mRentToBuy);
        startActivity(bundle, PayResultActivity.class);
        finishResult();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared right after the query is enqueued rather than in its callback, so a
        // later resume does not query again. A failed query is ignored and the screen stays open.
        if (MyApplication.getWxPaySts() == 1) {
            mineApi.getWXPayResult(orderId, wxPayType).enqueue(new CallBack<EmptyDto>() {
                @Override
                public void success(EmptyDto response) {
                    paySuccess();
                }

                @Override
                public void fail(int code, String errorMsg) {

                }
            });
            MyApplication.setWxPaySts(0);
        }
    }
}
