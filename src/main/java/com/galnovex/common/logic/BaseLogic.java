/*
 * Base for logic-layer classes that hold a request tag for cancelling their requests and pass
 * model-layer callbacks up to a logic-layer listener. getModelListener wraps an ILogicListener in
 * an IModelListener that forwards each call unchanged.
 */
package com.galnovex.common.logic;

import com.galnovex.common.entity.ResponseData;
import com.galnovex.common.listener.ILogicListener;
import com.galnovex.common.listener.IModelListener;

/**
 * 逻辑基类
 */
public abstract class BaseLogic {

    protected String requestTag;

    public BaseLogic(final String requestTag) {
        this.requestTag = requestTag;
    }

    /**
     * 获取model层监听器
     * @param listener 逻辑层请求监听器
     * @return
     */
    public IModelListener getModelListener(final ILogicListener listener) {
        return new IModelListener() {
            @Override
            public void onSuccess(ResponseData data) {
                // A null logic listener is allowed; the result is then dropped instead of causing
                // an exception.
                if (listener != null) listener.onSuccess(data);
            }

            @Override
            public void onError(String error) {
                if (listener != null) listener.onError(error);
            }
        };
    }

    /**
     * 取消发起的请求
     */
    public abstract void cancelRequest();
}
