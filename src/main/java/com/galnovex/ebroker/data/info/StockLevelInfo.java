/*
 * Gson-mapped record for one unit, covering rent and management-fee figures, availability and
 * lease fields, location, landlord and contacts, plus a group of lp-prefixed strings. Related
 * figures use mixed types, including float, int, double, long and String. Primitives read 0 when
 * their key is absent and can't be told from a sent 0, while strings and lists read null.
 */
package com.galnovex.ebroker.data.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StockLevelInfo implements Serializable {

    /**
     * The four float figures here hold single precision, so a value such as 12345.67 may not
     * round-trip exactly.
     */
    @SerializedName("effRent")
    public float effRent;//有效地租

    @SerializedName("effRentAndMgtFee")
    public float effRentAndMgtFee;//有效租金加管理费

    @SerializedName("monthlyEffRentAndMgtFee")
    public float monthlyEffRentAndMgtFee;//每月的有效租金和管理费

    @SerializedName("netEffRent")
    public float netEffRent; //净有效租金

    @SerializedName("achievableFreePeriod")
    public String achievableFreePeriod;//可到达的免租期
    /**
     * An int, as are askingPrice, askingRentByArea, passingRent, purchasingPrice, netUnitArea and
     * unitArea. Gson rejects a fractional JSON number such as 12.5 for any of them instead of
     * rounding.
     */
    @SerializedName("achievableRent")
    public int achievableRent;//可达到的租金
    @SerializedName("rentalRangeUnit")
    public String rentalRangeUnit;
    @SerializedName("areaType")
    public String areaType;
    @SerializedName("askingPrice")
    public int askingPrice;//求售价格
    @SerializedName("askingRentByArea")
    public int askingRentByArea;
    @SerializedName("askingRentByDate")
    public String askingRentByDate;
    @SerializedName("availability")
    public String availability;
    @SerializedName("availabilityProvide")
    public String availabilityProvide;//可用性
    /**
     * A primitive long, as are completionTime and leaseExpiryTime, so a missing key gives 0.
     */
    @SerializedName("availabilityTime")
    public long availabilityTime;//可用时间
    @SerializedName("buildingName")
    public String buildingName;
    @SerializedName("canRent")
    public String canRent;//是否可租
    @SerializedName("city")
    public String city;
    @SerializedName("collectionId")
    public int collectionId;//收藏记录
    @SerializedName("companyName")
    public String companyName;
    @SerializedName("companyWithTheSameAddress")
    public String companyWithTheSameAddress;//相同地址的公司
    @SerializedName("completionDate")
    public String completionDate;//建成日期
    @SerializedName("completionTime")
    public long completionTime;//建成时间
    @SerializedName("confirmSale")
    public String confirmSale;//确认出售
    /**
     * Null when the key is absent; elements map through ContactInfo.
     */
    @SerializedName("contactList")
    public List<ContactInfo> contactList;//联系信息
    @SerializedName("country")
    public String country;
    @SerializedName("district")
    public String district;
    @SerializedName("floorName")
    public String floorName;//楼层名称
    @SerializedName("generalTel")
    public String generalTel;//电话
    /**
     * Primitive int, as is collectionId, so it reads 0 when absent.
     */
    @SerializedName("hasCollect")
    public int hasCollect;//已收藏

    @SerializedName("landlord")
    public String landlord;//地主
    @SerializedName("landlordRemark")
    public String landlordRemark;//地主备注
    @SerializedName("leaseExpiryTime")
    public long leaseExpiryTime;//租约到期时间

    @SerializedName("leaseRent")
    public String leaseRent;//租赁租金
    @SerializedName("leaseRentReplace")
    public String leaseRentReplace;//租赁置换

    @SerializedName("leaseRentTime")
    public String leaseRentTime;//租用时间

    @SerializedName("leaseRentTransfer")
    public String leaseRentTransfer;//租赁转移

    @SerializedName("leaseTerm")
    public String leaseTerm;//租赁期限

    /**
     * The lp-prefixed fields are all strings and are not interpreted here.
     */
    @SerializedName("lpCityView")
    public String lpCityView;

    @SerializedName("lpDirectLiftLobby")
    public String lpDirectLiftLobby;

    @SerializedName("lpFitted")
    public String lpFitted;
    @SerializedName("lpMountainView")
    public String lpMountainView;
    @SerializedName("lpParkView")
    public String lpParkView;
    @SerializedName("lpSeaView")
    public String lpSeaView;
    @SerializedName("lpStdHandover")
    public String lpStdHandover;
    @SerializedName("lpSublet")
    public String lpSublet;
    /**
     * The lpSurender key is read exactly as spelled.
     */
    @SerializedName("lpSurender")
    public String lpSurender;
    @SerializedName("mgtAreaType")
    public String mgtAreaType;//管理区域类型
    /**
     * A float, while mgtTotal below is a string, so combining the two needs parsing first.
     */
    @SerializedName("mgtCharge")
    public float mgtCharge;//管理费

    @SerializedName("mgtCurrency")
    public String mgtCurrency;//管理货币

    @SerializedName("mgtPriceByArea")
    public float mgtPriceByArea;

    @SerializedName("mgtTotal")
    public String mgtTotal;//总管理费

    @SerializedName("mgtType")
    public String mgtType;//管理类型
    @SerializedName("nego")
    public String nego;
    @SerializedName("netUnitArea")
    public int netUnitArea;//净单位区域

    @SerializedName("option")
    public String option;//选项

    @SerializedName("originated")
    public String originated;//源

    @SerializedName("passingRent")
    public int passingRent;

    /**
     * The only double-typed figure here.
     */
    @SerializedName("practicalRate")
    public double practicalRate;

    @SerializedName("purchasingPrice")
    public int purchasingPrice;//购买价钱

    @SerializedName("realRent")
    public float realRent; //实际租金

    @SerializedName("rentCurrency")
    public String rentCurrency;//租金货币

    @SerializedName("saleStatus")
    public String saleStatus;//销售状态

    @SerializedName("saleTime")
    public String saleTime;//销售时间

    @SerializedName("sales")
    public String sales;//销售数据

    @SerializedName("street")
    public String street;

    @SerializedName("streetNo")
    public String streetNo;//街道no

    @SerializedName("subDivisible")
    public String subDivisible;

    @SerializedName("subDivisibleFrom")
    public String subDivisibleFrom;

    @SerializedName("subDivisibleTime")
    public String subDivisibleTime;

    @SerializedName("total")
    public String total;

    @SerializedName("unitArea")
    public int unitArea;//单位区域
    @SerializedName("unitId")
    public String unitId;//单位id
    @SerializedName("unitName")
    public String unitName;//单位名称
    @SerializedName("vacant")
    public String vacant;//空缺


    @SerializedName("virtual")
    public String virtual;//虚拟


    /**
     * Null when absent; the device entries are plain strings.
     */
    @SerializedName("ownerProviderDevice")
    public List<String> ownerProviderDevice;
}
