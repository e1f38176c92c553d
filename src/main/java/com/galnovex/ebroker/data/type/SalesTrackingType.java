/*
 * Two string codes: "1" for SalesTracking and "2" for SameCompanyName.
 */
package com.galnovex.ebroker.data.type;

public interface SalesTrackingType {

    String SalesTracking = "1",

    SameCompanyName = "2";

}
