package com.galnovex.common.config;

/**
 * 常量配置
 */
public class ConstantConfig {
    /**
     * 参数加密密钥
     */
    public static final String HTTP_REQUEST_SECRET = "YOUR_HTTP_REQUEST_SECRET";
}
