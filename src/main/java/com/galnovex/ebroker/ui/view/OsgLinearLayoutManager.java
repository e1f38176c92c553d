package com.galnovex.ebroker.ui.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list layout for the OSG pull-to-load lists. It is built without a Context, like the
 * other layout managers handed to AutoLoadRecyclerView; LinearLayoutManager does not read it.
 */
public class OsgLinearLayoutManager extends LinearLayoutManager {

    public OsgLinearLayoutManager() {
        super(null, RecyclerView.VERTICAL, false);
    }
}
