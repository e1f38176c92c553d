/*
 * Defines a template for data access. Each of fetch, add, remove and update serializes the request
 * with the subclass-supplied ISerialize, asks the subclass for an operator id built from the
 * request type, and hands both to doRequest. Any result returned directly is then deserialized.
 * Results that arrive later reach the listener through triggerSuccess or triggerError, which
 * subclasses call from their own callbacks, and these use the same serializer.
 */
package com.galnovex.common.dao;

import com.galnovex.common.entity.BaseParam;
import com.galnovex.common.entity.ResponseData;
import com.galnovex.common.listener.IDaoListener;
import com.galnovex.common.serialize.ISerialize;

/**
 * Dao基类
 */
public abstract class BaseDao {

    public enum RequestType {
        /**
         * add请求类型
         */
        Add,
        /**
         * remove请求类型
         */
        Remove,

        /**
         * update请求类型
         */
        Update,

        /**
         * fetch请求类型
         */
        Fetch
    }

    /**
     * Created once during construction and used in both directions, so one serializer must turn a
     * BaseParam into request data and turn raw response data into ResponseData.
     */
    private ISerialize m_Serialize;

    /**
     * 请求标签，用于取消网络请求
     */
    private String m_RequestTag;

    /**
     * 超时时间
     */
    private int m_TimeOut;

    public BaseDao() {
        m_RequestTag = "BaseDao";
        // The timeout defaults to 5 seconds until setTimeOut changes it; the request tag defaults
        // to "BaseDao" until setRequestTag changes it.
        m_TimeOut = 5;
        // Because init runs inside the base constructor, a subclass's initSerialize executes
        // before the subclass's own fields are initialized, so it must not depend on them.
        init();
    }

    /**
     * 设置超时时间
     * @param timeOut 超时时间，以秒为单位
     */
    public void setTimeOut(int timeOut) {
        m_TimeOut = timeOut;
    }

    /**
     * 获取超时时间
     * @return
     */
    public int getTimeOut() {
        return m_TimeOut;
    }

    /**
     * 初始化
     */
    private void init() {
        m_Serialize = initSerialize();
    }

    /**
     * 取得序列化对象
     */
    protected abstract ISerialize initSerialize();

    public ResponseData fetch(BaseParam request, IDaoListener listener) {
        final Object requestData;
        requestData = m_Serialize.serialize(request);
        final Object responseData;
        responseData = doRequest(getOperatorId(request, RequestType.Fetch), requestData, listener);
        // A null result means doRequest did not answer directly. The caller then gets null and
        // must wait for the listener instead.
        if (responseData != null) {
            return m_Serialize.deserialize(responseData);
        }
        return null;
    }


    public ResponseData add(BaseParam request, IDaoListener listener) {
        final Object requestData;
        requestData = m_Serialize.serialize(request);
        final Object responseData;
        responseData = doRequest(getOperatorId(request, RequestType.Add), requestData, listener);
        if (responseData != null) {
            return m_Serialize.deserialize(responseData);
        }
        return null;
    }

    public ResponseData remove(BaseParam request, IDaoListener listener) {
        final Object requestData;
        requestData = m_Serialize.serialize(request);
        final Object responseData;
        responseData = doRequest(getOperatorId(request, RequestType.Remove), requestData, listener);
        if (responseData != null) {
            return m_Serialize.deserialize(responseData);
        }
        return null;
    }

    public ResponseData update(BaseParam request, IDaoListener listener) {
        final Object requestData;
        requestData = m_Serialize.serialize(request);
        final Object responseData;
        responseData = doRequest(getOperatorId(request, RequestType.Update), requestData, listener);
        if (responseData != null) {
            return m_Serialize.deserialize(responseData);
        }
        return null;
    }

    /**
     * 根据请求类型生成OperatorId
     * @param param
     * @param type
     * @return
     */
    protected abstract String getOperatorId(Object param, RequestType type);

    /**
     * 根据OperatorId，发出请求
     * @param operatorId
     * @param params
     * @param listener
     * @return
     */
    protected abstract Object doRequest(String operatorId, Object params, IDaoListener listener);


    /**
     * 请求成功的处理方法
     * @param data
     * @param listener
     */
    protected void triggerSuccess(final Object data, final IDaoListener listener) {
        // The data is deserialized even when no listener is registered, so a bad payload still
        // goes through the serializer.
        ResponseData response = m_Serialize.deserialize(data);
        if(listener != null) {
            listener.onSuccess(response);
        }
    }

    /**
     * 请求失败的处理方法
     * @param error
     * @param listener
     */
    protected void triggerError(final String error, final IDaoListener listener) {
        if(listener != null) {
            listener.onError(error);
        }
    }

    /**
     * 取消请求
     */
    public abstract void cancelRequest();

    /**
     * 设置请求标签，用于取消请求
     * @param tag
     */
    public void setRequestTag(String tag) {
        // Setting a null tag makes HttpDao's cancelRequest do nothing.
        m_RequestTag = tag;
    }

    /**
     * 获取请求标签
     * @return
     */
    protected String getRequestTag() {
        return m_RequestTag;
    }
}
