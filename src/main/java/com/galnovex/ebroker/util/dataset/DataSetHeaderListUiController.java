package com.galnovex.ebroker.util.dataset;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galnovex.ebroker.R;

import java.util.Collections;

/**
 * Shows a data set in a ListView inside a SwipeRefreshLayout.
 *
 * The root view must hold a SwipeRefreshLayout with id swipe_refresh and a ListView with id
 * android:id/list. A view with id empty_list_hint, if present, is shown when a load ends with no
 * rows. The loading footer is a ResourceLoadingIndicator under the rows: it shows progress during
 * LOAD and LOAD_MORE, and the end-of-list or error state afterwards. RELOAD shows the swipe
 * spinner instead.
 */
public abstract class DataSetHeaderListUiController<E> implements DataSetUiController<E>,
        SwipeRefreshLayout.OnRefreshListener {
    private final View rootView;

    private ListView listView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View emptyView;
    private ArrayAdapter<E> adapter;
    private ResourceLoadingIndicator loadingIndicator;
    private boolean waitForUserScroll;

    public DataSetHeaderListUiController(View rootView) {
        this.rootView = rootView;
    }

    /**
     * Finds the views, creates the adapter and wires scrolling, clicks and the swipe. Must run
     * before any other method.
     */
    public void configure() {
        listView = rootView.findViewById(android.R.id.list);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh);
        emptyView = rootView.findViewById(R.id.empty_list_hint);

        adapter = createDataSetAdapter(listView);
        HeaderFooterListAdapter<ArrayAdapter<E>> listAdapter = new HeaderFooterListAdapter<>(adapter);
        // Inflated against the list, so the footer gets list layout params.
        loadingIndicator = new ResourceLoadingIndicator(LayoutInflater.from(listView.getContext()), listView)
                .setNoMoreText(noMoreText())
                .setList(listAdapter, false);
        listView.setAdapter(listAdapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    waitForUserScroll = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Also called after each layout, so a first page that does not fill the list
                // asks for more as well. The presenter ignores the request while it is loading or
                // after the last page. After a failed load it waits until the user scrolls.
                if (!waitForUserScroll && adapter.getCount() > 0
                        && firstVisibleItem + visibleItemCount > adapter.getCount() - 1) {
                    onScrolledToLast();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onListItemClick(listView, view, position, id);
            }
        });

        configureSwipe(swipeRefreshLayout);
    }

    protected void configureSwipe(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    protected abstract ArrayAdapter<E> createDataSetAdapter(ListView listView);

    /**
     * Footer text once the last page has been shown.
     */
    protected abstract String noMoreText();

    protected abstract void onListItemClick(ListView listView, View view, int position, long id);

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
    public ListView getListView() {
        return listView;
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
        waitForUserScroll = false;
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
        waitForUserScroll = true;
        swipeRefreshLayout.setRefreshing(false);
        setEmptyVisible(false);
        loadingIndicator.showError(error);
        showError(action, error);
    }

    @Override
    public void reset() {
        waitForUserScroll = false;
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
        listView.setOnScrollListener(null);
        listView.setOnItemClickListener(null);
        listView = null;
    }

    private void setEmptyVisible(boolean visible) {
        if (emptyView != null) {
            emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
