/*
 * Serializable Gson model for one contact person, used as the list element in GeneralInfo,
 * LandlordInfomation and LandlordInfomationHistory.
 */
package com.galnovex.ebroker.data.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 类名：ContactInfo
 */
public class ContactInfo implements Serializable {

    @SerializedName("contactName")
    public String contactName;
    @SerializedName("position")
    public String position;
    @SerializedName("contactTel")
    public String contactTel;
    @SerializedName("contactMobile")
    public String contactMobile;
    /**
     * Primary marker held as a String, so callers compare its text; a missing key leaves it null.
     */
    @SerializedName("primary")
    public String primary;
    @SerializedName("email")
    public String email;
    @SerializedName("department")
    public String department;

}
