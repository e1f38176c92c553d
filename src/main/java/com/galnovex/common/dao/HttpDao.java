/*
 * Implements BaseDao over HTTP POST. getOperatorId maps the request type to one of the fixed keys
 * "add", "remove", "update" or "fetch". doRequest looks that key up in the map from initUrl and
 * posts the parameters through NetPost, and the network callbacks are passed on to triggerSuccess
 * and triggerError. doRequest always returns null, so BaseDao's public methods return null here
 * and results arrive only through the listener.
 */
package com.galnovex.common.dao;

import com.galnovex.common.listener.IDaoListener;
import com.galnovex.common.listener.INetListener;
import com.galnovex.common.net.NetParam;
import com.galnovex.common.net.NetPost;

import java.util.Map;

/**
 * 使用HTTP形式访问的Dao基类，若要通过其它方式请实现BaseDao类。
 */
public abstract class HttpDao extends BaseDao {

    private Map<String, String> m_UrlMap;

    public HttpDao() {
        // Runs after BaseDao's constructor has already called initSerialize. The returned map must
        // be keyed by the exact strings getOperatorId produces, for example "fetch" for a fetch
        // call.
        m_UrlMap = initUrl();
    }

    /**
     * 初始化请求URL地址映射表
     * @return {@code Map<operatorId, url>}
     */
    protected abstract Map<String, String> initUrl();

    /**
     * 根据请求类型生成OperatorId
     * @param param
     * @param type
     * @return
     */
    @Override
    protected String getOperatorId(final Object param, final RequestType type) {
        String operatorId;
        switch (type) {
            case Add:
                operatorId = "add";
                break;
            case Remove:
                operatorId = "remove";
                break;
            case Update:
                operatorId = "update";
                break;
            case Fetch:
                operatorId = "fetch";
                break;
            default:
                operatorId = "";
                break;
        }
        return operatorId;
    }

    /**
     * 根据operatorId取得URL
     * @param operatorId
     * @return
     */
    private String getUrlByOperatorId(final String operatorId) {
        return m_UrlMap.get(operatorId);
    }

    @Override
    protected Object doRequest(final String operatorId, final Object params, IDaoListener listener) {
        final NetParam param = new NetParam();
        param.timeOut = getTimeOut();
        param.url = getUrlByOperatorId(operatorId);
        // Only Map parameters are attached; any other serialized form is not copied into the
        // request.
        if(params instanceof Map) {
            param.param = (Map<String, String>) params;
        }
        param.requestTag = getRequestTag();
        // If the map has no URL for this operator id, nothing is sent and the listener is never
        // called.
        if (param.url != null) {
            NetPost.request(null, param, new INetListener() {
                @Override
                public void onSuccess(String response) {
                    triggerSuccess(response, listener);
                }

                @Override
                public void onError(String error) {
                    triggerError(error, listener);
                }
            });
        }
        return null;
    }

    @Override
    public void cancelRequest() {
        if (getRequestTag() != null) {
            NetPost.cancelRequest(getRequestTag());
        }
    }
}
