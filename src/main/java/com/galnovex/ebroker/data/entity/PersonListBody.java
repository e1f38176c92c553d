/*
 * Request body whose only field, businessState, filters the list by state code.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class PersonListBody extends RequestBody {
    @SerializedName("businessState")
    public String businessState;//    WA：代办     DA：处理中   WC：待确认
}
