/*
 * Base screen that shows a paged list through a presenter and a UI controller. onCreate builds the
 * subclass view, wraps it in a controller, configures the controller and hands it to a presenter
 * that is created on first use. The inner UiController turns swipe-to-refresh, scroll-to-end, load
 * errors and item clicks into calls on activity hooks, which by default ask the presenter to
 * reload or load more. Lifecycle calls are forwarded to the presenter, and onDestroy detaches the
 * presenter before the controller is destroyed and cleared.
 */
package com.galnovex.ebroker.ui.activity.list;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.galnovex.ebroker.util.dataset.DataSetHeaderListUiController;
import com.galnovex.ebroker.util.dataset.DataSetLoadAction;
import com.galnovex.ebroker.util.dataset.DataSetLoaderPresenter;

public abstract class AbsDataSetListActivity<E> extends BaseActivity {
    /**
     * Identifier passed to the presenter's constructor in createPresenter; subclasses that
     * override createPresenter can reuse it.
     */
    protected static final int LOAD_ITEMS = 1;

    /**
     * Null before onCreate and again after onDestroy, which is why listView() checks it before
     * use.
     */
    protected DataSetHeaderListUiController<E> uiController;

    private DataSetLoaderPresenter<E> presenter;

    public abstract View onCreateView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass view must exist and be set as content before the controller is built from
        // it, and configure runs before onTakeUi, so the presenter is attached to a controller
        // that is already set up.
        final View view = onCreateView();
        setContentView(view);
        uiController = createUiController(view);
        uiController.configure();

        presenter().onTakeUi(this, getLoaderManager(), uiController);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter().onResume();
    }

    @Override
    public void onPause() {
        // The presenter is paused before the framework's own pause work, mirroring onResume, which
        // resumes it after super.onResume.
        presenter().onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The presenter lets go of the UI first; only then is the controller destroyed and nulled,
        // after which listView() returns null.
        presenter().onDropUi();

        if (uiController != null) {
            uiController.destroy();
            uiController = null;
        }

        super.onDestroy();
    }

    /**
     * Empty by default; UiController forwards list clicks here so subclasses can override this
     * method instead of the controller.
     */
    protected void onListItemClick(ListView l, View v, int position, long id) {

    }

    public ListView listView() {
        return uiController != null ? uiController.getListView() : null;
    }

    protected DataSetLoaderPresenter<E> createPresenter() {
        return new DataSetLoaderPresenter<>(LOAD_ITEMS);
    }

    /**
     * Creates the presenter through createPresenter on first call and returns that same instance
     * afterwards, since the field is never cleared.
     */
    public DataSetLoaderPresenter<E> presenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }
        return presenter;
    }

    protected DataSetHeaderListUiController<E> createUiController(View view) {
        return new UiController(view);
    }

    /**
     * Bridge between the generic controller and this activity: most hooks delegate to the matching
     * activity method, so subclasses change refresh, load-more, adapter and click behaviour by
     * overriding the activity.
     */
    public class UiController extends DataSetHeaderListUiController<E> {

        private final String noMore;

        protected UiController(View view) {
            super(view);
            // This constructor, the one createUiController uses, falls back to a hard-coded
            // end-of-list message.
            noMore = "没有更多了";
        }

        public UiController(View view, String noMore) {
            super(view);
            this.noMore = noMore;
        }

        @Override
        protected String noMoreText() {
            return noMore;
        }

        @Override
        protected void configureSwipe(SwipeRefreshLayout swipeRefreshLayout) {
            // Base swipe setup runs first, then the activity's, so the activity's colour scheme is
            // applied last.
            super.configureSwipe(swipeRefreshLayout);
            AbsDataSetListActivity.this.configureSwipe(swipeRefreshLayout);
        }

        @Override
        protected ArrayAdapter<E> createDataSetAdapter(ListView listView) {
            return AbsDataSetListActivity.this.createDataSetAdapter(listView);
        }

        @Override
        protected void onScrolledToLast() {
            AbsDataSetListActivity.this.onLoadMoreDataSet();
        }

        @Override
        protected void showError(DataSetLoadAction action, Exception ex) {
            // Every load failure shows a toast built from the exception and the network-error
            // string, whatever the action was.
            Toaster.show(AbsDataSetListActivity.this, ex, AbsDataSetListActivity.this.getString(R.string.network_error));
        }

        @Override
        public void onRefresh() {
            AbsDataSetListActivity.this.onRefreshDataSet();
        }

        @Override
        protected void onListItemClick(ListView l, View v, int position, long id) {
            AbsDataSetListActivity.this.onListItemClick(l, v, position, id);
        }
    }

    protected void configureSwipe(SwipeRefreshLayout swipeRefreshLayout) {
        // The progress colours come from an integer array resource.
        swipeRefreshLayout.setColorSchemeColors(
                swipeRefreshLayout.getResources().getIntArray(R.array.ml_swipe_refresh_colors));
    }

    protected void onLoadMoreDataSet() {
        presenter().loadMore();
    }

    protected abstract ArrayAdapter<E> createDataSetAdapter(ListView listView);

    protected void onRefreshDataSet() {
        presenter().reload();
    }
}
