/*
 * Shows the bound device's home screen: it loads the user's current device from the server on
 * resume and fills the labels, status badges and control rows from its type, status and run
 * status. setCountDownTime and mTimeRunnable then drive a one-second countdown on mHandler, which
 * reposts itself only while the device reports run status 1 and sends the end command once the
 * count runs out. Clicks that need the device set a MainActivity.INSTANCE.mGoTo code and go
 * through connectFirstOperate, which checks connection and location permission and may start a
 * scan. State is shared through the static mCurrentDeviceDto and MainActivity.INSTANCE. The
 * mPeiDui flag makes the next onResume skip one refresh after a connect attempt.
 */
package com.dorsarix.health.ui.manager;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorsarix.health.R;
import com.dorsarix.health.api.DeviceApi;
import com.dorsarix.health.dto.CurrentDeviceDto;
import com.dorsarix.health.dto.CustomPhoneDto;
import com.dorsarix.health.ui.MainActivity;
import com.dorsarix.health.ui.manager.playmusic.MusicService;
import com.dorsarix.health.ui.mine.ApplyforARefundActivity;
import com.dorsarix.health.widget.CustomDialog;
import com.dorsarix.health.widget.TimeRunTextView;
import com.dorsarix.health.widget.TwoNumberDialog;
import com.library.activity.BasePermissionFragment;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.library.utils.LogUtil;
import com.library.widget.SelectableRoundedImageView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主页
 */
public class ManagerFragment extends BasePermissionFragment
{
    /**
     * These view fields are set by ButterKnife.bind in onCreateView and cleared when
     * unbinder.unbind runs in onDestroyView, so code that can run outside that window must check
     * them for null first, as setBtnState and setCuteTime do.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right)
    ImageView mIvRight;

    /**
     * Created in onCreateView and released in onDestroyView, after the countdown callbacks have
     * been removed.
     */
    Unbinder unbinder;

    /**
     * Request code for the scanner that is opened in unbind mode from the exit-rent dialog;
     * onActivityResult matches it to open the refund screen.
     */
    public static final int RC_UNBIND = 1006;

