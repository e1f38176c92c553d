/*
 * Handles reports through the ReportDao that initDao supplies: it lists pages filtered by type via
 * fetch and subscribes via add.
 */
package com.galnovex.common_logic.model.report;

import com.galnovex.common.dao.BaseDao;
import com.galnovex.common.entity.BaseParam;
import com.galnovex.common.listener.IModelListener;
import com.galnovex.common.model.BaseModel;
import com.galnovex.common_content.request.report.RequestReportList;
import com.galnovex.common_logic.dao.report.ReportDao;

public class ReportModel extends BaseModel {
    public ReportModel(String requestTag) {
        super(requestTag);
    }

    public void getReportList(int pageNo, int pageSize,String type, final IModelListener listener) {
        RequestReportList param = new RequestReportList();
        param.setType(type);
        fetch(param, pageNo, pageSize, listener);
    }

    public void subscribeReport( final IModelListener  listener){
        // Subscribing goes through add instead of fetch and sends an empty BaseParam, so no
        // subscriber details are set here.
        add(new BaseParam() , listener);
    }

    @Override
    protected BaseDao initDao() {
        return new ReportDao();
    }
}
