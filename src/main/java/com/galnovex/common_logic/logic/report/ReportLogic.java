/*
 * Passes report requests through to one ReportModel: getReportList forwards paging plus a type
 * filter, and subscribeReport sends a request with no arguments of its own. The model is created
 * on first use and kept for later calls and for cancelRequest.
 */
package com.galnovex.common_logic.logic.report;

import com.galnovex.common.listener.ILogicListener;
import com.galnovex.common.logic.BaseLogic;
import com.galnovex.common_logic.model.report.ReportModel;

public class ReportLogic extends BaseLogic {
    private ReportModel reportModel;

    private ReportModel getReportModel(){
        if(reportModel == null){
            reportModel = new ReportModel(requestTag);
        }
        return reportModel;
    }

    public ReportLogic(String requestTag) {
        super(requestTag);
    }

    public void getReportList(int pageNo, int pageSize,String type,final ILogicListener listener){
        getReportModel().getReportList(pageNo, pageSize,type, getModelListener(listener));
    }

    public void subscribeReport(final ILogicListener listener){
        getReportModel().subscribeReport( getModelListener(listener));
    }

    @Override
    public void cancelRequest() {
        // Skips cancellation when no report call has created the model yet.
        if(reportModel != null){
            reportModel.cancelRequest();
        }
    }
}
