// Stand-in for the jwenfeng PullToRefreshLayout library (not served here): refresh / load-more
// callbacks.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {

    void refresh();

    void loadMore();
}
