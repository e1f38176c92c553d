/*
 * Gson-mapped code entry with its CodeMaster type and text fields.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TypeItem implements Serializable {
    @SerializedName("id")
    public String id;

    @SerializedName("type")
    public CodeMaster type;

    @SerializedName("codeId")
    public String codeId;

    @SerializedName("codeValue")
    public String codeValue;

    @SerializedName("display")
    public String display;

    @SerializedName("description")
    public String description;

    @SerializedName("codeName")
    public String codeName;

    @SerializedName("valueOrNameEn")
    public String valueOrNameEn;

    @SerializedName("version")
    public String version;

    /**
     * No SerializedName; Gson still fills it from a monthValue key if present, and otherwise it
     * stays null.
     */
    public String monthValue;
}
