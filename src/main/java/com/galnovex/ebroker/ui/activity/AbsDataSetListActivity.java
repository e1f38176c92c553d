/*
 * Generic list screen that wires a pull-to-refresh list controller to a presenter that loads items
 * of type E. In onCreate, the view from onCreateView becomes the content and is wrapped in a
 * controller, which is configured and then handed to the presenter together with this activity and
 * the loader manager. Resume and pause are forwarded to the presenter until onDestroy detaches the
 * UI and destroys the controller. The inner UiController turns list events (reaching the last row,
 * pull-to-refresh, item clicks, load errors) into the activity's overridable hooks, which call
 * loadMore or reload on the presenter.
 */
package com.galnovex.ebroker.ui.activity;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.galnovex.ebroker.util.dataset.DataSetHeaderListUiController;
import com.galnovex.ebroker.util.dataset.DataSetLoadAction;
import com.galnovex.ebroker.util.dataset.DataSetLoaderPresenter;

/**
 * 伪·通用ListActivity
 */
public abstract class AbsDataSetListActivity<E> extends BaseActivity {
    protected static final int LOAD_ITEMS = 1;
    @Nullable
    protected DataSetHeaderListUiController<E> uiController;
    private DataSetLoaderPresenter<E> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = onCreateView();
        setContentView(view);

        // From here until onDestroy, uiController is non-null; listView() returns null only before
        // this point or after teardown.
        uiController = createUiController(view);
        uiController.configure();
        presenter().onTakeUi(
                this,
                getLoaderManager(),
                uiController
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter().onResume();
    }

    @Override
    public void onPause() {
        presenter().onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The presenter is detached first, while the controller is still intact; the controller is
        // then destroyed and cleared.
        presenter().onDropUi();
        if (uiController != null) {
            uiController.destroy();
            uiController = null;
        }
        super.onDestroy();
    }

    public ListView listView() {
        return uiController != null ? uiController.getListView() : null;
    }

    /**
     * Override to supply a different presenter; the default one is built with LOAD_ITEMS.
     */
    @NonNull
    protected DataSetLoaderPresenter<E> createPresenter() {
        return new DataSetLoaderPresenter<E>(LOAD_ITEMS);
    }

    @NonNull
    public DataSetLoaderPresenter<E> presenter() {
        // Built on first use and reused afterwards, so any lifecycle method can call presenter()
        // without depending on call order.
        if (presenter == null) {
            presenter = createPresenter();
        }
        return presenter;
    }

    @NonNull
    protected DataSetHeaderListUiController<E> createUiController(View fragContentView) {
        return new UiController(fragContentView);
    }

    /**
     * Runs after the controller's own swipe setup, so the colours from the ml_swipe_refresh_colors
     * array are applied last.
     */
    protected void configureSwipe(@NonNull SwipeRefreshLayout swipe) {
        swipe.setColorSchemeColors(
                swipe.getResources().getIntArray(R.array.ml_swipe_refresh_colors)
        );
    }

    protected void onLoadMoreDataSet() {
        presenter().loadMore();
    }

    protected void onRefreshDataSet() {
        presenter().reload();
    }

    protected void onListItemClick(ListView listView, View view, int pos, long id) {
    }

    @NonNull
    abstract protected ArrayAdapter<E> createDataSetAdapter(@NonNull ListView listView);

    public abstract View onCreateView();

    public class UiController extends DataSetHeaderListUiController<E> {
        private final String noMore;

        protected UiController(View view) {
            super(view);
            // Default end-of-list text; the public constructor accepts a custom one.
            noMore = "没有更多了";
        }

        public UiController(View contentView, String noMoreText) {
            super(contentView);
            noMore = noMoreText;
        }

        @Override
        protected String noMoreText() {
            return noMore;
        }

        @Override
        protected void configureSwipe(@NonNull SwipeRefreshLayout swipe) {
            super.configureSwipe(swipe);
            AbsDataSetListActivity.this.configureSwipe(swipe);
        }

        @NonNull
        @Override
        protected ArrayAdapter<E> createDataSetAdapter(@NonNull ListView listView) {
            return AbsDataSetListActivity.this.createDataSetAdapter(listView);
        }

        @Override
        protected void onScrolledToLast() {
            AbsDataSetListActivity.this.onLoadMoreDataSet();
        }

        @Override
        protected void showError(DataSetLoadAction action, @Nullable Exception error) {
            // Every load error becomes a toast: the error and a network-error text are both passed
            // to Toaster.
            Toaster.show(AbsDataSetListActivity.this, error, "网络错误");
        }

        @Override
        public void onRefresh() {
            AbsDataSetListActivity.this.onRefreshDataSet();
        }

        @Override
        protected void onListItemClick(ListView listView, View view, int pos, long id) {
            AbsDataSetListActivity.this.onListItemClick(listView, view, pos, id);
        }
    }
}
