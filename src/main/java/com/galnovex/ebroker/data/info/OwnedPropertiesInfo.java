/*
 * Gson-mapped result for one customerId holding two lists: havePropertyList of OwnedProperty and
 * someCompanyList of POBRC. Two int fields sit beside them and read 0 when their keys are absent.
 * Both nested types keep every value as a string, prices and areas included, so numeric work needs
 * explicit parsing.
 */
package com.galnovex.ebroker.data.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OwnedPropertiesInfo implements Serializable {


    @SerializedName("customerId")
    public String customerId;
    /**
     * Primitive int, like haveMoreProperty: a missing key gives 0, the same as a sent 0. The list
     * it sits beside can still be null or empty independently.
     */
    @SerializedName("haveMoreCompany")
    public int haveMoreCompany;
    @SerializedName("haveMoreProperty")
    public int haveMoreProperty;
    @SerializedName("havePropertyList")
    public List<OwnedProperty> havePropertyList;
    @SerializedName("someCompanyList")
    public List<POBRC> someCompanyList;

    /**
     * Every field is a string, including rent, area, price and mgtPrice. The availablity key is
     * read exactly as spelled, so the JSON must use that spelling to fill it.
     */
    public class OwnedProperty implements Serializable {


        @SerializedName("status")
        public String status;
        @SerializedName("mgtType")
        public String mgtType;
        @SerializedName("floorName")
        public String floorName;
        @SerializedName("mgtPrice")
        public String mgtPrice;
        @SerializedName("unitName")
        public String unitName;
        @SerializedName("city")
        public String city;
        @SerializedName("buildName")
        public String buildName;
        @SerializedName("district")
        public String district;
        @SerializedName("streetNo")
        public String streetNo;
        @SerializedName("lastUpdate")
        public String lastUpdate;
        @SerializedName("street")
        public String street;
        @SerializedName("rent")
        public String rent;
        @SerializedName("area")
        public String area;
        @SerializedName("price")
        public String price;
        @SerializedName("availablity")
        public String availablity;
    }

    /**
     * area, purchasedPrice and transactionDate are kept as unparsed strings. An absent key leaves
     * null.
     */
    public class POBRC implements Serializable {


        @SerializedName("area")
        public String area;
        @SerializedName("parentCompany")
        public String parentCompany;
        @SerializedName("floorName")
        public String floorName;
        @SerializedName("buildingName")
        public String buildingName;
        @SerializedName("transactionDate")
        public String transactionDate;
        @SerializedName("landlordName")
        public String landlordName;
        @SerializedName("purchasedPrice")
        public String purchasedPrice;
        @SerializedName("unitName")
        public String unitName;
    }
}
