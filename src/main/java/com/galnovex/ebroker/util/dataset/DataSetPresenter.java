/*
 * Presenter contract that takes a PageCallable in load, plus loadMore, reload and reset commands.
 */
package com.galnovex.ebroker.util.dataset;

public interface DataSetPresenter<E> {
    void load(PageCallable<E> loader);

    void loadMore();

    void reload();

    void reset();
}
