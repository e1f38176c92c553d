/*
 * Serializable Gson model for one element of LandlordInfomation.landlordOwnerList: building,
 * floor, unit, company and general phone, all Strings.
 */
package com.galnovex.ebroker.data.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 类名：LandlordOwnerInfo
 */
public class LandlordOwnerInfo implements Serializable {

    /**
     * Every key carries the landlordOwner prefix, so the JSON must use the prefixed names.
     */
    @SerializedName("landlordOwnerBuilding")
    public String landlordOwnerBuilding;
    @SerializedName("landlordOwnerFloorName")
    public String landlordOwnerFloorName;
    @SerializedName("landlordOwnerUnitName")
    public String landlordOwnerUnitName;
    @SerializedName("landlordOwnerCompanyName")
    public String landlordOwnerCompanyName;
    @SerializedName("landlordOwnerGeneralTel")
    public String landlordOwnerGeneralTel;

}
