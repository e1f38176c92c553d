/*
 * Requests a page of news by passing page number and size with an empty BaseParam to the inherited
 * fetch, while initDao supplies a NewsDao for the base class.
 */
package com.galnovex.common_logic.model.news;

import com.galnovex.common.dao.BaseDao;
import com.galnovex.common.entity.BaseParam;
import com.galnovex.common.listener.IModelListener;
import com.galnovex.common.model.BaseModel;
import com.galnovex.common_logic.dao.news.NewsDao;

public class NewsModel extends BaseModel{
    public NewsModel(String requestTag) {
        super(requestTag);
    }

    public void getNewsList(int pageNo,int pageSize,final IModelListener listener){
        fetch(new BaseParam(), pageNo, pageSize, listener);
    }

    @Override
    protected BaseDao initDao() {
        return new NewsDao();
    }
}
