/*
 * Serializable, Gson-mapped description of one stock unit: identifiers, availability flags, areas,
 * management fee, asking rent and sale price with their currencies, and the building and floor it
 * sits on. Most values are kept as strings exactly as sent. Only the availability times are longs
 * and unitArea a float, so missing keys leave those at zero.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CollectionsStockItem implements Serializable {

    @SerializedName("virtualUnit")
    public String virtualUnit;
    @SerializedName("virtual")
    public String virtual;
    /**
     * virtual and vitual are two separate JSON keys, each bound to its own field, and neither is
     * filled from the other.
     */
    @SerializedName("vitual")
    public String vitual;
    @SerializedName("unitId")
    public String unitId;
    @SerializedName("unitName")
    public String unitName;
    @SerializedName("collectionId")
    public String collectionId;

    @SerializedName("budId")
    public String budId;

    @SerializedName("stoId")
    public String stoId;

    @SerializedName("available")
    public String available;
    /**
     * The Yn flags are strings, so callers compare text rather than booleans.
     */
    @SerializedName("leaseYn")
    public String leaseYn;

    @SerializedName("salesYn")
    public String salesYn;
    @SerializedName("subLetYn")
    public String subLetYn;

    @SerializedName("replacementYn")
    public String replacementYn;

    @SerializedName("availabilityDate")
    public long availabilityDate;

    @SerializedName("availabilityTime")
    public long availabilityTime;


    @SerializedName("areaType")
    public String areaType;

    @SerializedName("area")
    public String area;
    @SerializedName("area2")
    public String area2;


    /**
     * unitArea is numeric, unlike area and area2, which stay strings.
     */
    @SerializedName("unitArea")
    public float unitArea;

    @SerializedName("mgtType")
    public String mgtType;



    @SerializedName("mgtCurrId") // 管理费货币id
    public String mgtCurrId;

    @SerializedName("acMgtTypeId") // 管理费及租金类型
    public String acMgtTypeId;

    @SerializedName("mgtCurrency") // 管理费货币
    public String mgtCurrency;
    @SerializedName("mgtCharge") // 管理费价格
    public String mgtCharge;
    @SerializedName("managementFeeType")
    public String managementFeeType;

    @SerializedName("leaseCurrId")
    public String leaseCurrId;
    @SerializedName("salesCurrId")
    public String salesCurrId;
    @SerializedName("leaseCurrency")
    public String leaseCurrency ;
    @SerializedName("salesCurrency")
    public String salesCurrency;
    @SerializedName("askingSalePrice") // 放盘售价
    public String askingSalePrice;

    @SerializedName("askingRent") // 放盘租价
    public String askingRent;
    /**
     * rentCurrency and saleCurrency are keys distinct from leaseCurrency and salesCurrency, and
     * Gson fills whichever ones the JSON contains.
     */
    @SerializedName("rentCurrency")
    public String rentCurrency;

    @SerializedName("unit")
    public String unit;

    @SerializedName("saleCurrency")
    public String saleCurrency;


    @SerializedName("buildingName")
    public String buildingName;
    @SerializedName("floor") // 楼层名称
    public String floor;
    /**
     * floor and floorName are separate JSON keys mapped independently.
     */
    @SerializedName("floorName") // 楼层名称
    public String floorName;

}
