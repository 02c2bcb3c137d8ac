package com.library.widget.refreshlayout;

/**
 * Which pulls a RefreshLayout answers: down (TOP), up (BOTTOM) or both.
 */
public enum RefreshLayoutDirection {
    TOP, BOTTOM, BOTH
}
