/*
 * Gson-mapped wrapper pairing one OsgLoginInfo with an Integer mark and four City lists. Each list
 * is filled from its own key and is null when that key is absent, so callers check each list
 * separately.
 */
package com.galnovex.ebroker.data.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OsgUserInfo implements Serializable {

    @SerializedName("mark")
    public Integer mark;
    @SerializedName("user")
    public OsgLoginInfo user;
    @SerializedName("orderReportCitys")
    public List<City> orderReportCitys;
    @SerializedName("teamCitys")
    public List<City> teamCitys;
    @SerializedName("orderDataCitys")
    public List<City> orderDataCitys;
    @SerializedName("positionCitys")
    public List<City> positionCitys;

    /**
     * A serializable non-static inner class. Its rentalRangeUnit sits beside the code fields, and
     * all four fields are strings.
     */
    public class City implements Serializable{

        @SerializedName("rentalRangeUnit")
        public String rentalRangeUnit;
        @SerializedName("codeName")
        public String codeName;
        @SerializedName("codeNameEn")
        public String codeNameEn;
        @SerializedName("codeId")
        public String codeId;
    }
}
