/*
 * Serializable district group: an id, disId and name, plus a child list of Item entries that each
 * hold their own disId and districtName.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DistrictItem implements Serializable {


    @SerializedName("id")
    public String id;
    @SerializedName("disId")
    public String disId;
    @SerializedName("name")
    public String name;
    @SerializedName("child")
    public List<Item> child;

    /**
     * Item is static, so it can be built without a DistrictItem.
     */
    public static class Item implements Serializable {
        @SerializedName("disId")
        public String disId;
        @SerializedName("districtName")
        public String districtName;
    }


}
