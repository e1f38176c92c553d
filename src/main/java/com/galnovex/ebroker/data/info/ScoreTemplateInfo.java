/*
 * Gson-mapped score template with Integer id, isDeleted and isEnabled, each null when missing.
 */
package com.galnovex.ebroker.data.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScoreTemplateInfo implements Serializable {

    /**
     * A boxed Boolean that starts false and has no key annotation.
     */
    public Boolean isCheck=false;


    @SerializedName("name")
    public String name;
    @SerializedName("isDeleted")
    public Integer isDeleted;
    @SerializedName("id")
    public Integer id;
    @SerializedName("isEnabled")
    public Integer isEnabled;
}
