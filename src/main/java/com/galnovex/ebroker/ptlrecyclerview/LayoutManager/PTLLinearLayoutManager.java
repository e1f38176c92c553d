package com.galnovex.ebroker.ptlrecyclerview.LayoutManager;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager that needs no Context, for lists built inside adapters.
 */
public class PTLLinearLayoutManager extends LinearLayoutManager {

    /**
     * orientation is RecyclerView.VERTICAL or RecyclerView.HORIZONTAL. LinearLayoutManager does
     * not use the context it is given, so none is passed.
     */
    public PTLLinearLayoutManager(int orientation) {
        super(null, orientation, false);
    }
}