    // 设备
    public List<String> mDeviceData;
    /**
     * The item click uses the list position as an index into MainActivity.INSTANCE.mDevices, so
     * the entries shown here must stay in the same order as that list.
     */
    public ArrayAdapter<String> mDeviceAdapter;
    @BindView(R.id.lv)
    public ListView mLv;
    /**
     * Set to true by connectFirstOperate so that the next onResume, for example after a permission
     * dialog or a scan screen, skips the device refresh once and clears the flag; the unbind path
     * sets it back to false so that returning from the scanner does refresh.
     */
    public boolean mPeiDui;

    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @BindView(R.id.sb)
    public SeekBar mSb;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.tv_remain_time)
    TextView mTvRemainTime;
    @BindView(R.id.ll_buy_rent)
    LinearLayout mLlBuyRent;

    @BindView(R.id.tv_exit_rent)
    TextView mTvExitRent;
    @BindView(R.id.tv_status)
    TextView mTvStatus;

    @BindView(R.id.btn_1)
    Button mBtn1;
    @BindView(R.id.btn_2)
    Button mBtn2;
    @BindView(R.id.btn_3)
    Button mBtn3;
    @BindView(R.id.tv_cute_time)
    TextView mTvCuteTime;

    @BindView(R.id.iv_pic_3)
    ImageView mIvPic3;
    @BindView(R.id.iv_pic_2)
    ImageView mIvPic2;
    @BindView(R.id.ll_no_device)
    LinearLayout mLlNoDevice;
    @BindView(R.id.ll_have_device)
    LinearLayout mLlHaveDevice;

    @BindView(R.id.iv_pic)
    SelectableRoundedImageView mIvPic;
    @BindView(R.id.time)
    TimeRunTextView time;
    @BindView(R.id.tv_reset)
    TextView mTvReset;
    /**
     * Holds the seek bar's last progress; in this class it is only written, by the change listener
     * in init.
     */
    int mSeekBarVolume;

    @BindView(R.id.ll_machine)
    LinearLayout llMachine;
    @BindView(R.id.ll_machine2)
    LinearLayout mLlMachine2;
    /**
     * One API proxy per fragment instance, used for the device, phone and use-time requests.
     */
    private DeviceApi mDeviceApi = Http.http.createApi(DeviceApi.class);

    public static ManagerFragment INSTANCE;
    /**
     * Static, so it outlives this fragment and is shared with other code. It is the first element
     * of the last successful current-device response and keeps its old value when a request fails
     * or returns nothing. setCountDownTime and setCuteTime's running path read it, so a device
     * must already be loaded when they run.
     */
    public static CurrentDeviceDto mCurrentDeviceDto;

    /**
     * Saved when the unbind scanner is launched, so the result handler can pass the same device id
     * on after the scanner returns.
     */
    private String mDeviceId;
    /**
     * Seconds of treatment left on the countdown. setCountDownTime sets it to -2 once the count
     * reaches zero, and the runnable's next decrement to -3 triggers the end commands.
     */
    public long mCurrentSec;
    /**
     * Remaining use time in seconds, decremented alongside mCurrentSec by the runnable.
     */
    public long mCurrentRemainTime;
    /**
     * Snapshot of the server's remaining use time, taken in getCurrentRequest; the start buttons
     * compare the chosen treatment time against it for rented and trial devices.
     */
    public static long mCurrentRemainTime2;//本地保存使用用时间

    public Handler mHandler = new Handler();

    /**
     * Records whether a scan was already started for the current connect attempt, so that
     * permissionsGranted does not start a second one.
     */
    public boolean mExecute;

    /**
     * Each tick decrements both counters. While mCurrentSec is still 0 or more, setCountDownTime
     * redraws the time and posts the next tick. Trace from 1 second: the tick gives 0, so
     * setCountDownTime(0) shows 00:00:00 and sets the sentinel -2; one second later the decrement
     * gives -3 and the end command and end request are sent. Any other negative value stops the
     * chain, because nothing reposts it.
     */
    public Runnable mTimeRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            mCurrentSec--;
            mCurrentRemainTime--;
            if (mCurrentSec >= 0)
            {
                setCountDownTime(mCurrentSec, mCurrentRemainTime);
            }
            else if (mCurrentSec == -3)
            {
                MainActivity.INSTANCE.sendEndCmd();
                MainActivity.INSTANCE.endRequest();
            }
        }
    };

    /**
     * Configures the title bar for the home tab (no back arrow, scan icon on the right), attaches
     * the scanned-device list and records slider progress.
     */
    @Override
    protected void init(Bundle savedInstanceState)
    {
        mIvBack.setVisibility(View.INVISIBLE);
        mIvRight.setImageResource(R.mipmap.scanning_icon);
        mIvRight.setVisibility(View.VISIBLE);

        mDeviceData = new ArrayList<>();
        mDeviceAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, mDeviceData);
        mLv.setAdapter(mDeviceAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // 连接设备
                MainActivity.INSTANCE.mProgressDialog.setMessage(getString(R.string.connecting_device));
                // The dialog is made non-cancelable so the user cannot dismiss it while
                // MainActivity connects to the chosen MAC.
                MainActivity.INSTANCE.mProgressDialog.show();
                MainActivity.INSTANCE.mProgressDialog.setCancelable(false);
                MainActivity.INSTANCE.connect(MainActivity.INSTANCE.mDevices.get(position).getMac());
            }
        });

        // 设置滑动监听
        mSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                mSeekBarVolume = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });
    }

    /**
     * Parses mTvTime's "hh:mm:ss" text into seconds, hands it to the TimeRunTextView and swaps
     * that view in for the static label. For example, "01:02:03" gives 3 + 2*60 + 1*3600 = 3723.
     * The text must hold exactly three colon-separated integers; otherwise the index or the parse
     * throws.
     */
    public void startTime()
    {
        String[] strs = mTvTime.getText().toString().split(":");
        int second = Integer.valueOf(strs[2]) + Integer.valueOf(strs[1]) * 60 + Integer.valueOf(strs[0]) * 60 * 60;
        time.startTime(second, "2");
        mTvTime.setVisibility(View.GONE);
        time.setVisibility(View.VISIBLE);
    }

    /**
     * Only swaps visibility back. The TimeRunTextView's own timer is stopped only in onDestroy.
     */
    public void stopTime()
    {
        mTvTime.setVisibility(View.VISIBLE);
        time.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (time != null)
        {
            time.stopTime();
        }
    }

    /**
     * Consumes mPeiDui: a set flag skips this refresh once, so returning from a connect,
     * permission or scan step does not reload the device and reset the countdown.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        if (mPeiDui)
        {
            mPeiDui = false;
            return;
        }
        else
        {
            // 查询当前绑定设备
            getCurrentRequest();
            // 查询后台电话
            getCustomPhone();
        }
    }

    /**
     * Stores the returned financial phone in Hawk under "financialPhone" for other screens to
     * read. A null response or a failure leaves any previously stored value in place.
     */
    private void getCustomPhone()
    {
        mDeviceApi.getPhone().enqueue(new CallBack<CustomPhoneDto>()
        {
            @Override
            public void success(CustomPhoneDto response)
            {
                Log.d("TAG", "--response---" + response);
                if (response != null)
                {
                    Hawk.put("financialPhone", response.getFinancialPhone());
                }
            }

            @Override
            public void fail(int code, String errorMsg)
            {

            }
        });
    }

    /**
     * The pending tick is removed before unbinding; otherwise it could fire later and call
     * setCountDownTime against views that unbind has set to null.
     */
    @Override
    public void onDestroyView()
    {
        mHandler.removeCallbacks(mTimeRunnable);
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Stores the new counters, clamping sec of 0 or less to the -2 sentinel and the remaining time
     * to 0, then formats on the UI thread. The treatment time drops whole days from the hours: sec
     * = 90061 gives dd = 1 and hh = 1 and displays "01:01:01". The display uses the parameter sec,
     * not the clamped field, and the seconds field is clamped at 0.
     */
    public void setCountDownTime(final long sec, final long currentRemainTime)
    {
        mCurrentSec = sec;
        mCurrentRemainTime = currentRemainTime;
        if (sec <= 0)
        {
            mCurrentSec = -2;
            mCurrentRemainTime = 0;
        }


        mContext.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                long dd = sec / (24 * 3600);
                long hh = sec % (24 * 3600) / 3600;
                long mm = sec % 3600 / 60;
                long ss = sec % 60;
                if (ss < 0)
                {
                    ss = 0;
                }
                String h = hh + "";
                if (hh < 10)
                {
                    h = "0" + h;
                }
                String m = mm + "";
                if (mm < 10)
                {
                    m = "0" + m;
                }
                String s = ss + "";
                if (ss < 10)
                {
                    s = "0" + s;
                }

                LogUtil.d(hh + ":" + mm +":"+ ss);
                LogUtil.d("zhu","11111");
                mTvTime.setText(h + ":" + m + ":" + s);

                // If the activity is gone, ticking stops here and the remaining-time label is not
                // updated.
                if (MainActivity.INSTANCE == null)
                {
                    mHandler.removeCallbacks(mTimeRunnable);
                    return;
                }
                else if (MainActivity.INSTANCE.mSetTime)
                {
                    MainActivity.INSTANCE.mSetTime = false;
                    LogUtil.e("MainActivity.INSTANCE.mSetTime=true");
                    LogUtil.d("zhu",MainActivity.INSTANCE.mCuteTime);
                    mTvTime.setText(MainActivity.INSTANCE.mCuteTime);
                }

                // Unlike the treatment time, the remaining use time keeps whole days in the hours:
                // 90061 seconds becomes "25时01分01秒".
                hh = currentRemainTime / 3600;
                mm = currentRemainTime % 3600 / 60;
                ss = currentRemainTime % 60;
                if (ss < 0)
                {
                    ss = 0;
                }
                h = hh + "";
                if (hh < 10)
                {
                    h = "0" + h;
                }
                m = mm + "";
                if (mm < 10)
                {
                    m = "0" + m;
                }
                s = ss + "";
                if (ss < 10)
                {
                    s = "0" + s;
                }
                // Bought-out devices (status 2) keep the server's remaining-time text.
                if (mCurrentDeviceDto.getStatus() != 2)
                {
                    mTvRemainTime.setText(h + "时" + m + "分" + s + "秒");
                }

                // Removing the pending tick before posting keeps at most one in the queue. A tick
                // is posted only when run status is 1, so for a paused or stopped device the
                // display freezes at the value just drawn.
                mHandler.removeCallbacks(mTimeRunnable);
                if (mCurrentDeviceDto.getRunStatus() == 1)
                    mHandler.postDelayed(mTimeRunnable, 1000);
            }
        });
    }

    /**
     * Passing true hides both control rows; the reset and time handlers read that combination as
     * the device treating from its own key and refuse. Passing false shows only mLlMachine2 and
     * leaves llMachine as it is. The null check covers calls made while the views are not bound.
     */
    public void setBtnState(boolean isMachineOpen)
    {
        if (llMachine == null)
        {
            return;
        }
        if (isMachineOpen)
        {
            mLlMachine2.setVisibility(View.GONE);
            llMachine.setVisibility(View.GONE);
        }
        else
        {
            mLlMachine2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the current device. On any success, even an empty list, BLE is initialised and
     * scanning set up in MainActivity. Only the first list element is used.
     */
    public void getCurrentRequest()
    {
        mDeviceApi.currentDevice().enqueue(new CallBack<List<CurrentDeviceDto>>()
        {
            @Override
            public void success(List<CurrentDeviceDto> response)
            {
                MainActivity.INSTANCE.initBle();
                MainActivity.INSTANCE.initScan();

                if (response != null && response.size() > 0)
                {
                    mCurrentDeviceDto = response.get(0);

                    LogUtil.e(mCurrentDeviceDto.toString());

                    MainActivity.INSTANCE.mDeviceType = response.get(0).getType();
                    MainActivity.INSTANCE.mConnectMac = response.get(0).getMac();
                    // Type 2 gets the body-care title, time label and two pictures; every other
                    // type gets the doctor title, treatment label and the single rounded picture.
                    if (response.get(0).getType() == 2)
                    {
                        mTvTitle.setText("美体师");
                        mTvCuteTime.setText("美体时间");
                        mIvPic.setVisibility(View.INVISIBLE);
                        mIvPic2.setVisibility(View.VISIBLE);
                        mIvPic3.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        mTvTitle.setText("全科医生");
                        mTvCuteTime.setText(R.string.zhiliao_time);
                        mIvPic.setVisibility(View.VISIBLE);
                        mIvPic2.setVisibility(View.INVISIBLE);
                        mIvPic3.setVisibility(View.INVISIBLE);
                    }

                    // 获取个性化界面
                    MainActivity.INSTANCE.getFileRequest();

                    // A MAC stored as "X,Y" is cut to the part after the first comma, so "X,Y"
                    // becomes "Y" before it is used for connecting.
                    if (!CheckUtil.isNull(MainActivity.INSTANCE.mConnectMac))
                    {
                        if (MainActivity.INSTANCE.mConnectMac.contains(","))
                        {
                            String[] mac = MainActivity.INSTANCE.mConnectMac.split(",");

                            // 取逗号后的mac地址
                            MainActivity.INSTANCE.mConnectMac = mac[1];
                        }
                    }

                    mLlNoDevice.setVisibility(View.GONE);
                    mLlHaveDevice.setVisibility(View.VISIBLE);
                    mTvDeviceName.setText(response.get(0).getDeviceNmae());
                    mTvRemainTime.setText(response.get(0).getRemainTime());
                    // Status 2 hides the buy/rent bar. Status 3 shows the bar but makes the
                    // exit-rent link invisible while keeping its space. Any other status shows
                    // both.
                    if (response.get(0).getStatus() == 2)
                    {
                        // 买断
                        mLlBuyRent.setVisibility(View.GONE);
                    }
                    else
                    {
                        // 租赁
                        mLlBuyRent.setVisibility(View.VISIBLE);
                        if (response.get(0).getStatus() == 3)
                        {
                            mTvExitRent.setVisibility(View.INVISIBLE);
                        }
                        else
                        {
                            mTvExitRent.setVisibility(View.VISIBLE);
                        }
                    }
                    // The badge starts hidden and is shown only for status 2 (R.string.buy), 3
                    // (R.string.shiyong) and 4 (R.string.rent).
                    mTvStatus.setVisibility(View.GONE);
                    if (response.get(0).getStatus() == 2)
                    {
                        mTvStatus.setVisibility(View.VISIBLE);
                        mTvStatus.setText(getString(R.string.buy));
                    }
                    else if (response.get(0).getStatus() == 3)
                    {
                        mTvStatus.setVisibility(View.VISIBLE);
                        mTvStatus.setText(R.string.shiyong);
                    }
                    else if (response.get(0).getStatus() == 4)
                    {
                        mTvStatus.setVisibility(View.VISIBLE);
                        mTvStatus.setText(R.string.rent);
                    }
                    // Run status 1 puts pause on the red button and status 2 puts start on the
                    // main-colour button, both with llMachine shown. Any other status shows only
                    // mLlMachine2. btn_1's click branch decides by this button text.
                    if (mCurrentDeviceDto.getRunStatus() == 1)
                    {
                        mBtn1.setText(R.string.pause);
                        mBtn1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_red_circle));
                        llMachine.setVisibility(View.VISIBLE);
                        mLlMachine2.setVisibility(View.GONE);
                    }
                    else if (mCurrentDeviceDto.getRunStatus() == 2)
                    {
                        mBtn1.setText(R.string.start);
                        mBtn1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_main_color_circle));
                        llMachine.setVisibility(View.VISIBLE);
                        mLlMachine2.setVisibility(View.GONE);
                    }
                    else
                    {
                        llMachine.setVisibility(View.GONE);
                        mLlMachine2.setVisibility(View.VISIBLE);
                    }
                    // The snapshot is taken before the countdown starts so that the start checks
                    // compare against the server's figure, not the ticking one.
                    mCurrentRemainTime2 = response.get(0).getRemainTimeInt();
                    setCountDownTime(response.get(0).getRemainCureTime(), response.get(0).getRemainTimeInt());
                }
                else
                {
                    mLlNoDevice.setVisibility(View.VISIBLE);
                    mLlHaveDevice.setVisibility(View.GONE);
                }
            }

            // On failure the no-device panel is shown, but mCurrentDeviceDto keeps whatever it
            // held before.
            @Override
            public void fail(int code, String errorMsg)
            {
                LogUtil.e("getCurrentRequest()失败了");

                mLlNoDevice.setVisibility(View.VISIBLE);
                mLlHaveDevice.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Device actions set a MainActivity.INSTANCE.mGoTo code before calling connectFirstOperate: 1
     * for temperature, 2 for music, 3 for start (btn_1 and btn_3), 4 for pause and 5 for btn_2.
     * The other cases open screens or change local state.
     */
    @OnClick({R.id.btn_go_bind, R.id.tv_go_buy, R.id.tv_time,
            R.id.iv_right, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.tv_exit_rent,
            R.id.tv_temperature, R.id.tv_left, R.id.tv_music, R.id.tv_reset})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            // 购买 & 租赁
            case R.id.tv_go_buy:
                if (mCurrentDeviceDto != null)
                {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("rent", true);
                    bundle.putString("id", mCurrentDeviceDto.getId());
                    bundle.putSerializable("current_device", mCurrentDeviceDto);
                    startActivity(bundle, BuyRentActivity.class);
                }
                break;
            // 扫码
            case R.id.btn_go_bind:
            case R.id.iv_right:
                startActivity(null, ScanQRCodeActivity.class);
                break;
            // 退租
            case R.id.tv_exit_rent:
                // Exit-rent does nothing until a device is loaded and it still has remaining use
                // time above 0.
                if (mCurrentDeviceDto == null)
                {
                    return;
                }
                else if (mCurrentDeviceDto.getRemainTimeInt() <= 0)
                {
                    return;
                }
                // Two-step flow: "是" (right) on this confirm dialog opens a second dialog whose
                // left button, unbind, saves the device id and opens the scanner in unbind mode
                // for RC_UNBIND; onActivityResult continues to the refund screen.
                CustomDialog dialog = new CustomDialog(mContext, "", "剩余租赁时间" + mCurrentDeviceDto.getRemainTime() + "，退租将清零，是否继续？",
                        new String[]{"否", "是"});
                dialog.setTitleIfVISIBLE(View.GONE);
                dialog.setLineTopIfVisible(View.GONE);
                dialog.setCallback(new CustomDialog.Callback()
                {
                    @Override
                    public void rightCallback()
                    {
                        // 退租前先解绑
                        CustomDialog dialog = new CustomDialog(mContext, "", "检测到您还有租用的设备，请先解绑",
                                new String[]{mContext.getString(R.string.unbind), mContext.getString(R.string.cancel)});
                        dialog.setTitleIfVISIBLE(View.GONE);
                        dialog.setLineTopIfVisible(View.GONE);
                        dialog.setCallback(new CustomDialog.Callback()
                        {
                            @Override
                            public void leftCallback()
                            {
                                mDeviceId = mCurrentDeviceDto.getId();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("unbind", true);
                                startForResult(bundle, RC_UNBIND, ScanQRCodeActivity.class);
                                mPeiDui = false;
                            }

                            @Override
                            public void rightCallback()
                            {
                            }
                        });
                        dialog.show();

                    }

                    @Override
                    public void leftCallback()
                    {
                    }
                });
                dialog.show();
                break;
            case R.id.tv_left:
                startActivity(null, DeviceInfoActivity.class);
                break;
            // 温度
            case R.id.tv_temperature:
                MainActivity.INSTANCE.mGoTo = 1;
                connectFirstOperate();
                break;
            // 开始
            case R.id.btn_1:
                // The branch is chosen by comparing the button text to the literal "开始", so the
                // text set in getCurrentRequest decides between start and pause.
                if (TextUtils.equals(mBtn1.getText(), "开始"))
                {
                    // "00:00:00" means no treatment time has been chosen yet.
                    if (CheckUtil.checkEqual("00:00:00", mTvTime.getText().toString()))
                    {
                        showToast(getString(R.string.please_choose_zl_time));
                        return;
                    }
                    // Rented or trial devices (status 3 or 4) may not start a treatment longer
                    // than their remaining use time. For example, "00:30:00" is 1800 seconds,
                    // which is refused when mCurrentRemainTime2 is 1200.
                    if (mCurrentDeviceDto != null && (mCurrentDeviceDto.getStatus() == 3 || mCurrentDeviceDto.getStatus() == 4))//租赁状态
                    {
                        // 本次 选择的时间
                        String[] str = mTvTime.getText().toString().split(":");
                        int remainTimeTotal = Integer.parseInt(str[0]) * 60 * 60 + Integer.parseInt(str[1]) * 60 + Integer.parseInt(str[2]);
                        LogUtil.e("治疗时间=" + remainTimeTotal + "，设备剩余时间=" + mCurrentRemainTime2);
                        if (remainTimeTotal > mCurrentRemainTime2)
                        {
                            showToast("治疗时间超过了设备剩余使用时间");
                            return;
                        }
                    }

                    // The phone's music plays once the start goes ahead.
                    if (MainActivity.mMode == MainActivity.MODE_LOCAL)
                    {
                        getActivity().sendBroadcast(new Intent("com.dorsarix.health.play"));
                    }
                    MainActivity.INSTANCE.mGoTo = 3;
                    connectFirstOperate();
                    // This break leaves the switch from inside the start path; the pause path in
                    // the else reaches the break after it.
                    break;
                }
                else
                {
                    // In local mode the pause broadcast is sent only when MusicService reports it
                    // is playing.
                    if (MainActivity.mMode == MainActivity.MODE_LOCAL)
                    {
                        if (MusicService.isPlaying())
                        {
                            getActivity().sendBroadcast(new Intent("com.dorsarix.health.pause"));
                        }
                    }
                    // 开始 --> 暂停
                    MainActivity.INSTANCE.mGoTo = 4;
                    connectFirstOperate();
                }
                break;
            case R.id.tv_reset:
                // Both button rows hidden (setBtnState(true)) is "treating now" on the device's own
                // key. Otherwise it falls through to the next checks.
                if (llMachine.getVisibility() == View.GONE && mLlMachine2.getVisibility() == View.GONE)//机器正在治疗中
                {
                    showToast("设备正在治疗中，请用物理按键关闭治疗或者等待当前治疗结束");
                    return;
                }
                // After the on-device check, reset also requires a loaded device that is neither
                // running (run status 0) nor reported by MainActivity with device status "01".
                if (mCurrentDeviceDto == null)
                {
                    return;
                }
                else if (mCurrentDeviceDto.getRunStatus() != 0 || CheckUtil.checkEqual("01", MainActivity.INSTANCE.mDeviceStatus))
                {
                    showToast("请先结束本次治疗");
                    return;
                }
                // Reset puts MainActivity's current temperature back to 37 and clears the chosen
                // time, which the start paths then treat as "no time chosen".
                MainActivity.INSTANCE.mCurrentDeviceTem = 37;
                LogUtil.d("zhu","333333");
                mTvTime.setText("00:00:00");
                break;
            // 音乐
            case R.id.tv_music:
                MainActivity.INSTANCE.mGoTo = 2;
                connectFirstOperate();
                break;
            case R.id.btn_2:
                MainActivity.INSTANCE.mGoTo = 5;
                connectFirstOperate();
                break;
            // Choosing a time passes the same two guards as reset. The picker then offers 0 to 23
            // hours, minutes from 0 to 55 in steps of 5, and 0 to 59 seconds.
            case R.id.tv_time:
                if (llMachine.getVisibility() == View.GONE && mLlMachine2.getVisibility() == View.GONE)//机器正在治疗中
                {
                    showToast("设备正在治疗中，请用物理按键关闭治疗或者等待当前治疗结束");
                    return;
                }
                if (mCurrentDeviceDto.getRunStatus() != 0 || CheckUtil.checkEqual("01", MainActivity.INSTANCE.mDeviceStatus))
                {
                    showToast("请先结束本次治疗");
                    return;
                }
                TwoNumberDialog timeDialog = new TwoNumberDialog();
                //小时
                List<String> data1 = new ArrayList<>();
                for (int i = 0; i <= 23; i++)
                {
                    data1.add(i + "小时");
                }
                timeDialog.setData1(data1);
                //分钟
                List<String> data2 = new ArrayList<>();
                data2.add("0分钟");
                data2.add("5分钟");
                data2.add("10分钟");
                data2.add("15分钟");
                data2.add("20分钟");
                data2.add("25分钟");
                data2.add("30分钟");
                data2.add("35分钟");
                data2.add("40分钟");
                data2.add("45分钟");
                data2.add("50分钟");
                data2.add("55分钟");
                timeDialog.setData2(data2);
                //秒钟
                List<String> data3 = new ArrayList<>();
                for (int i = 0; i <= 59; i++)
                {
                    data3.add(i + "秒");
                }
                timeDialog.setData3(data3);
                timeDialog.setListener(new TwoNumberDialog.OnClickCallbackListener()
                {
                    @Override
                    public void onClickCallback(int value1Position, int value2Position, int value3position, String value1, String value2, String value3)
                    {
                        LogUtil.d("zhu","44444444");
                        // Each part is padded to two digits from its list position: minute
                        // positions 0 and 1 are "0" and "5", and hour and second positions below
                        // 10 are single digits. For example, positions 1, 3 and 7 ("1小时", "15分钟",
                        // "7秒") take the outer else branch and produce "01:15:07".
                        if (value2Position < 2)
                        {
                            if (value3position < 10)
                            {
                                if (value1Position < 10)
                                {
                                    mTvTime.setText("0" + value1.replace("小时", "") + ":0" + value2.replace("分钟", "") + ":0" + value3.replace("秒", ""));
                                }
                                else
                                {
                                    mTvTime.setText(value1.replace("小时", "") + ":0" + value2.replace("分钟", "") + ":0" + value3.replace("秒", ""));
                                }
                            }
                            else
                            {
                                if (value1Position < 10)
                                {
                                    mTvTime.setText("0" + value1.replace("小时", "") + ":0" + value2.replace("分钟", "") + ":" + value3.replace("秒", ""));
                                }
                                else
                                {
                                    mTvTime.setText(value1.replace("小时", "") + ":0" + value2.replace("分钟", "") + ":" + value3.replace("秒", ""));
                                }
                            }
                        }
                        else
                        {
                            if (value3position < 10)
                            {
                                if (value1Position < 10)
                                {
                                    mTvTime.setText("0" + value1.replace("小时", "") + ":" + value2.replace("分钟", "") + ":0" + value3.replace("秒", ""));
                                }
                                else
                                {
                                    mTvTime.setText(value1.replace("小时", "") + ":" + value2.replace("分钟", "") + ":0" + value3.replace("秒", ""));
                                }
                            }
                            else
                            {
                                if (value1Position < 10)
                                {
                                    mTvTime.setText("0" + value1.replace("小时", "") + ":" + value2.replace("分钟", "") + ":" + value3.replace("秒", ""));
                                }
                                else
                                {
                                    mTvTime.setText(value1.replace("小时", "") + ":" + value2.replace("分钟", "") + ":" + value3.replace("秒", ""));
                                }
                            }
                        }
                    }
                });
                timeDialog.show(mContext.getFragmentManager(), "numberDialog2");
                break;
            // Works like btn_1's start path, but Bluetooth must also be on. When the chosen time
            // exceeds the remaining use time, the time is cut down to the remaining time and the
            // start goes on; only a remaining time of 0 stops it. For example, 1800 chosen with
            // 1200 left shows changeTimetoFormat(1200) and continues.
            case R.id.btn_3:
                if (CheckUtil.checkEqual("00:00:00", mTvTime.getText().toString()))
                {
                    showToast(getString(R.string.please_choose_zl_time));
                    return;
                }
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (!bluetoothAdapter.isEnabled()) {
                    showToast("请先打开蓝牙");
                    return;
                }

                if (mCurrentDeviceDto != null && (mCurrentDeviceDto.getStatus() == 3 || mCurrentDeviceDto.getStatus() == 4))//租赁状态
                {
                    // 本次 选择的时间
                    String[] str = mTvTime.getText().toString().split(":");
                    int remainTimeTotal = Integer.parseInt(str[0]) * 60 * 60 + Integer.parseInt(str[1]) * 60 + Integer.parseInt(str[2]);
                    LogUtil.e("治疗时间=" + remainTimeTotal + "，设备剩余时间=" + mCurrentRemainTime2);
                    if (remainTimeTotal > mCurrentRemainTime2)
                    {
                        showToast("治疗时间超过了设备剩余使用时间");
                        if (mCurrentRemainTime2 != 0)
                        {
                            mTvTime.setText(MainActivity.INSTANCE.changeTimetoFormat(mCurrentRemainTime2));
                        }
                        else
                        {
                            return;
                        }
                    }
                }
                if (MainActivity.mMode == MainActivity.MODE_LOCAL)
                {
                    getActivity().sendBroadcast(new Intent("com.dorsarix.health.play"));
                }
                MainActivity.INSTANCE.mGoTo = 3;
                connectFirstOperate();
                break;
        }
    }

    /**
     * Shows a countdown string given by the caller. The call is dropped if MainActivity is not
     * connected or the views are unbound. For rented or trial devices, each call also takes one
     * second off the DTO's remaining use time, redraws the remaining-time label and reports usage
     * to the server.
     */
    public void setCuteTime(final String time)
    {
        if (!MainActivity.INSTANCE.isConnected())
        {
            return;
        }
        if (mTvTime == null)
        {
            return;
        }
        getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                LogUtil.e("倒计时倒计时倒计时倒计时", time);
                mTvTime.setText(time);

                if (mCurrentDeviceDto != null && (mCurrentDeviceDto.getStatus() == 3 || mCurrentDeviceDto.getStatus() == 4))//租赁状态
                {
                    //剩余使用时间减1秒
                    mCurrentDeviceDto.setRemainTimeInt(mCurrentDeviceDto.getRemainTimeInt() - 1);
                    //更新使用时间
                    long sec = mCurrentDeviceDto.getRemainTimeInt();
                    String format = MainActivity.INSTANCE.changeTimetoFormat(sec);

                    // As in setCountDownTime, the remaining use time keeps its whole days in the
                    // hours.
                    long dd = sec / (24 * 3600);
                    long hh = sec / 3600;
                    long mm = sec % 3600 / 60;
                    long ss = sec % 60;
                    if (ss < 0)
                    {
                        ss = 0;
                    }

                    String h = hh + "";
                    if (hh < 10)
                    {
                        h = "0" + h;
                    }
                    String m = mm + "";
                    if (mm < 10)
                    {
                        m = "0" + m;
                    }
                    String s = ss + "";
                    if (ss < 10)
                    {
                        s = "0" + s;
                    }
                    LogUtil.e(hh + ":" + mm + ":" + ss);
                    if (mCurrentDeviceDto.getStatus() != 2)
                    {
                        mTvRemainTime.setText(h + "时" + m + "分" + s + "秒");
                    }

                    // 每5秒上传一次数据
                    if (ss % 5 == 0)
                    {
                        mDeviceApi.updateUseTime(mCurrentDeviceDto.getId(), "5").enqueue(new CallBack<EmptyDto>()
                        {
                            @Override
                            public void success(EmptyDto response)
                            {
                            }

                            @Override
                            public void fail(int code, String errorMsg)
                            {
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Sets mPeiDui first so the coming permission or scan detour does not trigger a refresh. It
     * returns early if no MAC is known. In debug mode, or when already connected, it calls
     * connectSuccessOperate at once. Otherwise it starts a scan, asking for location permission
     * first if needed.
     */
    public void connectFirstOperate()
    {
        LogUtil.e("mConnectMac=" + MainActivity.INSTANCE.mConnectMac);

        mPeiDui = true;

        if (MainActivity.INSTANCE.mConnectMac == null)
        {
            return;
        }

        if (MainActivity.INSTANCE.mDebugMode == true)
        {
            MainActivity.INSTANCE.connectSuccessOperate();
            return;
        }
        if (MainActivity.INSTANCE.isConnected())
        {
            LogUtil.e("mConnectMac与当前连接的蓝牙相同");
            MainActivity.INSTANCE.connectSuccessOperate();
        }
        else
        {
            LogUtil.e("mConnectMac与当前连接的蓝牙不同");

            // Cleared before the permission check so that a later grant, handled in
            // permissionsGranted, starts exactly one scan.
            mExecute = false;
            String[] mPermas = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
            if (!EasyPermissions.hasPermissions(getContext(), mPermas))
            {
                // The left button, "确定", asks for the permissions through the base class. The
                // right button only shows a toast, so no scan starts on that path.
                CustomDialog dialog = new CustomDialog(getActivity(), "权限说明", "使用定位权限是为了能连接BLE设备,为了能够正常使用和同步数据，请同意打开定位权限",
                        new String[]{"确定", "取消"});
                dialog.show();
                dialog.setCallback(new CustomDialog.Callback()
                {
                    @Override
                    public void leftCallback()
                    {
                        requiresPermission(mPermas, getString(R.string.connect_device_need_location_permission));
                    }

                    @Override
                    public void rightCallback()
                    {
                        // 权限拒绝
                        showToast("请同意打开定位权限，否则无法正常使用功能");
                    }
                });
            }
            else
            {
                // 已获取权限
                showToast("开始扫描");
                MainActivity.INSTANCE.scan();
                mExecute = true;
            }
            LogUtil.e("请求定位权限");

        }
    }

    /**
     * Only a RESULT_OK for RC_UNBIND goes on to the refund screen, carrying the device id saved
     * when the unbind scanner was launched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode)
        {
            case Activity.RESULT_OK:
                if (requestCode == RC_UNBIND)
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("diviceId", mDeviceId);
                    startActivity(bundle, ApplyforARefundActivity.class);
                }
                break;

        }
    }

    /**
     * Starts the scan after permission is granted unless connectFirstOperate already started one
     * for this attempt.
     */
    @Override
    protected void permissionsGranted(String[] perms)
    {
        if (!mExecute)
        {
            MainActivity.INSTANCE.scan();
            mExecute = true;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms)
    {
        super.onPermissionsDenied(requestCode, perms);
    }

    /**
     * Binds the annotated fields to the view the base class inflated from getViewId; the returned
     * unbinder is released in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View contextView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, contextView);
        return contextView;
    }

    @Override
    protected int getViewId()
    {
        return R.layout.fragment_manager;
    }
}
