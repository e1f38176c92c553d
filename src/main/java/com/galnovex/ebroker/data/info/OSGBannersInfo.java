/*
 * Serializable Gson model for one banner entry with all fields as Strings; only budId uses a
 * camelCase key, and the other keys are lowercase, some with underscores.
 */
package com.galnovex.ebroker.data.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 类名：OSGBannersInfo
 */
public class OSGBannersInfo implements Serializable {

    @SerializedName("city_code")
    public String city_code;
    @SerializedName("create_by")
    public String create_by;
    @SerializedName("create_time")
    public String create_time;
    @SerializedName("db_source")
    public String db_source;
    /**
     * Deletion marker stored as a String; compare its text.
     */
    @SerializedName("deleted")
    public String deleted;

    @SerializedName("id")
    public String id;

    @SerializedName("img_url")
    public String img_url;

    @SerializedName("name")
    public String name;

    @SerializedName("remark")
    public String remark;

    /**
     * The sort order is text, so comparing values as Strings puts "10" before "9"; parse to a
     * number before ordering.
     */
    @SerializedName("sort")
    public String sort;

    @SerializedName("status")
    public String status;

    @SerializedName("type")
    public String type;

    @SerializedName("update_by")
    public String update_by;
    @SerializedName("update_time")
    public String update_time;
    @SerializedName("url")
    public String url;
    @SerializedName("budId")
    public String budId;

}
