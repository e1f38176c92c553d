/*
 * Base for list fragments that show a vertical recycler layout: it supplies that layout, colors
 * the swipe-refresh spinner from a resource array, and reports load failures with a toast.
 */
package com.galnovex.ebroker.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.dataset.DataSetLoadAction;

public abstract class DataSetRecyclerFragment<E> extends AbsDataSetRecyclerFragment<E> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ml_item_recycler_vertical, container, false);
    }

    @Override
    protected void configureSwipe(SwipeRefreshLayout swipe) {
        super.configureSwipe(swipe);
        swipe.setColorSchemeColors(swipe.getResources().getIntArray(R.array.ml_swipe_refresh_colors));
    }

    @Override
    protected void showError(DataSetLoadAction action, Exception error) {
        Toaster.show(getActivity(), error, getString(R.string.network_error));
    }

}
