package com.galnovex.ebroker.data.type;

/**
 * 语言列表
 */
public interface Language {

    /**
     * Lowercase codes; HK selects traditional Chinese, not English.
     */
    String CN = "cn",   // 简体中文
            EN = "en",  // 英文
            HK = "hk";  // 繁体中文


}
