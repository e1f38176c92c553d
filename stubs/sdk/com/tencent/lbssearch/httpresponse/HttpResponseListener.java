// Stand-in for the Tencent location-search SDK (not served by any registry here): lets the app's code run; it has no server.
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T extends BaseObject> {
    void onSuccess(int statusCode, T object);

    void onFailure(int statusCode, String message, Throwable throwable);
}
