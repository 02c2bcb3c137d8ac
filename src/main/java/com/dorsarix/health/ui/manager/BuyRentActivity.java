/*
 * Lets the user choose to buy or rent the device whose id arrives in the launch bundle. Either
 * choice fetches purchase info from DeviceApi. Then, by choice, deposit flag and device status,
 * the code opens BuyActivity directly, opens it after a confirm dialog, or offers
 * PayDepositActivity when no deposit is paid. Bundle values kept in fields by onGetBundle are read
 * later inside the asynchronous callback. An OK result from a BuyActivity launch makes this screen
 * call finishResult.
 */
package com.dorsarix.health.ui.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.api.DeviceApi;
import com.dorsarix.health.dto.BuyDeviceInfoDto;
import com.dorsarix.health.dto.CurrentDeviceDto;
import com.dorsarix.health.dto.DeviceResultDto;
import com.dorsarix.health.widget.CustomDialog;
import com.dorsarix.health.widget.RoundRectView;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;

public class BuyRentActivity extends BaseActivity {


    /**
     * These view fields are filled by BuyRentActivity_ViewBinding, which requires each id to exist
     * in activity_buy_rent with a matching type.
     */
    @BindView(R.id.rv_buy)
    RoundRectView mRvBuy;
    @BindView(R.id.iv_buy_icon)
    ImageView mIvBuyIcon;
    @BindView(R.id.rv_rent)
    RoundRectView mRvRent;
    @BindView(R.id.iv_rent_icon)
    ImageView mIvRentIcon;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.view)
    View view;

    /**
     * Request code for every BuyActivity launch; onActivityResult acts only on this code.
     */
    private static final int RC_BUY = 200;
    /**
     * Request code for the PayDepositActivity launch; onActivityResult returns without action for
     * it.
     */
    private static final int FINISH_ACTIVITY = 1001;

    private String mDeviceId;
    private DeviceApi mDeviceApi;
    /**
     * Forwarded to BuyActivity as "current_rent"; false when the bundle has no "rent" key.
     */
    private boolean mRent;
    /**
     * When non-null, its status picks the buy flow and its deposit becomes the rent price.
     */
    private DeviceResultDto mDeviceResultDto;
    /**
     * Consulted only in the buy flow, and only when mDeviceResultDto is null.
     */
    private CurrentDeviceDto mCurrentDeviceDto;

    /**
     * The API proxy is created in the constructor, so it exists before any click can trigger a
     * request.
     */
    public BuyRentActivity() {
        mDeviceApi = Http.http.createApi(DeviceApi.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_buy_rent;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Missing serializable extras leave the two DTO fields null; every read of them below
        // checks for null first.
        mDeviceId = bundle.getString("id");
        mRent = bundle.getBoolean("rent", false);
        mDeviceResultDto = (DeviceResultDto) bundle.getSerializable("device_info");
        mCurrentDeviceDto = (CurrentDeviceDto) bundle.getSerializable("current_device");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.buy_rent));
    }


    /**
     * Maps the clicked container to a request type: fl_buy sends 0 and fl_rent sends 1.
     */
    @OnClick({R.id.fl_buy, R.id.fl_rent})
    public void onViewClicked(View view) {
        final Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.fl_buy:
                buyInfoRequest(0);
                break;
            case R.id.fl_rent:
                buyInfoRequest(1);
                break;
        }
    }

    /*0=购买,1=租赁*/
    private void buyInfoRequest(final int type) {
        // Both success and fail dismiss this loading indicator before doing anything else.
        showLoading();
        // The request is asynchronous, so the branches below run later, reading the fields as they
        // are at that moment.
        mDeviceApi.buyDeviceInfo(mDeviceId).enqueue(new CallBack<BuyDeviceInfoDto>() {
            @Override
            public void success(final BuyDeviceInfoDto response) {
                dismissLoading();
                // A null response only dismisses the loading indicator; nothing opens.
                if (null != response) {
                    // One bundle per response, holding the whole info as "info". It is final so
                    // the dialog callbacks can add keys to it just before launching.
                    final Bundle bundle = new Bundle();
                    bundle.putSerializable("info", response);
                    /*1=租赁*/
                    if (1 == type) {
                        // Any isDeposit value other than 1 counts as unpaid; for example 0 shows
                        // the pay-deposit dialog.
                        if (1 != response.getIsDeposit()) {
                            CustomDialog dialog = new CustomDialog(mContext, "", getString(R.string.you_havent_paid_the_deposit_yet_and_you_can_lease_it_when_you_pay_it), new String[]{getString(R.string.cancel), getString(R.string.go_jiaona)});
                            dialog.setTitleIfVISIBLE(View.GONE);
                            dialog.setLineTopIfVisible(View.GONE);
                            dialog.setCallback(new CustomDialog.Callback() {
                                @Override
                                public void rightCallback() {
                                    // Price comes from mDeviceResultDto's deposit when present,
                                    // else from the response's buy price.
                                    bundle.putString("from", "rent");
                                    if (mDeviceResultDto != null) {
                                        bundle.putString("price", mDeviceResultDto.getDeposit());
                                    } else {
                                        bundle.putString("price", response.getBuyPrice());
                                    }
                                    bundle.putString("id", mDeviceId);
                                    startForResult(bundle, FINISH_ACTIVITY, PayDepositActivity.class);
                                }

                                @Override
                                public void leftCallback() {

                                }
                            });
                            dialog.show();
                        } else {
                            // Deposit paid: BuyActivity opens at once with from "rent" and the
                            // current rent flag.
                            bundle.putString("from", "rent");
                            bundle.putBoolean("current_rent", mRent);
                            startForResult(bundle, RC_BUY, BuyActivity.class);
                        }
                    } else if (0 == type) {

                        /**
                         * 如果有正在试用的 需要弹框提示 设备试用中  如果有正在租赁中  弹框提示 某某设备租赁中 /
                         */
                        if (mDeviceResultDto != null) {
                            // "from" is set before the status checks, so all three status branches
                            // send "buy"; this path adds no "current_rent".
                            bundle.putString("from", "buy");
                            // Status 3 and 4 ask for confirmation first, and 1 opens directly. Any
                            // other status opens nothing after the request.
                            if (mDeviceResultDto.getStstus() == 3) {
                                CustomDialog dialog = new CustomDialog(mContext, "", getString(R.string.current_shiyong_con), new String[]{getString(R.string.let_me_see), getString(R.string.continues)});
                                dialog.setTitleIfVISIBLE(View.GONE);
                                dialog.setLineTopIfVisible(View.GONE);
                                dialog.setCallback(new CustomDialog.Callback() {
                                    @Override
                                    public void rightCallback() {
                                        startForResult(bundle, RC_BUY, BuyActivity.class);
                                    }

                                    @Override
                                    public void leftCallback() {

                                    }
                                });
                                dialog.show();
                            } else if (mDeviceResultDto.getStstus() == 4) {
                                CustomDialog dialog = new CustomDialog(mContext, "", getString(R.string.current_zy_con), new String[]{getString(R.string.let_me_see), getString(R.string.continues)});
                                dialog.setTitleIfVISIBLE(View.GONE);
                                dialog.setLineTopIfVisible(View.GONE);
                                dialog.setCallback(new CustomDialog.Callback() {
                                    @Override
                                    public void rightCallback() {
                                        startForResult(bundle, RC_BUY, BuyActivity.class);
                                    }

                                    @Override
                                    public void leftCallback() {

                                    }
                                });
                                dialog.show();
                            } else if (mDeviceResultDto.getStstus() == 1) {
                                startForResult(bundle, RC_BUY, BuyActivity.class);
                            }
                        } else if (mCurrentDeviceDto != null && mCurrentDeviceDto.getStatus() == 4) {
                            CustomDialog dialog = new CustomDialog(mContext, "", getString(R.string.current_zy_con), new String[]{getString(R.string.let_me_see), getString(R.string.continues)});
                            dialog.setTitleIfVISIBLE(View.GONE);
                            dialog.setLineTopIfVisible(View.GONE);
                            dialog.setCallback(new CustomDialog.Callback() {
                                @Override
                                public void rightCallback() {
                                    // These keys are added only when the right button confirms;
                                    // the left button leaves the bundle unused.
                                    bundle.putString("from", "buy");
                                    bundle.putBoolean("current_rent", mRent);
                                    startForResult(bundle, RC_BUY, BuyActivity.class);
                                }

                                @Override
                                public void leftCallback() {

                                }
                            });
                            dialog.show();
                        } else {
                            // No device result and no status-4 current device, so buying starts
                            // without a prompt.
                            bundle.putString("from", "buy");
                            bundle.putBoolean("current_rent", mRent);
                            startForResult(bundle, RC_BUY, BuyActivity.class);
                        }

                    }
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                // The server's error message is shown as-is.
                showToast(errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return here, whatever the request code.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == RC_BUY) {
            // A completed BuyActivity flow closes this screen too.
            finishResult();
        }
    }
}
