/*
 * Binds and clears the score text view of one ScoreAdapter row holder.
 */
package com.dorsarix.health.ui.manager.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsarix.health.R;

public class ScoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScoreAdapter.ViewHolder target;

  public ScoreAdapter$ViewHolder_ViewBinding(ScoreAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
  }

  @Override
  public void unbind() {
    ScoreAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvScore = null;
  }
}
