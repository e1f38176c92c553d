package com.galnovex.common.listener;

/**
 * 网络请求返回监听器
 */
public interface INetListener {

    /**
     * 请求成功回调方法
     * @param result 返回数据
     */
    void onSuccess(String result);

    /**
     * 请求失败回调方法
     * @param message 错误提示信息
     */
    void onError(String message);
}
