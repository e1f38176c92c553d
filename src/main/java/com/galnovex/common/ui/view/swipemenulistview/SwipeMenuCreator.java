/*
 * Single-method callback that receives a SwipeMenu through create.
 */
package com.galnovex.common.ui.view.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
