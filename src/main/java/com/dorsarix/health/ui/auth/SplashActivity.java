/*
 * Shows a full-screen splash, then after 2000 ms routes to LoginActivity or MainActivity using
 * flags kept in Hawk. The navigation is posted to a Handler right after the permission request is
 * issued, and it does not wait for the outcome of that request. Permission handling goes through
 * EasyPermissions, which receives the system result and calls this activity's granted or denied
 * callback.
 */
package com.dorsarix.health.ui.auth;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.dorsarix.health.R;
import com.dorsarix.health.ui.MainActivity;
import com.library.activity.BaseActivity;
import com.library.utils.LogUtil;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private static final int REQ_CODE_PERMISSION = 1;
    private AnimationDrawable animationDrawable;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.gifIV)
    GifImageView gifImageView;
    private final Handler handler = new Handler();

    @Override
    protected int getViewId() {
        // requestWindowFeature only works before the content view is installed, so the window
        // settings are applied here, in the method that supplies the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_splash;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        final Intent intent = getIntent();
        final int flag = intent.getFlags();
        // App already running and brought back to front: skip the splash
        if ((flag & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finishSimple();
            return;
        }
        requestPermissions();
        int duration = 2000;
        LogUtil.e("__duration__", duration + "");

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // hawk_first_install defaults to true when it was never stored, so a fresh install
                // goes to login once and the flag is then written false. Later launches open
                // MainActivity only if hawk_has_login is true.
                boolean firstLaunch = Hawk.get("hawk_first_install", true);
                final Bundle bundle = new Bundle();
                // The login screen receives first=true from both branches; MainActivity gets no
                // bundle.
                bundle.putBoolean("first", true);
                if (firstLaunch) {
                    Hawk.put("hawk_first_install", false);
                    startActivity(bundle, LoginActivity.class);
                } else {
                    boolean hasLogin = Hawk.get("hawk_has_login", false);
                    if (!hasLogin) {
                        startActivity(bundle, LoginActivity.class);
                    } else {
                        startActivity(null, MainActivity.class);
                    }
                }

                // The splash finishes after starting the next screen, so it is not left in the
                // back stack beneath it.
                finish();
            }
        }, duration);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    // A splash destroyed before its delay ends opens no screen: a recreated one posts its own
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    // Back is ignored while the splash is shown
    @Override
    public void onBackPressed() {
    }

    /**
     * Source of the permissions that requestPermissions checks and requests; entries added here
     * are the ones asked for at launch.
     */
    public List<String> getPermissions() {
        List<String> permissions = new ArrayList<>();
        return permissions;
    }

    /**
     * The annotation makes EasyPermissions call this method again once every permission for
     * REQ_CODE_PERMISSION is granted; a request is made only when some are missing.
     */
    @AfterPermissionGranted(REQ_CODE_PERMISSION)
    private void requestPermissions() {
        List<String> list = getPermissions();
        String[] permissions = list.toArray(new String[list.size()]);
        if (!EasyPermissions.hasPermissions(mContext, permissions)) {
            EasyPermissions.requestPermissions(SplashActivity.this, "申请权限", REQ_CODE_PERMISSION, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here is what lets EasyPermissions dispatch to onPermissionsGranted,
        // onPermissionsDenied and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A plain denial does nothing here; only when a permission is permanently denied does a
        // dialog offer to open the app's settings screen.
        if (EasyPermissions.somePermissionPermanentlyDenied(mContext, perms)) {
            new AppSettingsDialog.Builder(mContext)
                    .setTitle("申请权限")
                    .setRationale("获取相关权限")
                    .setPositiveButton("确定")
                    .setNegativeButton("取消")
                    .build()
                    .show();
        }
    }


}
