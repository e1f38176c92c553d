package com.galnovex.common.ui.view.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/** The items that a row of a SwipeMenuListView shows when it is swiped to the left. */
public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
