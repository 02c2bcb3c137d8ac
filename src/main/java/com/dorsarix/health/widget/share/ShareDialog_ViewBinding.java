/*
 * Wires the dialog's WeChat and QQ views to ShareDialog.onClick through debouncing click
 * listeners, so rapid repeated taps are not all delivered. unbind detaches both listeners and
 * drops every reference it holds; it may run only once, and a second call throws
 * IllegalStateException.
 */
package com.dorsarix.health.widget.share;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View wechatView;
  private View qqView;

  public ShareDialog_ViewBinding(ShareDialog target) {
    // Views are looked up under the dialog window's decor view, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // The string is the description used in the error raised when the required view is missing.
    wechatView=view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    qqView=view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    wechatView.setOnClickListener(null);
    wechatView=null;
    qqView.setOnClickListener(null);
    qqView=null;
  }
}
