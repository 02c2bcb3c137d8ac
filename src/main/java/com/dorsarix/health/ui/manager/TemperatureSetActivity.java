/*
 * Lets the user pick a device temperature on a TemSetView dial and apply it to the device. On open
 * it shows a loading state and pushes MainActivity.INSTANCE.mCurrentDeviceTem into the dial
 * through a retrying handler. At the same time it requests the user's middle- and high-zone
 * permissions into mTemPerDto. On confirm, a value in a zone the user lacks permission for opens a
 * dialog leading to ApplyActivity. Otherwise the value is written back to mCurrentDeviceTem and
 * sent to the device as a hex command.
 */
package com.dorsarix.health.ui.manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsarix.health.R;
import com.dorsarix.health.api.DeviceApi;
import com.dorsarix.health.dto.TemPerDto;
import com.dorsarix.health.ui.MainActivity;
import com.dorsarix.health.util.HexUtil;
import com.dorsarix.health.widget.CustomDialog;
import com.dorsarix.health.widget.TemSetView;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.library.utils.LogUtil;

public class TemperatureSetActivity extends BaseActivity {

    @BindView(R.id.tem_view)
    TemSetView mTemView;
    @BindView(R.id.ll_tem)
    LinearLayout mLlTem;
    @BindView(R.id.tv_h)
    TextView mTvH;
    @BindView(R.id.tv_m)
    TextView mTvM;
    @BindView(R.id.tv_tem)
    TextView mTvTem;

    /**
     * Service proxy for the device endpoints, created once per activity instance.
     */
    private DeviceApi mDeviceApi = Http.http.createApi(DeviceApi.class);
    /**
     * Stays null until the permission request succeeds; confirming any value of 43 or more is
     * refused while it is null.
     */
    private TemPerDto mTemPerDto;

