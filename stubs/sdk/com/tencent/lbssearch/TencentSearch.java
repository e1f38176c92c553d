// Stand-in for the Tencent location-search SDK (not served by any registry here): lets the app's code run; it has no server.
package com.tencent.lbssearch;

import android.content.Context;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Address2GeoParam;
import com.tencent.lbssearch.object.result.Address2GeoResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/**
 * There is no geocoding server: address2geo looks the address up in a small gazetteer of its own
 * (the cities the app's server stand-in knows, by Chinese and English name) and answers at once,
 * with onFailure where no place's name is in the address.
 */
public class TencentSearch {
    /** Status code passed to onFailure when no place is known for an address. */
    private static final int NOT_FOUND = 404;

    /** Name, other name, latitude, longitude. */
    private static final Object[][] PLACES = {
            {"上海", "Shanghai", 31.2304, 121.4737},
            {"北京", "Beijing", 39.9042, 116.4074},
            {"广州", "Guangzhou", 23.1291, 113.2644},
            {"苏州", "Suzhou", 31.2989, 120.5853},
            {"香港", "Hong Kong", 22.2793, 114.1628},
    };

    private final Context context;

    public TencentSearch(Context context) {
        this.context = context;
    }

    public void address2geo(Address2GeoParam param, HttpResponseListener<BaseObject> listener) {
        String address = param.address().replace(" ", "").toLowerCase();
        for (Object[] place : PLACES) {
            if (address.contains((String) place[0])
                    || address.contains(((String) place[1]).replace(" ", "").toLowerCase())) {
                Address2GeoResultObject answer = new Address2GeoResultObject();
                answer.result = new Address2GeoResultObject.Address2GeoResult();
                answer.result.latLng = new LatLng((Double) place[2], (Double) place[3]);
                listener.onSuccess(200, answer);
                return;
            }
        }
        listener.onFailure(NOT_FOUND, "no place known for " + param.address(), null);
    }
}
