/*
 * Gson model of a city or district code entry; its snake_case field names match the JSON keys one
 * for one.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class OSGDistrict {

    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public String type;  //0:city,1:district
    @SerializedName("code_id")
    public String code_id;
    @SerializedName("code_name")
    public String code_name;
    @SerializedName("code_value")
    public String code_value;
}
