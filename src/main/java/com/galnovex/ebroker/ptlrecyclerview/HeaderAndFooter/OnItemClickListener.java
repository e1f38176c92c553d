package com.galnovex.ebroker.ptlrecyclerview.HeaderAndFooter;

/**
 * Row clicks of an AutoLoadRecyclerView. The footer row is never reported.
 */
public interface OnItemClickListener {

    /**
     * position is the row's position in the adapter that was set on the view.
     */
    void OnItemClick(int position);
}
