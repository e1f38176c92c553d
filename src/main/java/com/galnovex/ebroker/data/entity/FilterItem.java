/*
 * Serializable filter group: a type string and a list of static Item options, each with an id and
 * a name.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FilterItem implements Serializable {


    @SerializedName("type")
    public String type;

    @SerializedName("list")
    public List<Item> list;

    public static  class Item implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
    }


}
