/*
 * Serializable Gson model for one building's details: identity, location, price ranges, address
 * lines, specifications, photos and contact data. Almost every field is a String, including areas,
 * floor counts and fees, so numeric use needs parsing. The exceptions are lot and lat, which are
 * primitive doubles, and images, which is a list.
 */
package com.galnovex.ebroker.data.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HKBuildingInfo implements Serializable {



    @SerializedName("budId")
    public String budId;

    @SerializedName("buildingName")
    public String buildingName;

    @SerializedName("shortName")
    public String shortName;

    @SerializedName("type")
    public String type;

    @SerializedName("range")
    public String range;

    /**
     * Primitive double, so a missing key yields 0.0, the same as a real zero value; lat below
     * behaves the same way.
     */
    @SerializedName("lot")
    public double lot;

    @SerializedName("lat")
    public double lat;

    /**
     * The sale range is split into salesFrom and salesTo, and the rent range into rentalPrices and
     * rentalPricesTo; each end may be null independently.
     */
    @SerializedName("salesFrom")
    public String salesFrom;

    @SerializedName("salesTo")
    public String salesTo;

    @SerializedName("rentalPrices")
    public String rentalPrices;

    @SerializedName("rentalPricesTo")
    public String rentalPricesTo;

    @SerializedName("cityPriceUnit")
    public String cityPriceUnit;

    @SerializedName("areaType")
    public String areaType;

    /**
     * Floor count and typical floor area are text, so sorting them as Strings puts "10" before
     * "9".
     */
    @SerializedName("storey")
    public String storey;

    @SerializedName("typicalFloorArea")
    public String typicalFloorArea;

    /**
     * address1 to address4 arrive under separate keys and are not combined here.
     */
    @SerializedName("address1")
    public String address1;

    @SerializedName("address2")
    public String address2;

    @SerializedName("address3")
    public String address3;

    @SerializedName("address4")
    public String address4;

    @SerializedName("telProv")
    public String telProv;

    @SerializedName("landlordNames")
    public String landlordNames;

    @SerializedName("majorTenants")
    public String majorTenants;

    @SerializedName("managementFee")
    public String managementFee;

    @SerializedName("access")
    public String access;

    @SerializedName("developer")
    public String developer;

    @SerializedName("totalGfa")
    public String totalGfa;

    @SerializedName("netCeilingHeight")
    public String netCeilingHeight;

    @SerializedName("completionDate")
    public String completionDate;

    @SerializedName("floorLoading")
    public String floorLoading;

    @SerializedName("falseCeiling")
    public String falseCeiling;

    @SerializedName("flooring")
    public String flooring;

    @SerializedName("propertyManagement")
    public String propertyManagement;

    @SerializedName("amenities")
    public String amenities;

    @SerializedName("nearbyHotels")
    public String nearbyHotels;

    @SerializedName("url360degrees")
    public String url360degrees;

    @SerializedName("saleType")
    public String saleType;

    /**
     * The single photo fields hold one String each, while images below holds a list of Strings.
     */
    @SerializedName("buildingPhoto")
    public String buildingPhoto;

    @SerializedName("mapPhoto")
    public String mapPhoto;

    @SerializedName("planPhoto")
    public String planPhoto;

    @SerializedName("images")
    public List<String> images;

    /**
     * String here but Integer in GeneralInfo, so the same collection id needs converting between
     * the two models.
     */
    @SerializedName("collectionId")
    public String collectionId;

    @SerializedName("acRemark")
    public String acRemark;

    @SerializedName("grade")
    public String grade;

    @SerializedName("centralAcSupply")
    public String centralAcSupply;

    @SerializedName("privateQuantity")
    public String privateQuantity;

    @SerializedName("chilledWaterCharges")
    public String chilledWaterCharges;

    @SerializedName("liftPasQua")
    public String liftPasQua;

    @SerializedName("liftCargoQua")
    public String liftCargoQua;

    /**
     * The key is case-sensitive, so its mixed capitals must match the JSON exactly.
     */
    @SerializedName("pFixMRent")
    public String pFixMRent;

    @SerializedName("ibjId")
    public String ibjId;

    @SerializedName("hvacSystemName")
    public String hvacSystemName;

    @SerializedName("createDate")
    public String createDate;

    @SerializedName("customerId")
    public String customerId;

    /**
     * Same key as in BusinessContactsInfo; both store it as a String.
     */
    @SerializedName("dbSource")
    public String dbSource;

    @SerializedName("efficiencyRatio")
    public String efficiencyRatio;

    @SerializedName("ownership")
    public String ownership;

    @SerializedName("specification")
    public String specification;
}
