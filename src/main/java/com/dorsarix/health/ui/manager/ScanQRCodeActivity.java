/*
 * Scans a device QR code once camera permission is granted and sends the decoded text to
 * DeviceApi. With the "unbind" extra set, it removes that device; otherwise it looks the device up
 * and acts on the returned status. Status 1 opens a dialog that offers either buying through
 * BuyRentActivity or a trial through tryDevice, and statuses 2 to 4 open MainActivity. A
 * successful unbind, or an OK result from BuyRentActivity, ends with finishResult.
 */
package com.dorsarix.health.ui.manager;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dorsarix.health.R;
import com.dorsarix.health.api.DeviceApi;
import com.dorsarix.health.dto.DeviceResultDto;
import com.dorsarix.health.ui.MainActivity;
import com.dorsarix.health.widget.CustomDialog;
import com.library.activity.BasePermissionActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import pub.devrel.easypermissions.EasyPermissions;

public class ScanQRCodeActivity extends BasePermissionActivity {

    /**
     * Set from the "unbind" extra. It decides, for every scan result, whether to remove the device
     * or look it up.
     */
    private boolean mUnBindOperate;
    private DeviceApi mDeviceApi = Http.http.createApi(DeviceApi.class);

    @Override
    protected void onGetBundle(Bundle bundle) {
        mUnBindOperate = bundle.getBoolean("unbind");
        // Defaults to an empty string, so the equals check in the back handler has a value even
        // without the extra.
        from = bundle.getString("from", "");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_scan_qrcode;
    }

    private static final int RC_BUY_RENT = 1001;
    private String from = "";
    private LinearLayout linPre;


    @Override
    protected void init(Bundle savedInstanceState) {
        // The camera permission is requested at once. The scanner itself starts only in
        // permissionsGranted.
        setTitle(getString(R.string.scan));
        initListener();
        String[] perms;
        perms = new String[]{Manifest.permission.CAMERA};
        linPre = (LinearLayout) findViewById(R.id.lin_pre);
        //请求权限弹出权限框
        requiresPermission(perms, getString(R.string.scan_need_camera_permission));
        //判断是否具有权限
        if (!EasyPermissions.hasPermissions(this, perms)) {
            linPre.setVisibility(View.VISIBLE);
        }

        // When the screen was opened from CreateRolesActivity, going back opens MainActivity
        // before finishing, so the user lands on the main screen.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (from.equals("CreateRolesActivity")) {
                    startActivity(null, MainActivity.class);
                    finish();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Called only from permissionsGranted, so the capture fragment is created only once camera
     * access exists. It replaces whatever is in fl_container.
     */
    private void initLib() {
        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.layout_my_camera);
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                // Each decoded string goes to exactly one of the two requests, chosen by
                // mUnBindOperate.
                if (mUnBindOperate) {
                    unBindRequest(result);
                } else {
                    scanRequest(result);
                }
            }

            @Override
            public void onAnalyzeFailed() {
                // Leaves the scanner in place, so the user can simply try again.
                showToast(getString(R.string.two_dimensional_code_cannot_be_recognized_please_try_again));
            }
        });

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, captureFragment).commit();
    }

    /***
     * 解绑设备的接口
     * @param result
     */
    private void unBindRequest(String result) {
        // Loading is dismissed on both outcomes. Only a successful unbind ends the screen with a
        // result.
        showLoading();
        mDeviceApi.removeDeviceByUiid(result).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                dismissLoading();
                showToast(getString(R.string.unbind_success));
                finishResult();

            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    /***
     * 扫描设备的二维码接口
     * @param result
     */
    private void scanRequest(final String result) {
        showLoading();
        mDeviceApi.getDeviceByUiid(result).enqueue(new CallBack<DeviceResultDto>() {
            @Override
            public void success(final DeviceResultDto response) {
                dismissLoading();
                // A null response, or a status outside 1 to 4, does nothing here, so the user
                // stays on this screen.
                if (response != null) {
                    if (response.getStstus() == 1) {
                        CustomDialog dialog = new CustomDialog(mContext, "", getString(R.string.check_you_didnt_buy_device_if_buy), new String[]{getString(R.string.go_buy), getString(R.string.try_first)});
                        dialog.setTitleIfVISIBLE(View.GONE);
                        dialog.setCancelable(true);
                        dialog.setLineTopIfVisible(View.GONE);
                        dialog.setCallback(new CustomDialog.Callback() {
                            @Override
                            public void leftCallback() {
                                Bundle bundle = new Bundle();
                                // Passes the device id and the whole response to BuyRentActivity.
                                // Its OK result is handled in onActivityResult under RC_BUY_RENT.
                                bundle.putString("id", response.getDeviceId());
                                bundle.putSerializable("device_info", response);
                                startForResult(bundle, RC_BUY_RENT, BuyRentActivity.class);
                            }

                            @Override
                            public void rightCallback() {
                                //这里试用。
                                tryRequest(response.getDeviceId());

                            }
                        });
                        dialog.show();
                    } else if (response.getStstus() == 2) {
                        // Statuses 2, 3 and 4 all open MainActivity without finishing this screen.
                        startActivity(null, MainActivity.class);
                    } else if (response.getStstus() == 3) {
                        startActivity(null, MainActivity.class);
                    } else if (response.getStstus() == 4) {
                        startActivity(null, MainActivity.class);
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
     * Starts a trial for the device. On success it opens MainActivity and finishes this screen; on
     * failure it shows the server message.
     */
    private void tryRequest(String deviceId) {
        showLoading();
        mDeviceApi.tryDevice(deviceId).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                dismissLoading();
                startActivity(null, MainActivity.class);
                finish();
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }


    private void initListener() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case RC_BUY_RENT:
                finishResult();
                break;
        }
    }

    @Override
    protected void permissionsGranted(String[] perms) {
        // Hides the permission prompt and starts the scanner.
        linPre.setVisibility(View.GONE);
        initLib();

    }


    @Override
    public void permissionsDenied() {
        super.permissionsDenied();
        // Hides the prompt without starting the scanner, so no scan can happen on this screen.
        linPre.setVisibility(View.GONE);
    }
}
