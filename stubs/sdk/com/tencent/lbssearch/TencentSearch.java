// Stand-in for the Tencent location-search SDK (not served by any registry here): lets the app's code run; it has no server.
package com.tencent.lbssearch;

import android.content.Context;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Address2GeoParam;

/** There is no geocoding server: every request is answered at once with onFailure. */
public class TencentSearch {
    /** Status code passed to onFailure when a request cannot be served. */
    private static final int NO_SERVICE = -1;

    private final Context context;

    public TencentSearch(Context context) {
        this.context = context;
    }

    public void address2geo(Address2GeoParam param, HttpResponseListener<BaseObject> listener) {
        listener.onFailure(NO_SERVICE, "no geocoding service in this build", null);
    }
}
