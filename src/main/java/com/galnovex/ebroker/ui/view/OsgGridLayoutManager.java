package com.galnovex.ebroker.ui.view;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Vertical grid layout with spanCount columns for the OSG pull-to-load lists. It is built without
 * a Context, like the other layout managers handed to AutoLoadRecyclerView; GridLayoutManager
 * does not read it.
 */
public class OsgGridLayoutManager extends GridLayoutManager {

    public OsgGridLayoutManager(int spanCount) {
        super(null, spanCount);
    }
}
