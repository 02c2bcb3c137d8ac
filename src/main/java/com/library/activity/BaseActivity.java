/*
 * Runs onCreate in a fixed order: extras to onGetBundle, then the layout from getViewId,
 * ButterKnife binding, the optional title bar, and last init. This lets init use both parsed
 * extras and bound views. It also provides toasts, a loading dialog built on first use, and intent
 * helpers that BaseFragment reuses through intentOf.
 */
package com.library.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.library.R;

import butterknife.ButterKnife;

/**
 * Base of every screen: the view from getViewId, bound with ButterKnife; the extras go to
 * onGetBundle before init. A title bar in the layout (iv_back, tv_title) is picked up.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected BaseActivity mContext;
    protected TextView mTvTitle;
    protected ImageView mIvBack;
    private ProgressDialog mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Bundle extras = getIntent().getExtras();
        // A missing extras bundle is replaced with an empty one, so overrides can read keys
        // without null checks. This runs before setContentView, so onGetBundle must not touch
        // views.
        onGetBundle(extras == null ? new Bundle() : extras);
        setContentView(getViewId());
        ButterKnife.bind(this);
        // Either id may be absent from a layout. In that case the field stays null, and setTitle
        // and the back handler do nothing.
        mTvTitle = findViewById(R.id.tv_title);
        mIvBack = findViewById(R.id.iv_back);
        if (mIvBack != null) {
            mIvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        init(savedInstanceState);
    }

    protected abstract int getViewId();

    protected abstract void init(Bundle savedInstanceState);

    protected void onGetBundle(Bundle bundle) {
    }

    public void setTitle(String title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int msgId) {
        showToast(getString(msgId));
    }

    /**
     * Does nothing on a finishing screen; otherwise one dialog is built once, without cancelling,
     * and reused on every call.
     */
    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (mLoading == null) {
            mLoading = new ProgressDialog(this);
            mLoading.setCancelable(false);
        }
        mLoading.show();
    }

    public void dismissLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    public void startActivity(Bundle bundle, Class<?> cls) {
        startActivity(intentOf(this, bundle, cls));
    }

    public void startForResult(Bundle bundle, int requestCode, Class<?> cls) {
        startActivityForResult(intentOf(this, bundle, cls), requestCode);
    }

    /**
     * Package-level so BaseFragment builds its intents the same way; a null bundle starts the
     * class with no extras.
     */
    static Intent intentOf(android.content.Context context, Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    public void finishResult() {
        setResult(RESULT_OK);
        finish();
    }

    public void finishSimple() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismisses any loading dialog before the screen is torn down.
        dismissLoading();
        super.onDestroy();
    }
}
