/*
 * Serializable Gson model for a unit's landlord data: an owner list, contacts and transaction
 * history, plus unit, company and price fields. The owner list and the history list each pair with
 * an int flag, haveMoreOwnerList or haveMoreRecordList, that defaults to 0 when its key is absent.
 */
package com.galnovex.ebroker.data.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Data container of Landlord Information
 *
 */

@SuppressWarnings("unused")
public class LandlordInfomation implements Serializable {

    // 是否有更多业主
    @SerializedName("haveMoreOwnerList")
    public int haveMoreOwnerList;

    /**
     * Elements are LandlordOwnerInfo; the list is null when the key is absent.
     */
    @SerializedName("landlordOwnerList")
    public List<LandlordOwnerInfo> landlordOwnerList;


    // 业主联系人列表
    @SerializedName("contactList")
    public List<ContactInfo> contactList;

    // 是否有更多交易记录
    @SerializedName("haveMoreRecordList")
    public int haveMoreRecordList;

    // 历史交易记录
    @SerializedName("historyDealRecordList")
    public List<HistoryDealRecordInfo> historyDealRecordList;

    // 交易日期
    @SerializedName("transactionDate")
    public String transactionDate;

    // customerId
    @SerializedName("customerId")
    public String customerId;


    @SerializedName("floorName")
    public String floorName;

    @SerializedName("unitName")
    public String unitName;

    @SerializedName("customerName")
    public String customerName;

    @SerializedName("parentCompanyName")
    public String parentCompanyName;

    @SerializedName("generalTel")
    public String generalTel;

    @SerializedName("mailingCompanyName")
    public String mailingCompanyName;

    /**
     * String here, though GeneralInfo maps the same key to an int, so the value's type differs
     * between the two models.
     */
    @SerializedName("purchasedPrice")
    public String purchasedPrice;

    @SerializedName("remark")
    public String remark;

    @SerializedName("buildingName")
    public String buildingName;


    /**
     * A single mailingAddress key, whereas GeneralInfo and LandlordInfomationHistory split the
     * address across five keys.
     */
    @SerializedName("mailingAddress")
    public String mailingAddress;

    @SerializedName("busOwnerLandlordRemark")
    public String busOwnerLandlordRemark;
    @SerializedName("unitPrice")
    public String unitPrice;


    /**
     * The no-arg constructor leaves all fields at their defaults until Gson fills them.
     */
    @SuppressWarnings("unused")
    public LandlordInfomation() {

    }

}
