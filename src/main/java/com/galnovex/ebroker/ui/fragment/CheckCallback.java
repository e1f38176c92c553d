/*
 * Receives the TypeItem chosen in each of three filters: sale, price and area.
 */
package com.galnovex.ebroker.ui.fragment;

import com.galnovex.ebroker.data.entity.TypeItem;

public interface CheckCallback {

    void onSaleChecked(TypeItem item);

    void onPriceChecked(TypeItem item);

    void onAreaChecked(TypeItem item);
}
