/*
 * Fragment version of the permission flow. requiresPermission stores the permissions and reason,
 * then grants at once when all are held and location app ops allow it. Otherwise it asks through
 * EasyPermissions, which calls the annotated private method again after a full grant. Partial
 * grants reach permissionsGranted with only the newly granted set. A denial opens the settings
 * dialog only when some permission is permanently denied; other denials end with no callback.
 */
package com.library.activity;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.library.R;
import com.library.utils.CheckUtil;
import com.library.utils.DialogUtil;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BasePermissionFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Request code for this fragment's permission request, the annotated re-check and the settings
     * launch.
     */
    private static final int RC_PERMISSION = 32770;

    /**
     * Holds the last requested set; each call to requiresPermission replaces it.
     */
    private String[] mPerms;
    protected String mReason="";

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void requiresPermission(String[] perms, String reason) {
        mReason=reason;
        mPerms=perms;
        requiresPermission();
    }

    @AfterPermissionGranted(RC_PERMISSION)
    private void requiresPermission() {
        // getContext is used throughout, so this needs the fragment to be attached, since
        // getContext returns null otherwise.
        if (EasyPermissions.hasPermissions(getContext(), mPerms)) {
            boolean isLocation = false;
            for (String perm : mPerms) {
                if (CheckUtil.checkEqual(perm,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        || CheckUtil.checkEqual(perm,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // One location entry is enough to trigger the app-op check.
                    isLocation = true;
                    break;
                }
            }
            // The fine location op is checked even if only coarse location was requested.
            if (Build.VERSION.SDK_INT >= 19 && isLocation) {
                AppOpsManager appOpsManager = (AppOpsManager) getContext().getApplicationContext()
                        .getSystemService(Context.APP_OPS_SERVICE);
                int checkResult = appOpsManager.checkOp(AppOpsManager.OPSTR_FINE_LOCATION, android.os.Process.myUid(), getContext().getPackageName());
                // Granted but blocked by app ops: the settings dialog replaces the grant callback.
                if (checkResult == AppOpsManager.MODE_IGNORED) {
                    refuseOperate();
                    return;
                }
            }
            permissionsGranted(mPerms);
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    mReason,
                    RC_PERMISSION,
                    mPerms
            );
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Results carrying other request codes are ignored, and so is a full grant: the method
        // annotated with RC_PERMISSION runs after it and calls permissionsGranted itself.
        if (requestCode == RC_PERMISSION && !EasyPermissions.hasPermissions(getContext(), mPerms)) {
            // Only the permissions granted in this result are passed on.
            String[] permissions = new String[perms.size()];
            for (int i=0, size = perms.size(); i < size; i++) {
                permissions[i] = perms.get(i);
            }
            permissionsGranted(permissions);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial prompts for settings; temporary denials are silently dropped.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            refuseOperate();
        }
    }

    /**
     * Protected, so subclasses may call or override it.
     */
    protected void refuseOperate(){
        DialogUtil.showConfirmDialog(mContext, mReason, getString(R.string.cancel),
                getString(R.string.confirm), new DialogUtil.OnBtnClickListener() {
                    @Override
                    public void onPositive() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                        intent.setData(uri);
                        // Started from the fragment, so the result comes back to this fragment's
                        // onActivityResult.
                        startActivityForResult(intent, RC_PERMISSION);
                    }

                    @Override
                    public void onNegative() {

                    }
                });
    }

    protected abstract void permissionsGranted(String[] perms);

}
