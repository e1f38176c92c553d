package com.galnovex.ebroker.util.dataset;

import android.app.Activity;
import android.app.LoaderManager;

import com.galnovex.ebroker.util.task.SafeAsyncTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Pages through a PageCallable and reports to one UI controller at a time.
 *
 * load fetches the first page and replaces what was loaded, reload fetches the first page again
 * and replaces it only once it arrives, and loadMore appends the page after the current one. One
 * request runs at a time: loadMore is ignored while a request runs or after the last page, while
 * load and reload drop the running request. Each page runs on SafeAsyncTask's pool and is applied
 * on the main thread.
 *
 * The presenter outlives its UI. A result that arrives with no UI attached, or while paused, is
 * kept and shown once a UI is attached and resumed.
 */
public class DataSetLoaderPresenter<E> implements DataSetPresenter<E> {

    private DataSetUiController<E> ui;
    private boolean paused = true;

    private PageCallable<E> callable;
    private PageDataSet<E> dataSet = new PageDataSet<>();
    private PageTask task;

    /**
     * The last finished request, not yet shown to a UI. error is null for a success.
     */
    private DataSetLoadAction pendingAction;
    private Exception pendingError;

    /**
     * loaderId is the caller's loader slot. Pages run on SafeAsyncTask's pool rather than through
     * a LoaderManager, so the id is not needed here.
     */
    public DataSetLoaderPresenter(int loaderId) {
    }

    ///////////////////////////////////////////////////////////////////////////
    // ui
    ///////////////////////////////////////////////////////////////////////////

    /**
     * A request still running is shown as loading. Otherwise a new UI gets what was loaded so far,
     * as a LOAD result; a result not shown yet is reported as it came. Results reach the UI only
     * while the presenter is resumed.
     */
    public void onTakeUi(Activity activity, LoaderManager loaderManager, DataSetUiController<E> ui) {
        this.ui = ui;
        if (task != null) {
            ui.showLoading(task.action);
        } else if (pendingAction == null && dataSet.currentPage() != null) {
            pendingAction = DataSetLoadAction.LOAD;
        }
        deliverPending();
    }

    public void onDropUi() {
        ui = null;
    }

    public void onResume() {
        paused = false;
        deliverPending();
    }

    public void onPause() {
        paused = true;
    }

    ///////////////////////////////////////////////////////////////////////////
    // paging
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void load(PageCallable<E> loader) {
        callable = loader;
        start(DataSetLoadAction.LOAD, null);
    }

    /**
     * Does nothing before the first page has arrived, while a request runs, or once the current
     * page is the last one.
     */
    @Override
    public void loadMore() {
        ResourcePage<E> page = dataSet.currentPage();
        if (callable == null || task != null || page == null || !page.hasMore()) {
            return;
        }
        start(DataSetLoadAction.LOAD_MORE, page);
    }

    /**
     * With nothing loaded the current (empty) data set is reported at once, so a pull-to-refresh
     * spinner still stops.
     */
    @Override
    public void reload() {
        if (callable == null) {
            finish(DataSetLoadAction.RELOAD, null);
            return;
        }
        start(DataSetLoadAction.RELOAD, null);
    }

    /**
     * Forgets the loader and everything loaded, drops the running request and clears the UI.
     */
    @Override
    public void reset() {
        cancelTask();
        callable = null;
        dataSet = new PageDataSet<>();
        pendingAction = null;
        pendingError = null;
        if (ui != null) {
            ui.reset();
        }
    }

    /**
     * after is the page to continue from, or null for the first page.
     */
    private void start(DataSetLoadAction action, ResourcePage<E> after) {
        cancelTask();
        pendingAction = null;
        pendingError = null;
        task = new PageTask(action, callable, after);
        if (ui != null) {
            ui.showLoading(action);
        }
        task.executeOnDefaultThreadPool();
    }

    private void cancelTask() {
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    private void onPageLoaded(DataSetLoadAction action, ResourcePage<E> page) {
        if (action == DataSetLoadAction.LOAD_MORE) {
            dataSet.append(page);
        } else {
            dataSet.replace(page);
        }
        finish(action, null);
    }

    private void finish(DataSetLoadAction action, Exception error) {
        pendingAction = action;
        pendingError = error;
        deliverPending();
    }

    private void deliverPending() {
        if (pendingAction == null || ui == null || paused) {
            return;
        }
        DataSetLoadAction action = pendingAction;
        Exception error = pendingError;
        pendingAction = null;
        pendingError = null;
        if (error != null) {
            ui.showLoadError(action, error);
        } else {
            ui.showLoadResult(action, dataSet);
        }
    }

    /**
     * Loads one page. Its callbacks are ignored once it is no longer the presenter's task.
     */
    private class PageTask extends SafeAsyncTask<Void, Void, ResourcePage<E>> {
        private final DataSetLoadAction action;
        private final PageCallable<E> source;
        private final ResourcePage<E> after;

        PageTask(DataSetLoadAction action, PageCallable<E> source, ResourcePage<E> after) {
            this.action = action;
            this.source = source;
            this.after = after;
        }

        @Override
        protected ResourcePage<E> doTask(Void... params) throws Exception {
            if (after == null) {
                return source.firstPage();
            }
            return source.nextPage(after);
        }

        @Override
        protected void onSuccess(ResourcePage<E> page) {
            if (task != this) {
                return;
            }
            task = null;
            onPageLoaded(action, page);
        }

        @Override
        protected void onException(Exception e) {
            super.onException(e);
            if (task != this) {
                return;
            }
            task = null;
            finish(action, e);
        }
    }

    /**
     * Everything loaded since the last load or reload, in page order.
     */
    private static class PageDataSet<E> implements DataSet<E> {
        private final List<E> loaded = new ArrayList<>();
        private ResourcePage<E> currentPage;

        void replace(ResourcePage<E> page) {
            loaded.clear();
            append(page);
        }

        void append(ResourcePage<E> page) {
            loaded.addAll(page.getResources());
            currentPage = page;
        }

        /**
         * Null until the first page has arrived.
         */
        @Override
        public ResourcePage<E> currentPage() {
            return currentPage;
        }

        /**
         * Always a List.
         */
        @Override
        public Collection<E> loadedResources() {
            return loaded;
        }
    }
}
