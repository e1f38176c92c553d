/*
 * Body for saveTakeLookBuilding with id, planTime and remark all as strings, whereas
 * SaveTakeLookPlanBody sends planTime as a Long.
 */
package com.galnovex.ebroker.data.body;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaveTakeLookBuildingBody implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("planTime")
    public String planTime;
    @SerializedName("remark")
    public String remark;
}
