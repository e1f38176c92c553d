package com.galnovex.ebroker.ptlrecyclerview.PullToLoad;

/**
 * Told when the list has been scrolled to its end and more rows should be fetched. The list stays
 * in the loading state until completeLoad is called.
 */
public interface OnLoadListener {

    /**
     * itemCount is the number of rows the adapter holds when loading starts.
     */
    void onStartLoading(int itemCount);
}
