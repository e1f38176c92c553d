/*
 * Serializable, Gson-mapped profile of an agent: contact details, profile text, a PersonLevel
 * service level and two separate project lists. Each field is bound to its JSON key by
 * SerializedName, so the annotation values, not the Java field names, decide what is read and
 * written.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AgentPersonItem implements Serializable {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("email")
    public String email;

    @SerializedName("weixin")
    public String weixin;

    /**
     * The field is named image but is read from and written to the JSON key imageUrl.
     */
    @SerializedName("imageUrl")
    public String image;

    @SerializedName("personalProfile")
    public String personalProfile;

    /**
     * Gson builds a PersonLevel from this key's JSON value instead of keeping it as text.
     */
    @SerializedName("serviceLevel")
    public PersonLevel serviceLevel;

    @SerializedName("buildingNameCn")
    public String buildingNameCn;

    @SerializedName("serviceFormat")
    public String serviceFormat;

    /**
     * Non-static inner class, so each RecommendProject instance is tied to an enclosing
     * AgentPersonItem; prices and addresses stay strings exactly as sent.
     */
    public class RecommendProject implements Serializable {

        @SerializedName("areaType")
        public String areaType;

        @SerializedName("buildingType")
        public String buildingType;

        @SerializedName("images")
        public String images;

        @SerializedName("priceMax")
        public String priceMax;

        @SerializedName("priceMin")
        public String priceMin;

        @SerializedName("saleType")
        public String saleType;

        @SerializedName("buildingName")
        public String buildingName;

        @SerializedName("budId")
        public String budId;

        @SerializedName("dbSource")
        public String dbSource;

        @SerializedName("address3")
        public String address3;

        @SerializedName("address4")
        public String address4;

        @SerializedName("projectType")
        public String projectType;

        @SerializedName("projectLight")
        public String projectLight  ;

        @SerializedName("cityPriceUnit")
        public String cityPriceUnit  ;

        @SerializedName("address1")
        public String address1  ;

        @SerializedName("address2")
        public String address2  ;

    }
    @SerializedName("recommendProjects")
    public List<RecommendProject> recommendProjects;

    /**
     * Projects use the separate ProjectItem type, not RecommendProject, although both lists sit on
     * this same object.
     */
    @SerializedName("projects")
    public List<ProjectItem> projects;

}
