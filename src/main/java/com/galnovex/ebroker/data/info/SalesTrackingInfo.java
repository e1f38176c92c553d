/*
 * Gson-mapped bundle for one customerId. The salesTracking and sameCompany lists both hold
 * SalesTrackingItem, alongside a remark string. Its two primitive int fields read 0 when their
 * keys are absent, and the lists read null.
 */
package com.galnovex.ebroker.data.info;

import com.galnovex.ebroker.data.entity.SalesTrackingItem;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SalesTrackingInfo implements Serializable {


    @SerializedName("salesRemark")
    public String salesRemark;
    @SerializedName("haveMoreSameCompany")
    public int haveMoreSameCompany;
    @SerializedName("haveMoreSalesTracking")
    public int haveMoreSalesTracking;
    @SerializedName("customerId")
    public String customerId;
    @SerializedName("salesTracking")
    public List<SalesTrackingItem> salesTracking;
    @SerializedName("sameCompany")
    public List<SalesTrackingItem> sameCompany;

}
