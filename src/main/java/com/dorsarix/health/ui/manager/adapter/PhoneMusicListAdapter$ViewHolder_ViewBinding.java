/*
 * Fills a PhoneMusicListAdapter row holder with the text views at tv_name and tv_playing. unbind
 * nulls both and rejects a second call with IllegalStateException.
 */
package com.dorsarix.health.ui.manager.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class PhoneMusicListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; a null value marks the binding as cleared.
   */
  private PhoneMusicListAdapter.ViewHolder target;

  public PhoneMusicListAdapter$ViewHolder_ViewBinding(PhoneMusicListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPlaying = Utils.findRequiredViewAsType(source, R.id.tv_playing, "field 'mTvPlaying'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneMusicListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvPlaying = null;
  }
}
