/*
 * Request body for saveTakeLookPlan that holds client details, plan and meeting times as Long
 * values, and a nested list of buildings. Gson writes each field under its @SerializedName key.
 * Every field is a boxed or reference type, so any field left null is omitted from the JSON under
 * Gson's default settings.
 */
package com.galnovex.ebroker.data.body;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SaveTakeLookPlanBody implements Serializable {

    @SerializedName("clientName")
    public String clientName;
    @SerializedName("company")
    public String company;
    @SerializedName("id")
    public Integer id;
    @SerializedName("phone")
    public String phone;
    @SerializedName("planAgentName")
    public String planAgentName;
    @SerializedName("planTime")
    public Long planTime;
    @SerializedName("remark")
    public String remark;
    @SerializedName("takeLookBuildings")
    public List<TakeLookBuildings> takeLookBuildings;
    @SerializedName("togetherAddress")
    public String togetherAddress;
    @SerializedName("togetherTime")
    public Long togetherTime;

    /**
     * One entry of takeLookBuildings, giving a buildingId together with its dbSource and
     * buildingNameCn.
     */
    public static class TakeLookBuildings implements Serializable {

        @SerializedName("buildingId")
        public String buildingId;
        @SerializedName("buildingNameCn")
        public String buildingNameCn;
        @SerializedName("dbSource")
        public String dbSource;
    }
}
