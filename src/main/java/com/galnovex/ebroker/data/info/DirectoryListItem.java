/*
 * Serializable Gson model for one directory entry: id, file name, creator and creation time, all
 * as Strings.
 */
package com.galnovex.ebroker.data.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 类名：DirectoryListItem
 */
public class DirectoryListItem implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("fileName")
    public String fileName;
    @SerializedName("createBy")
    public String createBy;
    @SerializedName("createTime")
    public String createTime;

}
