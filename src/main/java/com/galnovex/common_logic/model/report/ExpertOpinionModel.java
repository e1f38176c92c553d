/*
 * Requests a page of expert opinions by handing an empty BaseParam with page number and size to
 * the inherited fetch. There are no filters, so paging is the only input, and initDao supplies an
 * ExpertOpinionDao.
 */
package com.galnovex.common_logic.model.report;

import com.galnovex.common.dao.BaseDao;
import com.galnovex.common.entity.BaseParam;
import com.galnovex.common.listener.IModelListener;
import com.galnovex.common.model.BaseModel;
import com.galnovex.common_logic.dao.report.ExpertOpinionDao;

public class ExpertOpinionModel extends BaseModel {
    public ExpertOpinionModel(String requestTag) {
        super(requestTag);
    }

    public void getExpertOpinionList(int pageNo,int pageSize,final IModelListener listener){
        fetch(new BaseParam(), pageNo, pageSize, listener);
    }
    @Override
    protected BaseDao initDao() {
        return new ExpertOpinionDao();
    }
}
