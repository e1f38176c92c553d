/*
 * Exposes building queries to callers as a thin layer over a single BuildingModel. Each call
 * forwards its arguments unchanged and passes the caller's listener through the inherited
 * getModelListener before the model sees it. The model is built lazily with this logic's
 * requestTag on first use and then reused, so every query from one instance shares it.
 * cancelRequest only reaches that model once some query has created it.
 */
package com.galnovex.common_logic.logic.building;

import com.galnovex.common.listener.ILogicListener;
import com.galnovex.common.logic.BaseLogic;
import com.galnovex.common_logic.model.building.BuildingModel;

public class BuildingLogic extends BaseLogic {
    private BuildingModel buildingModel;

    public BuildingLogic(String requestTag) {
        super(requestTag);
    }

    /**
     * Creates the model on the first call only; later calls return the same instance, so every
     * request carries the same requestTag.
     */
    private BuildingModel getBuildingModel() {
        if (buildingModel == null) {
            buildingModel = new BuildingModel(requestTag);
        }
        return buildingModel;
    }

    @Override
    public void cancelRequest() {
        // The field is null when no query has run yet, and then there is nothing to cancel.
        if (buildingModel != null) {
            buildingModel.cancelRequest();
        }
    }


    public void getBuildingList(final String city, final String projectType, final String saleType,
                                final String area,final String price,int pageNum,int pageSize,final ILogicListener listener) {
        getBuildingModel().getBuildingList(city, projectType, saleType, area, price, pageNum, pageSize, getModelListener(listener));
    }

    public void searchBuilding(final String city, final String keyword, int pageNum,int pageSize,
                               final ILogicListener listener) {
        getBuildingModel().searchBuilding(city, keyword, pageNum, pageSize, getModelListener(listener));
    }

    public void getBuildingInfo(final String buildingId, final String source, final String projectType, final ILogicListener listener) {
        getBuildingModel().getBuildingInfo(buildingId, source, projectType, getModelListener(listener));
    }
    public void getBuildingListByLocation( final String city,final String saleType,
                                           final String projectType, final String price,
                                           final String minLat,final String maxLat,final String minLot,
                                           final String maxLot,final ILogicListener listener) {
        getBuildingModel().getBuildingListByLocation(city,  saleType,  projectType, price,minLat,
                maxLat,minLot,maxLot, getModelListener(listener));
    }
}
