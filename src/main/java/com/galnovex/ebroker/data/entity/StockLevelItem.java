/*
 * Gson-mapped stock unit row. Most flags and prices are strings as received, with currency codes
 * and currency ids kept apart for sales, lease and management charges; area is a float and the two
 * times are longs.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StockLevelItem implements Serializable {
    @SerializedName("unitId")
    public String unitId;

    @SerializedName("unitName")
    public String unitName;

    @SerializedName("floorName")
    public String floorName;

    /**
     * A float, so an area with more digits than a float holds is rounded when read.
     */
    @SerializedName("unitArea")
    public float unitArea;

    /**
     * Yn flags stay strings, so callers compare text rather than booleans.
     */
    @SerializedName("salesYn")
    public String salesYn;

    @SerializedName("leaseYn")
    public String leaseYn;

    @SerializedName("askingRent")
    public String askingRent;

    @SerializedName("salesCurrency")
    public String salesCurrency;

    @SerializedName("askingSalePrice")
    public String askingSalePrice;

    @SerializedName("available")
    public String available;

    @SerializedName("replacementYn")
    public String replacementYn;

    @SerializedName("subLetYn")
    public String subLetYn;

    /**
     * Read from the key subDivisbleYn exactly as spelled.
     */
    @SerializedName("subDivisbleYn")
    public String subDivisbleYn;

    @SerializedName("acMgtTypeId")
    public String acMgtTypeId;

    @SerializedName("virtualUnit")
    public String virtualUnit;

    @SerializedName("mgtCharge")
    public String mgtCharge;

    @SerializedName("mgtCurrency")
    public String mgtCurrency;

    @SerializedName("leaseCurrency")
    public String leaseCurrency;

    @SerializedName("collectionId")
    public String collectionId;

    @SerializedName("mgtCurrId")
    public String mgtCurrId;

    @SerializedName("leaseCurrId")
    public String leaseCurrId;

    @SerializedName("salesCurrId")
    public String salesCurrId;

    @SerializedName("availability")
    public String availability;

    /**
     * A primitive long stays 0 when the key is absent, so 0 here means no time was sent.
     */
    @SerializedName("modifyTime")
    public long modifyTime;

    /**
     * Also 0 when the key is absent.
     */
    @SerializedName("availabilityTime")
    public long availabilityTime;

    @SerializedName("buildingName")
    public String buildingName;
    /**
     * A primitive int, 0 when the key is absent.
     */
    @SerializedName("stockType")
    public int stockType;

    @SerializedName("stockHKID")
    public String stockHKID;

    @SerializedName("areaType")
    public String areaType;

    @SerializedName("managementFeeType")
    public String managementFeeType;
}
