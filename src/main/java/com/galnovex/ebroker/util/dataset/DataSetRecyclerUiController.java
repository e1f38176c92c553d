package com.galnovex.ebroker.util.dataset;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galnovex.ebroker.R;

import java.util.Collections;

/**
 * Shows a data set in a RecyclerView inside a SwipeRefreshLayout.
 *
 * The root view must hold a SwipeRefreshLayout with id swipe_refresh and a RecyclerView with id
 * android:id/list. A view with id empty_list_hint, if present, is shown when a load ends with no
 * rows. The adapter is given a ResourceLoadingIndicator that follows every load, for adapters
 * that show it as a row. RELOAD shows the swipe spinner.
 */
public abstract class DataSetRecyclerUiController<E> implements DataSetUiController<E>,
        SwipeRefreshLayout.OnRefreshListener {
    private final View rootView;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View emptyView;
    private LinearLayoutManager layoutManager;
    private DataSetRecyclerAdapter<E> adapter;
    private ResourceLoadingIndicator loadingIndicator;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Also called after a layout that changes the visible rows, so a first page that
            // does not fill the list asks for more as well. The presenter ignores the request
            // while it is loading or after the last page.
            int count = adapter.getItemCount();
            if (count > 0 && layoutManager.findLastVisibleItemPosition() >= count - 1) {
                onScrolledToLast();
            }
        }
    };

    public DataSetRecyclerUiController(View rootView) {
        this.rootView = rootView;
    }

    /**
     * Finds the views, sets the layout manager and adapter and wires scrolling and the swipe. Must
     * run before any other method.
     */
    public void configure() {
        recyclerView = rootView.findViewById(android.R.id.list);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh);
        emptyView = rootView.findViewById(R.id.empty_list_hint);

        layoutManager = createLinearLayoutManager(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        adapter = createDataSetAdapter(recyclerView);
        loadingIndicator = new ResourceLoadingIndicator(LayoutInflater.from(recyclerView.getContext()), recyclerView);
        adapter.setLoadingIndicator(loadingIndicator);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);

        configureSwipe(swipeRefreshLayout);
    }

    protected void configureSwipe(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    protected abstract LinearLayoutManager createLinearLayoutManager(RecyclerView recyclerView);

    protected abstract DataSetRecyclerAdapter<E> createDataSetAdapter(RecyclerView recyclerView);

    /**
     * The last row came into view.
     */
    protected abstract void onScrolledToLast();

    /**
     * Called after the list has shown a failed load, to report the error to the user.
     */
    protected abstract void showError(DataSetLoadAction action, Exception error);

    /**
     * Null once destroy has run.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void showLoading(DataSetLoadAction action) {
        if (action == DataSetLoadAction.RELOAD) {
            swipeRefreshLayout.setRefreshing(true);
        } else {
            setEmptyVisible(false);
            loadingIndicator.showLoading();
        }
    }

    /**
     * The rows are replaced by everything loaded so far, whatever the action.
     */
    @Override
    public void showLoadResult(DataSetLoadAction action, DataSet<E> dataSet) {
        swipeRefreshLayout.setRefreshing(false);
        adapter.setItems(dataSet.loadedResources());
        if (adapter.isEmpty()) {
            loadingIndicator.hide();
            setEmptyVisible(true);
        } else {
            setEmptyVisible(false);
            ResourcePage<E> page = dataSet.currentPage();
            loadingIndicator.showResult(page != null && page.hasMore());
        }
    }

    /**
     * Rows already shown are kept.
     */
    @Override
    public void showLoadError(DataSetLoadAction action, Exception error) {
        swipeRefreshLayout.setRefreshing(false);
        setEmptyVisible(false);
        loadingIndicator.showError(error);
        showError(action, error);
    }

    @Override
    public void reset() {
        swipeRefreshLayout.setRefreshing(false);
        adapter.setItems(Collections.<E>emptyList());
        loadingIndicator.hide();
        setEmptyVisible(false);
    }

    /**
     * Detaches the listeners from the views, which may outlive this controller.
     */
    public void destroy() {
        swipeRefreshLayout.setOnRefreshListener(null);
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView = null;
    }

    private void setEmptyVisible(boolean visible) {
        if (emptyView != null) {
            emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
