/*
 * Paged building-list query that adds to PageBody's paging a sale type, a price range and unit,
 * area, line and hot-project filters, a project type and a name search.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageBuildingBody extends PageBody {
    @SerializedName("saleType")
    public String saleType;//自动切换 3,aoShen 1 ,rent 2

    /**
     * Lists only the filter fields; buildingName and the inherited paging fields do not appear.
     */
    @Override
    public String toString() {
        return "PageBuildingBody{" +
                "saleType='" + saleType + '\'' +
                ", priceMin='" + priceMin + '\'' +
                ", priceMax='" + priceMax + '\'' +
                ", priceUnit='" + priceUnit + '\'' +
                ", areaIds=" + areaIds +
                ", lineIds=" + lineIds +
                ", hotCIBDs=" + hotCIBDs +
                ", projectType=" + projectType +
                '}';
    }

    @SerializedName("priceMin")
    public String priceMin;
    @SerializedName("priceMax")
    public String priceMax;
    /**
     * Defaults to D, so a body with no unit set is written with the day unit.
     */
    @SerializedName("priceUnit")
    public PriceType priceUnit = PriceType.D;//一天的单位
    @SerializedName("areaIds")
    public List<String> areaIds;//自动添加
    @SerializedName("lineIds")
    public List<String> lineIds;//自动添加
    @SerializedName("hotCIBDs")
    public List<String> hotCIBDs;//自动添加 只有热门项目才加
    @SerializedName("projectType")
    public ProjectType projectType;//自动添加
    @SerializedName("buildingName")
    public String buildingName;//搜索时添加
}
