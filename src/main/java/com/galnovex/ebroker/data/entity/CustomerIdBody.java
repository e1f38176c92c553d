/*
 * Paged request for one customer; pageSize defaults to 10, dbSource to "HK", and pageNum to 0
 * unless set.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class CustomerIdBody extends RequestBody {

    @SerializedName("customerId")
    public String customerId;
    @SerializedName("pageNum")
    public int pageNum;
    @SerializedName("pageSize")
    public int pageSize = 10;
    @SerializedName("dbSource")
    public String dbSource = "HK";
}
