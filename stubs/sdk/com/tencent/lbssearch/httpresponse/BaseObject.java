// Stand-in for the Tencent location-search SDK (not served by any registry here): lets the app's code run; it has no server.
package com.tencent.lbssearch.httpresponse;

/** Base type of a search answer. */
public class BaseObject {
}
