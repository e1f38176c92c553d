/*
 * Carries a find-building form as six strings, stored unchanged by setters that do no checking or
 * parsing. Rent and area stay text, so any units or ranges are whatever the form put in them.
 * There are no getters, and the BaseParam paging fields stay unset unless set.
 */
package com.galnovex.common_content.request.service;

import com.galnovex.common.entity.BaseParam;

/**
 * A find-building request of the value-added services (AtyFindBuild's fields). HttpSerialize
 * posts each field that is set.
 */
public class RequestFindBuilding extends BaseParam {

    private String hireType;
    private String city;
    private String area;
    private String rent;
    private String buildingType;
    private String otherNeed;

    public void setHireType(String hireType) {
        this.hireType = hireType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public void setBuildingType(String buildingType) {
        this.buildingType = buildingType;
    }

    public void setOtherNeed(String otherNeed) {
        this.otherNeed = otherNeed;
    }
}
