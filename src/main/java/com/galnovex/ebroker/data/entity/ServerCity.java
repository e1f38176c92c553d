/*
 * City record from the server; JSON keys typeId and codeName map to type and name, and parent is
 * kept as a string.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServerCity implements Serializable{
    @SerializedName("id")
    public String id;

    @SerializedName("typeId")
    public String type;

    @SerializedName("codeName")
    public String name;

    @SerializedName("parent")
    public String parent;

}
