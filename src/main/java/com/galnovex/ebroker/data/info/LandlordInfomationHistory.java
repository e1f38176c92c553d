/*
 * Serializable Gson model for one past owner of a unit: location, company, phone, a five-part
 * mailing address, a date string and the owner's contacts.
 */
package com.galnovex.ebroker.data.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Data container of Landlord Information
 *
 */

@SuppressWarnings("unused")
public class LandlordInfomationHistory implements Serializable {

    // customerId
    @SerializedName("customerId")
    public String customerId;


    @SerializedName("buildingName")
    public String buildingName;

    @SerializedName("floorName")
    public String floorName;



    @SerializedName("unitName")
    public String unitName;



    /**
     * The company is held under companyName, not customerName as in LandlordInfomation.
     */
    @SerializedName("companyName")
    public String companyName;

    @SerializedName("generalTel")
    public String generalTel;

    @SerializedName("mailingAddress1")
    public String mailingAddress1;

    @SerializedName("mailingAddress2")
    public String mailingAddress2;

    @SerializedName("mailingAddress3")
    public String mailingAddress3;

    @SerializedName("mailingAddress4")
    public String mailingAddress4;

    @SerializedName("mailingAddress5")
    public String mailingAddress5;

    @SerializedName("mailingCompanyName")
    public String mailingCompanyName;



    /**
     * Date kept as unparsed text.
     */
    @SerializedName("date")
    public String date;

    /**
     * Reuses ContactInfo under the key ownerContactList rather than contactList; null when absent.
     */
    @SerializedName("ownerContactList")
    public List<ContactInfo> ownerContactList;


}
