package com.galnovex.ebroker.util.dataset;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A recycler row showing a ResourceLoadingIndicator's view.
 */
public class LoadingViewHolder extends RecyclerView.ViewHolder {

    public LoadingViewHolder(ResourceLoadingIndicator indicator) {
        super(indicator.getView());
    }

    /**
     * Builds a new indicator inflated against parent, so the row gets the recycler's layout params.
     */
    public static LoadingViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        return new LoadingViewHolder(new ResourceLoadingIndicator(inflater, parent));
    }
}
