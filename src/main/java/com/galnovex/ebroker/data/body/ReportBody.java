/*
 * Report list request adding type, cityCode, name and userId to OsgPageBody; userId is a primitive
 * int, so it is sent as 0 when unset.
 */
package com.galnovex.ebroker.data.body;

import com.galnovex.ebroker.data.entity.OsgPageBody;
import com.google.gson.annotations.SerializedName;

public class ReportBody extends OsgPageBody {
    @SerializedName("type")
    public String type;

    @SerializedName("cityCode")
    public String cityCode;

    @SerializedName("name")
    public String name;

    @SerializedName("userId")
    public int userId;
}
