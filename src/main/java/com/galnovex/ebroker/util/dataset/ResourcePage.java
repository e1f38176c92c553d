package com.galnovex.ebroker.util.dataset;

import java.util.Collection;

/**
 * One page of a paged resource: its number, the size that was asked for and what came back.
 */
public class ResourcePage<E> {
    private final int pageNumber;
    private final int pageSize;
    private final Collection<E> resources;

    public ResourcePage(int pageNumber, int pageSize, Collection<E> resources) {
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.resources = resources;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public Collection<E> getResources() {
        return resources;
    }

    /**
     * A page shorter than the page size is the last one. A full page may still be followed by an
     * empty one.
     */
    public boolean hasMore() {
        return resources.size() >= pageSize;
    }
}
