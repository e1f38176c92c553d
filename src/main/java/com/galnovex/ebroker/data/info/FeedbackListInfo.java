/*
 * Serializable Gson model for one feedback record tied to a building, with attached files, images
 * and sounds held as OsgFile lists. Time fields mix types: actualStartTime and planTime are Long,
 * while the other times are Strings.
 */
package com.galnovex.ebroker.data.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeedbackListInfo implements Serializable {
    @SerializedName("actualAgentId")
    public String actualAgentId;
    @SerializedName("actualAgentName")
    public String actualAgentName;
    @SerializedName("actualEndTime")
    public String actualEndTime;
    /**
     * Long, while actualEndTime is a String, so the start and end of the same period need
     * different parsing.
     */
    @SerializedName("actualStartTime")
    public Long actualStartTime;
    @SerializedName("agentRemark")
    public String agentRemark;
    /**
     * Integer here, but takeLookBuildingId below is a String, so comparing the two needs a
     * conversion.
     */
    @SerializedName("buildingId")
    public Integer buildingId;
    @SerializedName("buildingNameCn")
    public String buildingNameCn;
    @SerializedName("buildingPhotoUrl")
    public String buildingPhotoUrl;
    @SerializedName("clientFeedback")
    public String clientFeedback;
    @SerializedName("clientName")
    public String clientName;
    @SerializedName("createBy")
    public String createBy;
    @SerializedName("createTime")
    public String createTime;
    /**
     * The three OsgFile lists (files, images, sounds) are null when their keys are absent.
     */
    @SerializedName("files")
    public List<OsgFile> files;
    @SerializedName("id")
    public Integer id;
    @SerializedName("images")
    public List<OsgFile> images;
    /**
     * Boxed Integer; an absent value is null, not 0.
     */
    @SerializedName("isTakeLook")
    public Integer isTakeLook;
    @SerializedName("lostReason")
    public String lostReason;
    @SerializedName("planAgentName")
    public String planAgentName;
    @SerializedName("planStartTime")
    public String planStartTime;
    @SerializedName("planTime")
    public Long planTime;

    @SerializedName("sounds")
    public List<OsgFile> sounds;

    @SerializedName("takeLookBuildingId")
    public String takeLookBuildingId;

    @SerializedName("updateBy")
    public String updateBy;
    @SerializedName("updateTime")
    public String updateTime;
}
