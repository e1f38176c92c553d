package com.galnovex.common_content.request.building;

import com.galnovex.common.entity.BaseParam;

/**
 * A page of the buildings of a city that match a keyword. HttpSerialize posts each field that is set.
 */
public class RequestBuildingSearch extends BaseParam {

    private String city;
    private String keyword;

    public void setCity(String city) {
        this.city = city;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
