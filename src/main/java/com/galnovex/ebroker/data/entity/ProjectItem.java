/*
 * Gson model of one listing project with its details, prices, address lines, facilities, photos,
 * collection state and data source. Several Java names differ from the JSON keys, so match server
 * fields by the @SerializedName value, not the field name. towerInfos nests further ProjectItem
 * objects, which are parsed with the same mapping.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 获取listing 项目的item(楼宇详情)
 */
public class ProjectItem implements Serializable {
    @SerializedName("pFixMRent")
    public String pFixMRent;
    @SerializedName("rentalPricesTo")
    public String rentalPricesTo;
    @SerializedName("priceMin")
    public String priceMin;
    @SerializedName("priceMax")
    public String priceMax;
    @SerializedName("cityPriceUnit")
    public String cityPriceUnit;//城市价格单位


    @SerializedName("deliveryStandard")
    public String deliveryStandard;
    @SerializedName("majorTenants")
    public String majorTenants;
    @SerializedName("nearbyHotelsCn")
    public String nearbyHotelsCn;
    /**
     * The keys buildingNameCn and buildingNameEn fill nameCn and nameEn.
     */
    @SerializedName("buildingNameCn")
    public String nameCn;
    @SerializedName("buildingNameEn")
    public String nameEn;
    @SerializedName("agentId")
    public String agentId;
    @SerializedName("budId")
    public String budId;

    @SerializedName("address1Cn")
    public String address1Cn;
    @SerializedName("address2Cn")
    public String address2Cn;
    @SerializedName("address3Cn")
    public String address3Cn;
    @SerializedName("address4Cn")
    public String address4Cn;
    @SerializedName("amenitiesCn")
    public String amenitiesCn;
    /**
     * Here and in several fields below, the Java name drops the key's Cn suffix, as developerCn
     * becomes developer.
     */
    @SerializedName("developerCn")
    public String developer;//发展商
    @SerializedName("floorLoading")
    public String floorLoading;
    @SerializedName("liftPasQua")
    public String liftPasQua;
    @SerializedName("liftCargoQua")
    public String liftCargoQua;
    @SerializedName("managementFee")
    public String managementFee;
    @SerializedName("netCeilingHeightCn")
    public String netCeilingHeight;
    @SerializedName("privateQuantity")
    public String privateQuantity;
    @SerializedName("projectLight")
    public String projectLight;
    @SerializedName("propertyManagementCn")
    public String propertyManagement;
    @SerializedName("telProvCn")
    public String telProv;
    @SerializedName("typicalFloorArea")
    public String typicalFloorArea;
    @SerializedName("accessCn")
    public String accessCn;
    @SerializedName("areaLocation")
    public String areaLocation;
    @SerializedName("centralAcSupply")
    public String centralAcSupply;
    @SerializedName("chilledWaterChargesCn")
    public String chilledWaterCharges;
    @SerializedName("completionDate")
    public String completionDate;
    @SerializedName("efficiencyRatio")
    public String efficiencyRatio;
    @SerializedName("falseCeilingCn")
    public String falseCeiling;
    @SerializedName("flooringCn")
    public String flooringCn;
    @SerializedName("hvacSystemNameCn")
    public String hvacSystemNameCn;
    @SerializedName("rentalPrices")
    public String rentalPrices;
    @SerializedName("storey")
    public String storey;
    @SerializedName("totalGfa")
    public String totalGfa;//总楼面面积
    /**
     * Parsed into the ProjectType enum; under Gson's default enum handling, a value that matches
     * no constant leaves it null.
     */
    @SerializedName("projectType")
    public ProjectType projectType;//项目类型
    @SerializedName("saleType")
    public String saleType;
    @SerializedName("images")
    public List<String> images;
    /**
     * These are primitive doubles, so missing coordinates read as 0.0; the second one's key is
     * "lot".
     */
    @SerializedName("lat")
    public double lat;
    @SerializedName("lot")
    public double lot;
    @SerializedName("collectionId")
    public String collectionId;
    /**
     * The JSON key "collection" fills isCollected, which stays false when the key is absent.
     */
    @SerializedName("collection")
    public boolean isCollected;
    @SerializedName("name")
    public String name;
    @SerializedName("areaType")
    public String areaType;//个数单位
    /**
     * Filled from the key "image", which is separate from the images list above.
     */
    @SerializedName("image")
    public String imageUrl;  //图片地址
    @SerializedName("mapPhoto")
    public String mapPhoto;  //图片地址
    @SerializedName("buildingPhoto")
    public String buildingPhoto;  //图片地址
    @SerializedName("planPhoto")
    public String planPhoto;  //图片地址
    @SerializedName("dbSource")
    public String dbSource;  // 数据源
    @SerializedName("mobile")
    public String mobile;  // 项目电话  手机号
    /**
     * Each tower is another ProjectItem, so the same field mapping applies recursively and a tower
     * may nest its own towerInfos.
     */
    @SerializedName("towerInfos")
    public List<ProjectItem> towerInfos;


}
