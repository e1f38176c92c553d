/*
 * Forwards news list requests to a lazily created NewsModel and relays the model's success or
 * error result to the caller's listener. Unlike the other logic classes here, it builds its own
 * IModelListener adapter instead of using getModelListener.
 */
package com.galnovex.common_logic.logic.news;

import com.galnovex.common.entity.ResponseData;
import com.galnovex.common.listener.ILogicListener;
import com.galnovex.common.listener.IModelListener;
import com.galnovex.common.logic.BaseLogic;
import com.galnovex.common_logic.model.news.NewsModel;

public class NewsLogic extends BaseLogic {

    private NewsModel newsModel;

    public NewsLogic(String requestTag) {
        super(requestTag);
    }

    @Override
    public void cancelRequest() {
        if (newsModel != null) {
            newsModel.cancelRequest();
        }
    }

    private NewsModel getNewsModel() {
        if (newsModel == null) {
            newsModel = new NewsModel(requestTag);
        }
        return newsModel;
    }

    /**
     * The anonymous adapter checks the caller's listener for null on each callback, so with a null
     * listener the request still runs and its result is dropped.
     */
    public void getNewsList(int pageNo, int pageSize, final ILogicListener listener) {
        getNewsModel().getNewsList(pageNo, pageSize, new IModelListener() {
            @Override
            public void onSuccess(ResponseData resultData) {
                if (listener != null) {
                    listener.onSuccess(resultData);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (listener != null) {
                    listener.onError(errorMsg);
                }
            }
        });
    }
}
