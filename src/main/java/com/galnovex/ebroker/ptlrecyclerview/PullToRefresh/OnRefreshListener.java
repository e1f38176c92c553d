package com.galnovex.ebroker.ptlrecyclerview.PullToRefresh;

/**
 * Told when the list is pulled down from its top and released. The list stays in the refreshing
 * state until completeRefresh is called.
 */
public interface OnRefreshListener {

    void onStartRefreshing();
}
