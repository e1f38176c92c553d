/*
 * Gson-mapped record for one building entry. Each annotated field reads the JSON key spelled the
 * same way. Every value arrives as a string, counts and prices included, so callers parse them
 * themselves. An absent key leaves null.
 */
package com.galnovex.ebroker.data.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OSGBuildingsInfo implements Serializable {

    /**
     * Has no key annotation and starts false on each new instance. Under Gson's default naming it
     * would only change if the JSON carried a key spelled isCheck.
     */
    public boolean isCheck = false;


    @SerializedName("collection_time")
    public String collection_time;
    @SerializedName("address3_CN")
    public String address3_CN;
    @SerializedName("db_source")
    public String db_source;
    @SerializedName("address4_cn")
    public String address4_cn;
    @SerializedName("cid")
    public String cid;
    /**
     * A string, not a number, so a missing count is null rather than 0.
     */
    @SerializedName("renting_stock_count")
    public String renting_stock_count;
    @SerializedName("rentalRangeUnit")
    public String rentalRangeUnit;
    @SerializedName("bud_id")
    public String bud_id;
    @SerializedName("phone")
    public String phone;
    @SerializedName("customerNames")
    public String customerNames;
    @SerializedName("building_name_cn")
    public String building_name_cn;
    @SerializedName("rental_prices")
    public String rental_prices;
    @SerializedName("building_name")
    public String building_name;
    @SerializedName("image")
    public String image;
    @SerializedName("choose")
    public String choose;
    /**
     * Read independently of rental_prices, and nothing here checks that the two form an ordered
     * range.
     */
    @SerializedName("rental_prices_to")
    public String rental_prices_to;
    /**
     * Null when the key is absent; each element is mapped through BusinessContactsInfo's own
     * fields.
     */
    @SerializedName("businessContacts")
    public List<BusinessContactsInfo> businessContacts;

}
