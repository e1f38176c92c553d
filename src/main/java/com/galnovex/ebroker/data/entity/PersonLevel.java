package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Read from the JSON strings "1", "2" and "3". Any other value gives null.
 */
public enum PersonLevel {
    @SerializedName("1")
    JINPAI,//  金牌   1 红色
    @SerializedName("2")
    YINPAI,//  银牌  2  灰色
    @SerializedName("3")
    TONGPAI,//铜牌 3 黄色
}
