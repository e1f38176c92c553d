/*
 * Serializable, Gson-mapped entry tying a company to a building and collection, with the ids
 * budId, stoId and comId and a lease expiry read as a long.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CollectionsCompanyItem implements Serializable {
    @SerializedName("companyName")
    public String companyName;

    @SerializedName("buildingName")
    public String buildingName;


    @SerializedName("collectionId")
    public String collectionId;

    @SerializedName("budId")
    public String budId;

    @SerializedName("stoId")
    public String stoId;

    @SerializedName("comId")
    public String comId;

    @SerializedName("nameOrMobile")
    public String nameOrMobile;
    /**
     * leaseExpiryDate is a numeric long, not a date string, and an absent key leaves it at 0.
     */
    @SerializedName("leaseExpiryDate")
    public long leaseExpiryDate;

    @SerializedName("saleRemark")
    public String saleRemark;

}
