package com.galnovex.common.net;

import java.util.Map;

/**
 * 网络请求的参数封装类
 * url，param map生成url请求地址
 * 结构
 */
public class NetParam {

    public String url;
    public Map<String, String> param;
    /**
     * Seconds. NetPost multiplies this by 1000, so the default 5 becomes 5000 ms.
     */
    public int timeOut = 5;//超时时间，单位：s
    public String requestTag;//当前请求的标签，便于取消操作

    public NetParam() {
    }

}
