/*
 * Gson-mapped payload with three summary totals held as strings and two entry lists. map1s holds
 * Item and map2s holds Item2. Both entry types carry lng and lat as strings, so coordinates must
 * be parsed before any numeric use. Each list is null when its key is absent.
 */
package com.galnovex.ebroker.data.info;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OSGMapInfo {

    @SerializedName("projectTotalCount")
    public String projectTotalCount;
    @SerializedName("clientCount")
    public String clientCount;
    @SerializedName("stockTotalCount")
    public String stockTotalCount;
    @SerializedName("map2s")
    public List<Item2> map2s;
    @SerializedName("map1s")
    public List<Item> map1s;

    /**
     * A non-static inner class. id is its only boxed number, so it reads null, not 0, when the key
     * is missing, while count stays a string.
     */
    public class Item {

        @SerializedName("id")
        public Integer id;
        @SerializedName("name")
        public String name;
        @SerializedName("lng")
        public String lng;
        @SerializedName("count")
        public String count;
        @SerializedName("lat")
        public String lat;
    }


    /**
     * A fuller entry than Item, with district, address, image, budId and a price pair. Every field
     * is a string, and absent keys leave null.
     */
    public class Item2 {

        @SerializedName("district")
        public String district;
        @SerializedName("rental_prices")
        public String rental_prices;
        @SerializedName("address")
        public String address;
        @SerializedName("image")
        public String image;
        @SerializedName("rentingCount")
        public String rentingCount;
        @SerializedName("lng")
        public String lng;
        @SerializedName("lat")
        public String lat;
        @SerializedName("name")
        public String name;
        @SerializedName("db_source")
        public String db_source;
        @SerializedName("budId")
        public String budId;
        @SerializedName("rental_prices_to")
        public String rental_prices_to;
    }
}
