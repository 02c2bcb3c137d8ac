package com.library.widget.alertview;

public interface OnItemClickListener {
    /**
     * @param position the index of the picked item; -1 for cancel
     */
    void onItemClick(Object o, int position);
}
