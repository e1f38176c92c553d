/*
 * Turns building queries into request objects for the BuildingDao that initDao supplies, then
 * hands them to the inherited fetch. Each public method creates a fresh request, copies its
 * arguments into it unchanged and fetches. The two list queries pass page number and size to
 * fetch, while the detail and map-area queries use the overload without paging.
 */
package com.galnovex.common_logic.model.building;

import com.galnovex.common.dao.BaseDao;
import com.galnovex.common.listener.IModelListener;
import com.galnovex.common.model.BaseModel;
import com.galnovex.common_content.request.building.RequestBuildingByLocation;
import com.galnovex.common_content.request.building.RequestBuildingInfo;
import com.galnovex.common_content.request.building.RequestBuildingList;
import com.galnovex.common_content.request.building.RequestBuildingSearch;
import com.galnovex.common_logic.dao.building.BuildingDao;

public class BuildingModel extends BaseModel{

    public BuildingModel(String requestTag) {
        super(requestTag);
    }

    /**
     * Filters go to the setters as strings exactly as given; nothing here checks or converts them,
     * so empty or null values pass through as they are.
     */
    public void getBuildingList(final String city, final String projectType, final String saleType,
                                final String area,final String price,int pageNo,int pageSize, final IModelListener listener){
        RequestBuildingList param = new RequestBuildingList();
        param.setCity(city);
        param.setProjectType(projectType);
        param.setSaleType(saleType);
        param.setArea(area);
        param.setPrice(price);
        fetch(param, pageNo, pageSize, listener);
    }

    public void searchBuilding(final String city,final String keyword, int pageNo,int pageSize,
                               final IModelListener listener) {
        RequestBuildingSearch param = new RequestBuildingSearch();
        param.setCity(city);
        param.setKeyword(keyword);
        fetch(param, pageNo, pageSize, listener);
    }

    public void getBuildingInfo(final String buildingId, final String source, final String projectType, final IModelListener listener) {
        RequestBuildingInfo param = new RequestBuildingInfo();
        param.setBudId(buildingId);
        param.setSource(source);
        param.setProjectType(projectType);
        fetch(param, listener);
    }
    /**
     * Bounds an area by latitude and longitude limits given as strings; nothing here parses them
     * or checks that each minimum is below its maximum.
     */
    public void getBuildingListByLocation(final String city,final String saleType,final String projectType,
                                          final String price,final String minLat,final String maxLat,
                                          final String minLot,final String maxLot,final IModelListener listener){
        RequestBuildingByLocation param = new RequestBuildingByLocation();
        param.setCity(city);
        param.setSaleType(saleType);
        param.setProjectType(projectType);
        param.setPrice(price);
        param.setMinLat(minLat);
        param.setMaxLat(maxLat);
        param.setMinLot(minLot);
        param.setMaxLot(maxLot);
        // Unlike getBuildingList, no page number or size is passed, so the result is whatever the
        // unpaged fetch returns for that area.
        fetch(param, listener);
    }

    @Override
    protected BaseDao initDao() {
        return new BuildingDao();
    }
}
