/*
 * Turns the arguments of each value-added service form into a fresh request object and hands it,
 * with the caller's listener, to BaseModel's add. The request tag goes straight to BaseModel.
 * initDao names ValueServiceDao as the DAO for these requests. Each call builds a new request, so
 * calls share no state here.
 */
package com.galnovex.common_logic.model.service;

import com.galnovex.common.dao.BaseDao;
import com.galnovex.common.listener.IModelListener;
import com.galnovex.common.model.BaseModel;
import com.galnovex.common_content.request.service.RequestCustomReport;
import com.galnovex.common_content.request.service.RequestFindBuilding;
import com.galnovex.common_logic.dao.service.ValueServiceDao;

/**
 * Sends the value-added service forms. The arguments come in the order the screens pass them
 * through ValueServiceLogic (AtyFindBuild, AtyDoReport).
 */
public class ValueServiceModel extends BaseModel {

    public ValueServiceModel(String requestTag) {
        super(requestTag);
    }

    /**
     * Copies all six values into the request as given, nulls and empty strings included; nothing
     * is checked or trimmed before add.
     */
    public void addFindBuilding(String hireType, String city, String area, String rent,
                                String buildingType, String otherNeed, IModelListener listener) {
        RequestFindBuilding param = new RequestFindBuilding();
        param.setHireType(hireType);
        param.setCity(city);
        param.setArea(area);
        param.setRent(rent);
        param.setBuildingType(buildingType);
        param.setOtherNeed(otherNeed);
        add(param, listener);
    }

    /**
     * Same pattern as addFindBuilding: six strings copied unchanged into a RequestCustomReport,
     * then passed to add with the listener.
     */
    public void addCustomReport(String reportName, String companyName, String companyJob, String userName,
                                String userPhone, String otherNeed, IModelListener listener) {
        RequestCustomReport param = new RequestCustomReport();
        param.setReportName(reportName);
        param.setCompanyName(companyName);
        param.setCompanyJob(companyJob);
        param.setUserName(userName);
        param.setUserPhone(userPhone);
        param.setOtherNeed(otherNeed);
        add(param, listener);
    }

    /**
     * Supplies BaseModel's DAO; each call returns a new ValueServiceDao.
     */
    @Override
    protected BaseDao initDao() {
        return new ValueServiceDao();
    }
}
