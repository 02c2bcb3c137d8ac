// Stand-in for SwipeMenuListView's SwipeMenuCreator (com.baoyz.swipemenulistview), which no
// registry serves: fills the menu of a row each time the row's menu is opened.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
