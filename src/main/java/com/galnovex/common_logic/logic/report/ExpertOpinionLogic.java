/*
 * Pages through expert opinions by forwarding page number and size to an ExpertOpinionModel. The
 * model is created on first use with this logic's requestTag and reused afterwards, and
 * cancelRequest does nothing until a request has created it.
 */
package com.galnovex.common_logic.logic.report;

import com.galnovex.common.listener.ILogicListener;
import com.galnovex.common.logic.BaseLogic;
import com.galnovex.common_logic.model.report.ExpertOpinionModel;

public class ExpertOpinionLogic extends BaseLogic {
    private ExpertOpinionModel expertOpinionModel;

    /**
     * Creation waits for the first request, so requestTag is read after construction has finished
     * rather than in a field initializer.
     */
    private ExpertOpinionModel getExpertOpinionModel(){
        if(expertOpinionModel == null){
            expertOpinionModel = new ExpertOpinionModel(requestTag);
        }
        return expertOpinionModel;
    }


    public ExpertOpinionLogic(String requestTag) {
        super(requestTag);
    }

    public void getExpertOpinionList(int pageNo, int pageSize, final ILogicListener listener){
        getExpertOpinionModel().getExpertOpinionList(pageNo, pageSize, getModelListener(listener));
    }

    @Override
    public void cancelRequest() {
        if(expertOpinionModel != null){
            expertOpinionModel.cancelRequest();
        }
    }
}
