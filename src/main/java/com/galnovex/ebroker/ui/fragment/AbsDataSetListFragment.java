/*
 * Drives paged loading of a ListView by tying a DataSetHeaderListUiController to a
 * DataSetLoaderPresenter. onViewCreated builds the controller through createUiController,
 * configures it and hands it to the lazily created presenter. onDestroyView takes it away again,
 * so one presenter can serve several views of the same fragment. The inner UiController passes
 * every callback it gets (swipe styling, adapter creation, scroll to end, refresh, errors, item
 * clicks) back to overridable fragment methods. Those methods turn scroll to end into loadMore and
 * refresh into reload. Subclasses supply the view and the adapter, and onResume and onPause are
 * passed on to the presenter.
 */
package com.galnovex.ebroker.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.galnovex.ebroker.util.dataset.DataSetHeaderListUiController;
import com.galnovex.ebroker.util.dataset.DataSetLoadAction;
import com.galnovex.ebroker.util.dataset.DataSetLoaderPresenter;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public abstract class AbsDataSetListFragment<E> extends BaseFragment {
    /**
     * Loader id that the default createPresenter gives to DataSetLoaderPresenter.
     */
    protected static final int LOAD_ITEMS = 1;

    private DataSetLoaderPresenter<E> presenter;
    /**
     * Non-null only between onViewCreated and onDestroyView, which is why listView() can return
     * null.
     */
    protected DataSetHeaderListUiController<E> uiController;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // configure() runs before onTakeUi, so the controller is fully set up by the time the
        // presenter receives it.
        uiController = createUiController(view);
        uiController.configure();
        presenter().onTakeUi(getActivity(), getLoaderManager(), uiController);
    }

    @Nullable
    public ListView listView() {
        if (uiController != null) return uiController.getListView();
        return null;
    }

    @Override
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract ArrayAdapter<E> createDataSetAdapter(ListView listView);

    /**
     * Adapter from the base controller's hooks to this fragment, so subclasses override fragment
     * methods instead of subclassing the controller.
     */
    protected class UiController extends DataSetHeaderListUiController<E> {

        protected UiController(View rootView) {
            super(rootView);
        }

        protected UiController(View rootView, ViewGroup loadingView) {
            super(rootView);
        }
        ///////////////////////////////////////////////////////////////////////////
        // implement
        ///////////////////////////////////////////////////////////////////////////

        @Override
        protected void configureSwipe(SwipeRefreshLayout swipe) {
            // The base styling is applied first and the fragment's configureSwipe last, so the
            // fragment's settings win.
            super.configureSwipe(swipe);
            AbsDataSetListFragment.this.configureSwipe(swipe);
        }

        @Override
        protected ArrayAdapter<E> createDataSetAdapter(ListView listView) {
            return AbsDataSetListFragment.this.createDataSetAdapter(listView);
        }

        /**
         * Reaching the last row asks for the next page through onLoadMoreDataSet, which calls
         * presenter().loadMore().
         */
        @Override
        protected void onScrolledToLast() {
            AbsDataSetListFragment.this.onLoadMoreDataSet();
        }

        @Override
        protected void showError(DataSetLoadAction action, Exception e) {
            AbsDataSetListFragment.this.showError(action, e);
        }

        @Override
        protected void onListItemClick(ListView listView, View view, int position, long id) {
            AbsDataSetListFragment.this.onListItemClick(listView, view, position, id);
        }

        /**
         * A swipe-to-refresh gesture goes to onRefreshDataSet, which reloads the data set from the
         * start through the presenter.
         */
        @Override
        public void onRefresh() {
            AbsDataSetListFragment.this.onRefreshDataSet();
        }

        /**
         * Supplies the fixed end-of-list text that the base controller displays.
         */
        @Override
        protected String noMoreText() {
            return "没有更多了";
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // life cycle
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onResume() {
        // The presenter resumes after the fragment's own super.onResume, inside the
        // instrumentation begin/end pair, so its work falls within the measured resume.
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        presenter().onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    /**
     * The presenter pauses before the fragment does, the reverse of the order in onResume.
     */
    @Override
    public void onPause() {
        presenter().onPause();
        super.onPause();
    }

    /**
     * The presenter drops the controller before the controller is destroyed. The field is then
     * cleared, so listView() returns null and the next onViewCreated builds a fresh controller.
     */
    @Override
    public void onDestroyView() {
        presenter().onDropUi();
        if (uiController != null) {
            uiController.destroy();
            uiController = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    ///////////////////////////////////////////////////////////////////////////
    // presenter operate
    ///////////////////////////////////////////////////////////////////////////

    protected DataSetLoaderPresenter<E> createPresenter() {
        // Override to use another loader id or presenter. presenter() calls this at most once per
        // fragment instance.
        return new DataSetLoaderPresenter<>(LOAD_ITEMS);
    }

    /**
     * Created lazily so lifecycle methods and subclasses can call it in any order; the same
     * instance is kept across view recreation.
     */
    @NonNull
    public DataSetLoaderPresenter<E> presenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }
        return presenter;
    }

    ///////////////////////////////////////////////////////////////////////////
    // override for customer
    ///////////////////////////////////////////////////////////////////////////

    protected DataSetHeaderListUiController<E> createUiController(View rootView) {
        // The default controller forwards all of its callbacks to this fragment's methods.
        return new UiController(rootView);
    }

    protected DataSetHeaderListUiController<E> createUiController(View rootView, ViewGroup headerView) {
        return new UiController(rootView);
    }

    /**
     * Empty by default; row clicks arrive here through UiController.onListItemClick.
     */
    protected void onListItemClick(ListView listView, View view, int position, long id) {
    }

    protected void configureSwipe(SwipeRefreshLayout swipeRefreshLayout) {
        // The refresh spinner cycles through the colors in the ml_swipe_refresh_colors int array
        // resource.
        swipeRefreshLayout.setColorSchemeColors(swipeRefreshLayout.getResources().getIntArray(R.array.ml_swipe_refresh_colors));
    }

    ///////////////////////////////////////////////////////////////////////////
    // listener
    ///////////////////////////////////////////////////////////////////////////

    protected void onLoadMoreDataSet() {
        presenter().loadMore();
    }

    protected void onRefreshDataSet() {
        presenter().reload();
    }

    protected void showError(DataSetLoadAction action, Exception e) {
        // The default reaction to any load failure is a toast built from the exception together
        // with the network_error string.
        Toaster.show(getActivity(), e, getString(R.string.network_error));
    }
}
