/*
 * Base for models that hand network work to a DAO built by the subclass and relay the DAO's
 * callbacks to a caller's listener. The constructor creates and tags that DAO, so setRequestTag,
 * cancelRequest and setTimeOut all act on the same instance. Fetch results can be stored in shared
 * preferences under the subclass's class name and read back by getCacheData, which rebuilds the
 * payload into the type from getCacheDataClass. Caching stays off unless a subclass overrides
 * isNeedToCache.
 */
package com.galnovex.common.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galnovex.common.dao.BaseDao;
import com.galnovex.common.entity.BaseParam;
import com.galnovex.common.entity.BaseResponse;
import com.galnovex.common.entity.ResponseData;
import com.galnovex.common.listener.IDaoListener;
import com.galnovex.common.listener.IModelListener;
import com.galnovex.common.util.SharedPreferencesCacheUtil;

/**
 * 数据解析类基类
 */
public abstract class BaseModel {

    private final String TAG = getClass().getSimpleName();
    /**
     * Set once in the constructor from initDao; every request method dereferences it, so initDao
     * must not return null.
     */
    private BaseDao m_Dao = null;

    /**
     * 生成Dao的方法，必须实现。一般是new一个子类
     * @return 返回对应的dao的实例
     */
    protected abstract BaseDao initDao();

    /**
     * 构造方法，必须要有tag
     * @param tag 此tag用来管理当前Model内所有网络请求
     */
    public BaseModel(String tag) {
        // initDao runs inside the base constructor, before subclass field initializers, so an
        // implementation must not depend on the subclass's own fields.
        this.m_Dao = initDao();
        setRequestTag(tag);
    }

    public void setRequestTag(String tag) {
        m_Dao.setRequestTag(tag);
    }

    public void cancelRequest() {
        m_Dao.cancelRequest();
    }

    protected boolean isNeedToCache() {
        return false;
    }

    /**
     * 获取需要缓存的数据的类
     */
    protected Class<?> getCacheDataClass() {
        return BaseResponse.class;
    }

    /**
     * 缓存当前数据
     */
    protected void cacheData(ResponseData responseData) {
        if (!isNeedToCache() || responseData == null) {
            return;
        }
        try {
            // The whole wrapper is serialized, not just its data field, so getCacheData can
            // restore the wrapper first and then its payload.
            String cacheData = JSON.toJSONString(responseData);
            // Keyed by the concrete class name, so each model subclass has one cache slot and each
            // cached fetch overwrites the previous one.
            SharedPreferencesCacheUtil.saveData(this.getClass().getName(), cacheData);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取当前接口的缓存数据
     */
    public ResponseData getCacheData() {
        String cache = SharedPreferencesCacheUtil.loadData(this.getClass().getName());
        if (!TextUtils.isEmpty(cache)) {
            try {
                // After this parse the data field holds a generic JSONObject or JSONArray; the
                // branches below convert it to getCacheDataClass, so a cached array becomes a list
                // of that class. Other values are returned unchanged, and any parse failure falls
                // through to null.
                ResponseData data = JSON.parseObject(cache, ResponseData.class);
                if (data.getData() != null && data.getData() instanceof JSONObject) {
                    data.setData(JSON.parseObject(data.getData().toString(), getCacheDataClass()));
                } else if (data.getData() != null && data.getData() instanceof JSONArray) {
                    data.setData(JSON.parseArray(data.getData().toString(), getCacheDataClass()));
                }
                return data;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * add方法的统一回调
     */
    protected ResponseData add(BaseParam param, final IModelListener listener) {
        // The anonymous listener only forwards, so a null listener is allowed and the DAO's return
        // value is passed straight back; remove and update follow the same pattern.
        return m_Dao.add(param, new IDaoListener() {
            @Override
            public void onSuccess(ResponseData data) {
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onError(msg);
                }
            }
        });
    }

    /**
     * remove方法的统一回调
     */
    protected ResponseData remove(BaseParam param, final IModelListener listener) {
        return m_Dao.remove(param, new IDaoListener() {
            @Override
            public void onSuccess(ResponseData data) {
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onError(msg);
                }
            }
        });
    }

    /**
     * update方法的统一回调
     */
    protected ResponseData update(BaseParam param, final IModelListener listener) {
        return m_Dao.update(param, new IDaoListener() {
            @Override
            public void onSuccess(ResponseData data) {
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onError(msg);
                }
            }
        });
    }

    /**
     * fetch列表类型的方法统一回调，第一页的回调
     */
    protected ResponseData fetch(BaseParam param, final IModelListener listener) {
        // Passes null offset and page size, which overwrite any values already set on param.
        return fetch(param, null, null, listener);
    }

    /**
     * fetch列表类型的方法统一回调，第一页的回调
     *
     * @param param    请求的param对象
     * @param listener 回调函数
     * @param offset   第一页offset偏移量
     * @param pageSize 第一页pageSize条目数
     */
    protected ResponseData fetch(BaseParam param, Integer offset, Integer pageSize,
                                 final IModelListener listener) {
        // param must be non-null; both values are written before the DAO call so the request
        // carries them.
        param.setOffset(offset);
        param.setPageSize(pageSize);
        return m_Dao.fetch(param, new IDaoListener() {
            @Override
            public void onSuccess(ResponseData data) {
                if (listener != null) {
                    // Caching happens only on success and only when a listener was supplied; it
                    // runs first so the cache is updated before the caller reacts.
                    cacheData(data);
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onError(msg);
                }
            }
        });
    }

    public void setTimeOut(int time) {
        m_Dao.setTimeOut(time);
    }
}
