// Stand-in for Fresco (the served build needs native libraries): what a DataSource reports to.
package com.facebook.datasource;

public interface DataSubscriber<T> {
    void onFailure(DataSource<T> dataSource);
}
