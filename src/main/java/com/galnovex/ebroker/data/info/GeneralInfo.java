/*
 * Serializable Gson model for a customer unit record covering contacts, location, company, mailing
 * address and lease terms. The amounts purchasedPrice, faceRent, effectiveRent and passingRent are
 * primitive ints, and commencementDate, rentReviewDate and leaseExpiryDate are primitive longs. A
 * missing key therefore leaves 0, which cannot be told apart from a real zero, whereas area and
 * collectionId are boxed and stay null instead.
 */
package com.galnovex.ebroker.data.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class GeneralInfo implements Serializable {

    // 客户id
    @SerializedName("customerId")
    public String customerId;

    // 联系人列表
    @SerializedName("contactList")
    public List<ContactInfo> contactList;

    // 同一公司的联系人列表
    @SerializedName("sameCompanyContactList")
    public List<ContactInfo> sameCompanyContactList;

    // 联系人
    @SerializedName("contactName")
    public String contactName;

    // 楼栋名称
    @SerializedName("buildingName")
    public String buildingName;

    // 楼层
    @SerializedName("floorName")
    public String floorName;

    // 单元
    @SerializedName("unitName")
    public String unitName;

    // 客户名称
    @SerializedName("customerName")
    public String customerName;

    // 母公司名称
    @SerializedName("parentCompanyName")
    public String parentCompanyName;

    // 执照
    @SerializedName("license")
    public String license;

    // 通用电话
    @SerializedName("generalTel")
    public String generalTel;

    // 邮寄地址
    @SerializedName("mailingAddress1")
    public String mailingAddress1;

    /**
     * Address parts 2 to 5 continue mailingAddress1 under separate keys; nothing here joins them
     * into one address.
     */
    @SerializedName("mailingAddress2")
    public String mailingAddress2;

    @SerializedName("mailingAddress3")
    public String mailingAddress3;

    @SerializedName("mailingAddress4")
    public String mailingAddress4;

    @SerializedName("mailingAddress5")
    public String mailingAddress5;


    // 邮寄地址的公司名
    @SerializedName("mailingCompanyName")
    public String mailingCompanyName;

    // 行业
    @SerializedName("industry")
    public String industry;

    // 购买价
    @SerializedName("purchasedPrice")
    public int purchasedPrice;

    @SerializedName("originated")
    public String originated;

    @SerializedName("virtual")
    public String virtual;

    /**
     * Boxed Integer, while areaProvider below is a String, so the two area values need different
     * handling.
     */
    @SerializedName("area")
    public Integer area;

    //总产权面积
    @SerializedName("areaProvider")
    public String areaProvider;

    // 面积单位
    @SerializedName("areaType")
    public String areaType;

    // 状态
    @SerializedName("status")
    public String status;

    // 空置状态
    @SerializedName("vacant")
    public String vacant;

    @SerializedName("businessNature")
    public String businessNature;

    // 货币
    @SerializedName("currency")
    public String currency;

    // 免租期
    @SerializedName("rentFree")
    public String rentFree;

    // 代码
    @SerializedName("abbr")
    public String abbr;

    // 合约起租日
    @SerializedName("commencementDate")
    public long commencementDate;

    // 租约
    @SerializedName("leaseTerm")
    public String leaseTerm;

    // 租约单位
    @SerializedName("leaseTermType")
    public String leaseTermType;

    // 面价
    @SerializedName("faceRent")
    public int faceRent;

    // 续租选择权
    @SerializedName("optionToRenew")
    public String optionToRenew;

    // 租金复核日
    @SerializedName("rentReviewDate")
    public long rentReviewDate;

    // 单位
    @SerializedName("faceRentType")
    public String faceRentType;

    // 租期终止
    @SerializedName("leaseExpiryDate")
    public long leaseExpiryDate;

    //租赁到期日（实际）
    @SerializedName("leaseExpiryDateProvider")
    public String leaseExpiryDateProvider;

    // 实际租
    @SerializedName("effectiveRent")
    public int effectiveRent;

    // 实际租单位
    @SerializedName("effectiveRentType")
    public String effectiveRentType;

    // 终止
    @SerializedName("termination")
    public String termination;

    // 交易类型
    @SerializedName("transactionType")
    public String transactionType;

    /**
     * Primitive int; like the other rent amounts, 0 may mean the key was missing.
     */
    @SerializedName("passingRent")
    public int passingRent;

    // 选择续租
    @SerializedName("optionToRenewType")
    public String optionToRenewType;

    @SerializedName("website")
    public String website;

    /**
     * budId is a String while collectionId below is an Integer; HKBuildingInfo keeps collectionId
     * as a String, so values moving between the two models need converting.
     */
    @SerializedName("budId")
    public String budId;

    @SerializedName("collectionId")
    public Integer collectionId;



    /**
     * The explicit no-arg constructor leaves every field at its default until Gson or a caller
     * assigns it.
     */
    @SuppressWarnings("unused")
    public GeneralInfo() {

    }

}
