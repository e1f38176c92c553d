package com.galnovex.common_content.request.building;

import com.galnovex.common.entity.BaseParam;

/**
 * Buildings inside a map box: city, sale and project type, price range and the box bounds. HttpSerialize posts each field that is set.
 */
public class RequestBuildingByLocation extends BaseParam {

    private String city;
    private String saleType;
    private String projectType;
    private String price;
    private String minLat;
    private String maxLat;
    private String minLot;
    private String maxLot;

    public void setCity(String city) {
        this.city = city;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setMinLat(String minLat) {
        this.minLat = minLat;
    }

    public void setMaxLat(String maxLat) {
        this.maxLat = maxLat;
    }

    public void setMinLot(String minLot) {
        this.minLot = minLot;
    }

    public void setMaxLot(String maxLot) {
        this.maxLot = maxLot;
    }
}
