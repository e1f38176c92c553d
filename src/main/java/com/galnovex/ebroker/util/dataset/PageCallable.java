package com.galnovex.ebroker.util.dataset;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Loads a paged resource one page at a time. Both methods block and are called off the main
 * thread.
 */
public interface PageCallable<E> {

    ResourcePage<E> firstPage() throws DataException;

    ResourcePage<E> nextPage(ResourcePage<E> page) throws DataException;

    /**
     * Numbers pages from firstPage upwards and asks loadResources for each number. A null
     * collection is taken as an empty page.
     */
    abstract class Simple<E> implements PageCallable<E> {
        private final int firstPage;
        private final int pageSize;

        public Simple(int firstPage, int pageSize) {
            this.firstPage = firstPage;
            this.pageSize = pageSize;
        }

        protected abstract Collection<E> loadResources(int pageNumber) throws DataException;

        @Override
        public ResourcePage<E> firstPage() throws DataException {
            return load(firstPage);
        }

        @Override
        public ResourcePage<E> nextPage(ResourcePage<E> page) throws DataException {
            return load(page.getPageNumber() + 1);
        }

        private ResourcePage<E> load(int pageNumber) throws DataException {
            Collection<E> resources = loadResources(pageNumber);
            if (resources == null) {
                resources = new ArrayList<>();
            }
            return new ResourcePage<>(pageNumber, pageSize, resources);
        }
    }
}
