// Stand-in for Fresco (the served build needs native libraries): the result of an image request, reported to subscribers.
package com.facebook.datasource;

import java.util.concurrent.Executor;

public interface DataSource<T> {
    void subscribe(DataSubscriber<T> subscriber, Executor executor);
}
