package com.library.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of every tab and page: the view from getViewId, bound with ButterKnife, then init. Toasts,
 * loading and starts go through the hosting BaseActivity; results come back to the fragment.
 */
public abstract class BaseFragment extends Fragment {

    protected BaseActivity mContext;
    protected View mRootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is made once and kept: shown again (back on its tab or page), the same view
        // comes back and init runs again on it.
        if (mRootView == null) {
            mRootView = inflater.inflate(getViewId(), container, false);
            ButterKnife.bind(this, mRootView);
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        init(savedInstanceState);
        return mRootView;
    }

    protected abstract int getViewId();

    protected abstract void init(Bundle savedInstanceState);

    public View getContentView() {
        return mRootView;
    }

    public void showToast(String msg) {
        mContext.showToast(msg);
    }

    public void showToast(int msgId) {
        mContext.showToast(msgId);
    }

    public void showLoading() {
        mContext.showLoading();
    }

    public void dismissLoading() {
        mContext.dismissLoading();
    }

    public void startActivity(Bundle bundle, Class<?> cls) {
        startActivity(BaseActivity.intentOf(mContext, bundle, cls));
    }

    public void startForResult(Bundle bundle, int requestCode, Class<?> cls) {
        startActivityForResult(BaseActivity.intentOf(mContext, bundle, cls), requestCode);
    }

    public void finish() {
        mContext.finish();
    }
}
