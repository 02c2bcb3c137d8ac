// Stand-in for LFilePicker (com.leon.lfilepickerlibrary), which no registry serves: opens
// LFilePickerActivity for a result, passing it the file filter, the title and the back icon.
package com.leon.lfilepickerlibrary;

import android.app.Activity;
import android.content.Intent;

import com.leon.lfilepickerlibrary.ui.LFilePickerActivity;

public class LFilePicker {

    private Activity mActivity;
    private int mRequestCode;
    private String[] mFileFilter;
    private String mTitle;
    private int mBackIcon;

    public LFilePicker withActivity(Activity activity) {
        mActivity = activity;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    /**
     * File name endings, such as ".mp3".
     */
    public LFilePicker withFileFilter(String[] fileFilter) {
        mFileFilter = fileFilter;
        return this;
    }

    public LFilePicker withTitle(String title) {
        mTitle = title;
        return this;
    }

    public LFilePicker withBackIcon(int backIcon) {
        mBackIcon = backIcon;
        return this;
    }

    public void start() {
        Intent intent = new Intent(mActivity, LFilePickerActivity.class);
        intent.putExtra(LFilePickerActivity.EXTRA_FILTER, mFileFilter);
        intent.putExtra(LFilePickerActivity.EXTRA_TITLE, mTitle);
        intent.putExtra(LFilePickerActivity.EXTRA_BACK_ICON, mBackIcon);
        mActivity.startActivityForResult(intent, mRequestCode);
    }
}
