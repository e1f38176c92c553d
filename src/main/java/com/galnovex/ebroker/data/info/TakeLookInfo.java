/*
 * Gson-mapped visit plan made of header fields plus a takeLookBuildings list. The header uses Long
 * times and Integer ids and status, each null when absent. The nested TakeLookBuilding keeps ids
 * and times as strings and coordinates as Doubles, so the same notion, such as planTime, has
 * different types at the two levels.
 */
package com.galnovex.ebroker.data.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TakeLookInfo implements Serializable {

    @SerializedName("isDeleted")
    public Integer isDeleted;
    @SerializedName("buildingPhotoUrl")
    public String buildingPhotoUrl;
    /**
     * The Long times in the header, createTime, updateTime, togetherTime and planTime, are null
     * rather than 0 when missing.
     */
    @SerializedName("createTime")
    public Long createTime;
    @SerializedName("updateTime")
    public Long updateTime;
    @SerializedName("company")
    public String company;
    @SerializedName("updateBy")
    public Integer updateBy;
    @SerializedName("togetherTime")
    public Long togetherTime;
    @SerializedName("id")
    public Integer id;
    @SerializedName("clientName")
    public String clientName;
    @SerializedName("createBy")
    public Integer createBy;
    @SerializedName("planAgentName")
    public String planAgentName;
    @SerializedName("clientId")
    public String clientId;
    /**
     * Integer status whose values are not interpreted here.
     */
    @SerializedName("status")
    public Integer status;
    @SerializedName("togetherAddress")
    public String togetherAddress;
    @SerializedName("planTime")
    public Long planTime;
    @SerializedName("remark")
    public String remark;
    @SerializedName("phone")
    public String phone;
    @SerializedName("planAgentId")
    public Integer planAgentId;
    @SerializedName("takeLookBuildings")
    public List<TakeLookBuilding> takeLookBuildings;

    /**
     * A serializable non-static inner class. Its id, planId, buildingId and all time fields are
     * strings, unlike the outer record's numeric ones.
     */
    public class TakeLookBuilding implements Serializable{

        @SerializedName("isDeleted")
        public String isDeleted;
        @SerializedName("planId")
        public String planId;
        @SerializedName("remark")
        public String remark;
        @SerializedName("sort")
        public String sort;
        @SerializedName("buildingNameCn")
        public String buildingNameCn;
        @SerializedName("id")
        public String id;
        @SerializedName("buildingPhotoUrl")
        public String buildingPhotoUrl;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("updateTime")
        public String updateTime;
        @SerializedName("planTime")
        public String planTime;
        @SerializedName("buildingId")
        public String buildingId;
        @SerializedName("dbSource")
        public String dbSource;
        /**
         * lot and lat are boxed Doubles, so either reads null when its key is absent.
         */
        @SerializedName("lot")
        public Double lot;
        @SerializedName("scoreCategories")
        public String scoreCategories;
        @SerializedName("updateBy")
        public String updateBy;
        @SerializedName("detailAddress")
        public String detailAddress;
        @SerializedName("createBy")
        public String createBy;
        @SerializedName("lat")
        public Double lat;
        /**
         * planStartTime and planEndTime are separate strings with no ordering check.
         */
        @SerializedName("planEndTime")
        public String planEndTime;
        @SerializedName("planStartTime")
        public String planStartTime;
    }
}
