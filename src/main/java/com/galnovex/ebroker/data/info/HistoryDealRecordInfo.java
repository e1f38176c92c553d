/*
 * Serializable Gson model for one past transaction: its date, company name and general phone, all
 * Strings.
 */
package com.galnovex.ebroker.data.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 类名：HistoryDealRecordInfo
 */
public class HistoryDealRecordInfo implements Serializable {

    /**
     * Date kept as unparsed text.
     */
    @SerializedName("transactionDate")
    public String transactionDate;
    @SerializedName("historyCompanyName")
    public String historyCompanyName;
    @SerializedName("historyGeneralTel")
    public String historyGeneralTel;

}
