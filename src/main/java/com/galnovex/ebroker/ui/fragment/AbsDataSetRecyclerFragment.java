/*
 * Drives paged loading of a RecyclerView by tying a DataSetRecyclerUiController to a
 * DataSetLoaderPresenter. The setup matches the ListView base: the controller is built and
 * configured in onViewCreated and given to the lazily created presenter, and it is taken back and
 * destroyed in onDestroyView. The inner UiController forwards layout manager creation, adapter
 * creation, swipe styling, scroll to end, refresh and errors to fragment methods. Subclasses must
 * supply the view, the adapter and the error handling. The layout manager and swipe styling have
 * overridable defaults.
 */
package com.galnovex.ebroker.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galnovex.ebroker.util.dataset.DataSetLoadAction;
import com.galnovex.ebroker.util.dataset.DataSetLoaderPresenter;
import com.galnovex.ebroker.util.dataset.DataSetRecyclerAdapter;
import com.galnovex.ebroker.util.dataset.DataSetRecyclerUiController;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public abstract class AbsDataSetRecyclerFragment<E> extends BaseFragment {
    /**
     * Loader id that the default createPresenter gives to DataSetLoaderPresenter.
     */
    protected final static int LOAD_ITEMS = 1;

    private DataSetLoaderPresenter<E> presenter;
    /**
     * Non-null only between onViewCreated and onDestroyView; recyclerView() returns null outside
     * that window.
     */
    protected DataSetRecyclerUiController<E> uiController;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // configure() runs before onTakeUi, so the presenter receives a fully set up controller.
        uiController = createUiController(view);
        uiController.configure();
        presenter().onTakeUi(getActivity(), getLoaderManager(), uiController);
    }

    @Nullable
    public RecyclerView recyclerView() {
        if (uiController != null) return uiController.getRecyclerView();
        return null;
    }

    @Override
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Vertical linear layout by default; override to change how the controller lays out rows.
     */
    protected LinearLayoutManager createLinearLayoutManager(RecyclerView rv) {
        return new LinearLayoutManager(rv.getContext());
    }

    protected abstract DataSetRecyclerAdapter<E> createDataSetAdapter(RecyclerView rv);

    /**
     * Abstract here, unlike the ListView base, so each subclass chooses how load failures are
     * shown.
     */
    protected abstract void showError(DataSetLoadAction action, Exception e);

    protected class UiController extends DataSetRecyclerUiController<E> {

        protected UiController(View rootView) {
            super(rootView);
        }

        ///////////////////////////////////////////////////////////////////////////
        // implement
        ///////////////////////////////////////////////////////////////////////////

        @Override
        protected void configureSwipe(SwipeRefreshLayout swipe) {
            // The base styling runs first and the fragment hook last, so the fragment's settings
            // are applied on top.
            super.configureSwipe(swipe);
            AbsDataSetRecyclerFragment.this.configureSwipe(swipe);
        }

        @Override
        protected LinearLayoutManager createLinearLayoutManager(RecyclerView rv) {
            return AbsDataSetRecyclerFragment.this.createLinearLayoutManager(rv);
        }

        @Override
        protected DataSetRecyclerAdapter<E> createDataSetAdapter(RecyclerView recyclerView) {
            return AbsDataSetRecyclerFragment.this.createDataSetAdapter(recyclerView);
        }

        @Override
        protected void onScrolledToLast() {
            // Reaching the last item requests the next page via onLoadMoreDataSet.
            AbsDataSetRecyclerFragment.this.onLoadMoreDataSet();
        }

        @Override
        protected void showError(DataSetLoadAction action, Exception e) {
            AbsDataSetRecyclerFragment.this.showError(action, e);
        }

        @Override
        public void onRefresh() {
            // A pull-to-refresh gesture reloads the data set through onRefreshDataSet.
            AbsDataSetRecyclerFragment.this.onRefreshDataSet();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // life cycle
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        // The presenter resumes after super.onResume and inside the instrumentation pair, matching
        // the ListView base.
        super.onResume();
        presenter().onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onPause() {
        // The presenter pauses before the fragment itself pauses.
        presenter().onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The presenter lets go of the controller before the controller is destroyed. The field is
        // then cleared so the next onViewCreated creates a new controller.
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
        // Override for a different loader id; presenter() calls this at most once per instance.
        return new DataSetLoaderPresenter<>(LOAD_ITEMS);
    }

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

    protected DataSetRecyclerUiController<E> createUiController(View rootView) {
        // The default controller forwards every callback to this fragment.
        return new UiController(rootView);
    }

    /**
     * Empty by default, so only the base controller's swipe styling applies.
     */
    protected void configureSwipe(SwipeRefreshLayout swipeRefreshLayout) {
    }

    ///////////////////////////////////////////////////////////////////////////
    // listener
    ///////////////////////////////////////////////////////////////////////////

    protected void onLoadMoreDataSet() {
        // Asks the presenter for the next page.
        presenter().loadMore();
    }

    protected void onRefreshDataSet() {
        // Asks the presenter to load again from the first page.
        presenter().reload();
    }

}
