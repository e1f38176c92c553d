/*
 * Gson-mapped tag with a primitive int id, which reads 0 when missing, and a name.
 */
package com.galnovex.ebroker.data.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TagInfo implements Serializable{

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;



}
