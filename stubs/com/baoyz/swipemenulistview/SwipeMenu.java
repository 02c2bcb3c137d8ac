// Stand-in for SwipeMenuListView's SwipeMenu (com.baoyz.swipemenulistview), which no registry
// serves: the items of one row's menu, in order.
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    final List<SwipeMenuItem> mItems = new ArrayList<>();

    SwipeMenu() {
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }
}
