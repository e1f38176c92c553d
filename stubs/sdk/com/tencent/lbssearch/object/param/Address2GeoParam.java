// Stand-in for the Tencent location-search SDK (not served by any registry here): lets the app's code run; it has no server.
package com.tencent.lbssearch.object.param;

/** The address to look up and the region to look in. */
public class Address2GeoParam {
    private final String address;
    private String region;

    public Address2GeoParam(String address) {
        this.address = address;
    }

    public String address() {
        return address;
    }

    public Address2GeoParam region(String region) {
        this.region = region;
        return this;
    }
}
