/*
 * Fixed city name and numeric-string city id, shared as interface constants.
 */
package com.galnovex.ebroker.data.type;

public interface City {


    String city = "香港特别行政区HongKong";

    String cityId = "810000";

}
