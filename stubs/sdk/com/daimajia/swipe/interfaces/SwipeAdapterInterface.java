// Stand-in for the daimajia SwipeLayout library: an adapter names the SwipeLayout id of its rows.
package com.daimajia.swipe.interfaces;

public interface SwipeAdapterInterface {

    int getSwipeLayoutResourceId(int position);
}
