/*
 * Receives a DAO request's outcome: deserialized ResponseData on success, or an error message.
 */
package com.galnovex.common.listener;

import com.galnovex.common.entity.ResponseData;

/**
 * 网络请求返回监听器
 */
public interface IDaoListener {

    void onSuccess(ResponseData data);

    void onError(String error);
}
