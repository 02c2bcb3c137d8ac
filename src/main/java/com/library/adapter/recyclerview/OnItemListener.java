/*
 * Callback for a row tap, given the tapped view and the row's adapter position.
 */
package com.library.adapter.recyclerview;

import android.view.View;

public interface OnItemListener {
    void onItem(View view, int position);
}
