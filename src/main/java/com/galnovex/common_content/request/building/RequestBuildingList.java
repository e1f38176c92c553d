package com.galnovex.common_content.request.building;

import com.galnovex.common.entity.BaseParam;

/**
 * A page of buildings filtered by city, project type, sale type, area and price. HttpSerialize posts each field that is set.
 */
public class RequestBuildingList extends BaseParam {

    private String city;
    private String projectType;
    private String saleType;
    private String area;
    private String price;

    public void setCity(String city) {
        this.city = city;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
