/*
 * Swaps a screen's content for a full-size network error layout and restores it when the error
 * text is tapped. On the UI thread, each overload records the content view's children in order,
 * removes them and adds the inflated error view, optionally keeping the first child. Tapping
 * tv_error puts the recorded children back at their original indices and then runs the retry
 * callback. The activity version takes the first child of the window's decor view as its content.
 * The fragment version uses the fragment's own content view and does nothing unless the fragment
 * is visible to the user.
 */
package com.library.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.library.R;
import com.library.activity.BaseActivity;
import com.library.activity.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏显示网络错误页面，点击了此页面，需重新加载或抛出回调
 */
@Deprecated
public class NetworkErrorViewUtil {

    /**
     * 显示网络错误
     *
     * @param remainTitleBar 是否保留标题栏
     * @param callback       点击重试时的回调
     */
    public static void showErrorView(final BaseActivity context, final boolean remainTitleBar, final OnRetryCallback callback) {
        // Posting to the UI thread lets callers report errors from network threads, since views
        // may only change on the UI thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final ViewGroup contentView = (ViewGroup) getContentView(context);
                // The children are saved before removal because the retry click puts them back,
                // and the list keeps their order so the indices match.
                final List<View> views = new ArrayList<>();
                int count = contentView.getChildCount();
                for (int i = 0; i < count; i++) {
                    views.add(i, contentView.getChildAt(i));
                }
                View errorView = LayoutInflater.from(context).inflate(R.layout.layout_network_error, null);
                errorView.findViewById(R.id.tv_error).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing first detaches any kept first child, so every saved view can be
                        // re-added at its old index.
                        contentView.removeAllViews();
                        for (int i = 0, len = views.size(); i < len; i++) {
                            contentView.addView(views.get(i), i);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("retry", true);
                        if (callback != null)
                            callback.callback();
                    }
                });
                contentView.removeAllViews();
                // -1 is MATCH_PARENT for both sides, so the error view fills the content view.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
                // With remainTitleBar, the first original child is re-added before the error view;
                // for example, a title bar at index 0 stays visible. An empty container keeps
                // nothing.
                if (remainTitleBar && views.size() > 0) {
                    contentView.addView(views.get(0));
                }
                contentView.addView(errorView, params);
            }
        });
    }

    public static void showErrorView(final BaseFragment context, final boolean remainTitleBar, final OnRetryCallback callback) {
        // A fragment not marked visible to the user is left unchanged.
        if (!context.getUserVisibleHint())
            return;
        context.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final ViewGroup contentView = (ViewGroup) context.getContentView();
                final List<View> views = new ArrayList<>();
                int count = contentView.getChildCount();
                for (int i = 0; i < count; i++) {
                    views.add(i, contentView.getChildAt(i));
                }
                final View errorView = LayoutInflater.from(context.getContext()).inflate(R.layout.layout_network_error, null);
                errorView.findViewById(R.id.tv_error).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        contentView.removeAllViews();
                        ((ViewGroup) errorView).removeAllViews();
                        for (int i = 0, len = views.size(); i < len; i++) {
                            contentView.addView(views.get(i), i);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("retry", true);
                        if (callback != null)
                            callback.callback();
                    }
                });
                contentView.removeAllViews();
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
                if (remainTitleBar && views.size() > 0) {
                    contentView.addView(views.get(0));
                    // Unlike the activity version, the children from index 1 on are moved into the
                    // error layout itself, which needs the layout root to be a ViewGroup.
                    for (int i = 1, len = views.size(); i < len; i++) {
                        ((ViewGroup) errorView).addView(views.get(i));
                    }
                }
                contentView.addView(errorView, params);
            }
        });
    }

    private static View getContentView(BaseActivity activity) {
        // The first child of the decor view's root serves as the content container; callers cast
        // it to ViewGroup.
        return ((ViewGroup) activity.getWindow().getDecorView().getRootView()).getChildAt(0);
    }

    public interface OnRetryCallback {
        void callback();
    }

}
