// Stand-in for EasyPermissions' AppSettingsDialog (pub.devrel.easypermissions), which no registry
// serves for the support library: a dialog whose positive button opens this app's page in the
// system settings, where permissions can be granted by hand.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {

    private final Builder mBuilder;

    private AppSettingsDialog(Builder builder) {
        mBuilder = builder;
    }

    public void show() {
        final Activity activity = mBuilder.mActivity;
        new AlertDialog.Builder(activity)
                .setTitle(mBuilder.mTitle)
                .setMessage(mBuilder.mRationale)
                .setPositiveButton(mBuilder.mPositiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        // EasyPermissions opens the settings page for a result, which comes back
                        // to onActivityResult under AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE.
                        // This stub starts the page with no result, so the caller hears nothing
                        // when the user returns.
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton(mBuilder.mNegativeButton, null)
                .show();
    }

    public static class Builder {
        private final Activity mActivity;
        private String mTitle;
        private String mRationale;
        private String mPositiveButton;
        private String mNegativeButton;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            mRationale = rationale;
            return this;
        }

        public Builder setPositiveButton(String text) {
            mPositiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text) {
            mNegativeButton = text;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
