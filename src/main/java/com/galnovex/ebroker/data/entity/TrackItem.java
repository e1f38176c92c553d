package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Unit listing terms. Amounts are floats, so an absent key reads 0 and cannot be told apart from a
 * real zero. Each amount is paired with its own currency field.
 */
public class TrackItem implements Serializable {
    //租赁
    @SerializedName("leaseYn")
    public String leaseYn;
    //租售
    @SerializedName("salesYn")
    public String salesYn;
    //重租
    @SerializedName("replacementYn")
    public String replacementYn;
    //分租
    @SerializedName("subLetYn")
    public String subLetYn;
    //可分割
    @SerializedName("subDivisbleYn")
    public String subDivisbleYn;
    //区域类型
    @SerializedName("areaType")
    public String areaType;
    //面积 Sqft.
    @SerializedName("area")
    public float area;
    //租金 Rental
    @SerializedName("askingRent")
    public float askingRent;
    //租金 currency.
    @SerializedName("rentCurrency")
    public String rentCurrency;
    //售价 Selling price
    @SerializedName("askingSalePrice")
    public float askingSalePrice;
    //售价 selling price currency
    @SerializedName("saleCurrency")
    public String saleCurrency;
    //物管费 Management fee
    @SerializedName("mgtCharge")
    public float mgtCharge;
    //物管费 currency
    @SerializedName("mgtCurrency")
    public String mgtCurrency;
    //物管费 type
    @SerializedName("mgtType")
    public String mgtType;
}
