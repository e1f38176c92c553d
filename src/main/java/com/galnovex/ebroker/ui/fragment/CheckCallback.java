package com.galnovex.ebroker.ui.fragment;

import com.galnovex.ebroker.data.entity.TypeItem;

/**
 * Notified with the TypeItem chosen for sale, price or area.
 */
public interface CheckCallback {

    void onSaleChecked(TypeItem up);

    void onPriceChecked(TypeItem up);

    void onAreaChecked(TypeItem up);
}