    /**
     * Message id for the step that syncs the dial with the device temperature; init queues the
     * first one.
     */
    private final int MSG_SET = 1002;
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_SET) {
                try {
                    // The view field is nulled when its binding is cleared, so this check keeps a
                    // late message from touching released views.
                    if (mTemView != null) {
                        mTemView.setValue(MainActivity.INSTANCE.mCurrentDeviceTem);
                        mTvTem.setText(MainActivity.INSTANCE.mCurrentDeviceTem + "℃");
                        LogUtil.e("current_value=" + mTemView.getCurrentValue());
                        // Retry until the view has taken the device temperature
                        if (mTemView.getCurrentValue() != MainActivity.INSTANCE.mCurrentDeviceTem) {
                            mHandler.sendEmptyMessageDelayed(MSG_SET, 50);
                        } else {
                            // Loading ends only once the dial reports exactly the device
                            // temperature.
                            dismissLoading();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    });

    @Override
    protected int getViewId() {
        return R.layout.activity_temperature_set;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.temperature_set));
        showLoading();
        // Posting through the view queues the first attempt behind the view's own pending work, so
        // the dial is attached before its value is set.
        mTemView.post(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessageDelayed(MSG_SET, 50);
            }
        });
        // Colours the panel from the device temperature straight away, before the dial has taken
        // that value.
        setViewColor(MainActivity.INSTANCE.mCurrentDeviceTem);
        mTemView.setValueChangeListener(new TemSetView.OnValueChangeListener() {
            @Override
            public void onValueChange(float current_value) {
                setViewColor(current_value);
                mTvTem.setText(current_value + "℃");
            }
        });
        getPerRequest();
    }

    /**
     * A value of "1" from getHighTemp or getMiddleTemp marks that zone as usable. Any other value
     * shows it as needing an application. On failure mTemPerDto keeps its previous value, so the
     * zone checks in onViewClicked still see null and refuse.
     */
    private void getPerRequest() {
        showLoading();
        mDeviceApi.getTemperatureList(null).enqueue(new CallBack<TemPerDto>() {
            @Override
            public void success(TemPerDto response) {
                dismissLoading();
                mTemPerDto = response;
                if (response != null) {
                    if (CheckUtil.checkEqual("1", mTemPerDto.getHighTemp())) {
                        mTvH.setText("高温区(可使用)");
                    } else {
                        mTvH.setText("高温区(需申请)");
                    }
                    if (CheckUtil.checkEqual("1", mTemPerDto.getMiddleTemp())) {
                        mTvM.setText("中温区(可使用)");
                    } else {
                        mTvM.setText("中温区(需申请)");
                    }
                }
            }

            @Override
            public void fail(int errorCode, String errorMess) {
                dismissLoading();
                showToast(errorMess);
            }
        });
    }

    /**
     * Bands are below 38 green, 38 to 44 inclusive orange, above 44 red. For example, 44.5 falls
     * through both tests and turns red.
     */
    private void setViewColor(float current_value) {
        if (current_value < 38) {
            mLlTem.setBackgroundResource(R.drawable.shape_green_r10px_bg);
        } else if (current_value >= 38 && current_value <= 44) {
            mLlTem.setBackgroundResource(R.drawable.shape_orange_r10px_bg);
        } else {
            mLlTem.setBackgroundResource(R.drawable.shape_red_r10px_bg);
        }
    }

    /**
     * Values below 43 go straight to the device. Values from 43 up to 46 need middle-zone
     * permission, and 46 or more need high-zone permission. When permission is missing, the
     * dialog's continue button opens ApplyActivity with type 1 or 2 instead of sending anything.
     */
    @OnClick({R.id.btn_complete})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_complete) {
            final float current_value = mTemView.getCurrentValue();
            final CustomDialog dialog = new CustomDialog(mContext, "", "温度设置过高可能有害健康，确定使用？", new String[]{"取消", "继续"});
            dialog.setCallback(new CustomDialog.Callback() {
                @Override
                public void rightCallback() {
                    Bundle bundle = new Bundle();
                    // Uses the value captured when the button was pressed, not the dial's value
                    // when the dialog is answered.
                    if (current_value >= 43 && current_value < 46) {
                        bundle.putInt("type", 1);
                    } else if (current_value >= 46) {
                        bundle.putInt("type", 2);
                    }
                    startActivity(bundle, ApplyActivity.class);
                }

                @Override
                public void leftCallback() {

                }
            });
            if (current_value >= 43 && current_value < 46) {
                if (mTemPerDto == null) {
                    showToast("获取温度权限信息失败，请检查网络");
                    return;
                } else if (!CheckUtil.checkEqual("1", mTemPerDto.getMiddleTemp())) {
                    dialog.setContent("将温度设置至中温区(43-46度)时需要提出申请，是否继续");
                    dialog.show();
                    return;
                }
            } else if (current_value >= 46) {
                if (mTemPerDto == null) {
                    showToast("获取温度权限信息失败，请检查网络");
                    return;
                } else if (!CheckUtil.checkEqual("1", mTemPerDto.getHighTemp())) {
                    dialog.setContent("将温度设置至高温区(46-48.9度)时需要提出申请，是否继续");
                    dialog.show();
                    return;
                }
            }
            // Stored before sending, so the next time this screen opens it starts from this value.
            MainActivity.INSTANCE.mCurrentDeviceTem = mTemView.getCurrentValue();
            // Command: FE 04, temperature * 10 as two bytes, checksum = high + low + 4
            String deviceCH = HexUtil.createHex(Integer.toHexString((int) (mTemView.getCurrentValue() * 10)), 2);
            String deviceDH = Integer.toHexString(Integer.parseInt(deviceCH.substring(0, 2), 16) + Integer.parseInt(deviceCH.substring(2, 4), 16) + 0x04);
            deviceDH = HexUtil.createHex(deviceDH, 1);
            MainActivity.INSTANCE.sendCommand(HexUtil.hexStringToBytes("FE04" + deviceCH + deviceDH));

            showToast("设置成功");
            setViewColor(MainActivity.INSTANCE.mCurrentDeviceTem);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Drops queued sync retries so none run against this activity after it is destroyed.
        mHandler.removeMessages(MSG_SET);
        super.onDestroy();
    }
}
