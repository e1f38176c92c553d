package com.galnovex.common_logic.logic.service;

import com.galnovex.common.listener.ILogicListener;
import com.galnovex.common.logic.BaseLogic;
import com.galnovex.common_logic.model.service.ValueServiceModel;

public class ValueServiceLogic extends BaseLogic {

    /**
     * Field initializers run after super(requestTag) returns, so the model sees the requestTag
     * BaseLogic holds by then. It is created eagerly, which is why cancelRequest needs no null
     * check.
     */
    private ValueServiceModel model = new ValueServiceModel(requestTag);

    public ValueServiceLogic(String requestTag) {
        super(requestTag);
    }

    public void addFindBuilding(final String name, final String phone, final String opinionExpert,
                                final String checkLive, final String opinionTax, final String profit,
                                final ILogicListener listener) {
        model.addFindBuilding(name, phone, opinionExpert, checkLive,
                opinionTax, profit, getModelListener(listener));
    }

    public void addCustomReport(final String name, final String phone, final String purpose, final String dealStatus,
                                final String purchaseStatus, final String location, final ILogicListener listener){
        model.addCustomReport(name, phone, purpose, dealStatus,
                purchaseStatus,location, getModelListener(listener));
    }

    @Override
    public void cancelRequest() {
        model.cancelRequest();
    }

}
