/*
 * Gives callers ad loading through an AdModel that is created on first use and tagged with the
 * logic's requestTag. getAd starts the model's list request, forwards success or error to the
 * caller's listener, and returns the model's cached data.
 */
package com.galnovex.common_logic.logic.ad;

import com.galnovex.common.entity.ResponseData;
import com.galnovex.common.listener.ILogicListener;
import com.galnovex.common.listener.IModelListener;
import com.galnovex.common.logic.BaseLogic;
import com.galnovex.common_logic.model.ad.AdModel;

public class AdLogic extends BaseLogic {

    private AdModel m_AdModel;

    public AdLogic(String key) {
        super(key);
    }

    /**
     * The model is created only on first use, so calling cancelRequest before any getAd call has
     * nothing to cancel.
     */
    private AdModel getAdModel(){
        if(m_AdModel == null){
            m_AdModel = new AdModel(requestTag);
        }
        return m_AdModel;
    }

    @Override
    public void cancelRequest() {
        if(m_AdModel != null)
            m_AdModel.cancelRequest();
    }

    public ResponseData getAd(final ILogicListener listener){
        AdModel model = getAdModel();
        model.getAdList(new IModelListener() {
            @Override
            public void onSuccess(ResponseData data) {
                // A null listener is allowed; results are then dropped.
                if(listener != null){
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onError(String msg) {
                if(listener != null){
                    listener.onError(msg);
                }
            }
        });
        // The cache is read after the request starts, and the listener carries the result of this
        // request.
        return model.getCacheData();
    }

}
