/*
 * Submits two kinds of user forms, a building search need and a custom report order. Each method
 * copies every field into the matching ValueServiceModel call and adapts the listener through
 * getModelListener.
 */
package com.galnovex.common_logic.logic.service;

import com.galnovex.common.listener.ILogicListener;
import com.galnovex.common.logic.BaseLogic;
import com.galnovex.common_logic.model.service.ValueServiceModel;

public class ValueServiceLogic extends BaseLogic {

    /**
     * Built eagerly as a field initializer, which runs after the super constructor returns, so it
     * sees requestTag as that constructor left it. This is also why cancelRequest needs no null
     * check.
     */
    private ValueServiceModel model = new ValueServiceModel(requestTag);

    public ValueServiceLogic(String requestTag) {
        super(requestTag);
    }

    public void addFindBuilding(final String hireType, final String city, final String area,
                                final String rent, final String buildingType, final String otherNeed,
                                final ILogicListener listener) {
        model.addFindBuilding(hireType, city, area, rent,
                buildingType, otherNeed, getModelListener(listener));
    }

    public void addCustomReport(final String reportName, final String companyName, final String companyJob,
                                final String userName, final String userPhone, final String otherNeed,
                                final ILogicListener listener){
        model.addCustomReport(reportName, companyName, companyJob, userName,
                userPhone,otherNeed, getModelListener(listener));
    }

    @Override
    public void cancelRequest() {
        model.cancelRequest();
    }

}
