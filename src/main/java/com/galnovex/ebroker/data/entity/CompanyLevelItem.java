/*
 * Serializable, Gson-mapped row describing a customer company's contact, building, unit, area and
 * lease expiry. The expiry is a long and everything else stays text.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompanyLevelItem implements Serializable {

    @SerializedName("customerId")
    public String customerId;

    @SerializedName("contactName")
    public String contactName;

    @SerializedName("customerName")
    public String customerName;
    /**
     * The field contacTel reads the JSON key contactTel.
     */
    @SerializedName("contactTel")
    public String contacTel;

    @SerializedName("buildingName")
    public String buildingName;

    @SerializedName("expiryDateSource")
    public String expiryDateSource;

    @SerializedName("remark")
    public String remark;

    @SerializedName("leaseExpiryDate")
    public long leaseExpiryDate;

    @SerializedName("area")
    public String area;
    /**
     * The field floor reads the JSON key floorName.
     */
    @SerializedName("floorName")
    public String floor;
    @SerializedName("areaType")
    public String areaType;

    @SerializedName("unitName")
    public String unitName;

    /**
     * virtual is kept as a string, as sent.
     */
    @SerializedName("virtual")
    public String virtual;

}
