/*
 * Looks up the splash image and the GIF view in SplashActivity's layout and stores them on the
 * activity, with no click handling.
 */
package com.dorsarix.health.ui.auth;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarix.health.R;
import pl.droidsonroids.gif.GifImageView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view there has another type, so a
    // layout without these ids fails when binding.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.gifImageView = Utils.findRequiredViewAsType(source, R.id.gifIV, "field 'gifImageView'", GifImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.gifImageView = null;
  }
}
