/*
 * A read view pairing a current ResourcePage with the loaded resources.
 */
package com.galnovex.ebroker.util.dataset;

import java.util.Collection;

public interface DataSet<E> {
    ResourcePage<E> currentPage();

    Collection<E> loadedResources();
}
