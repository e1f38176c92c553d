/*
 * Company search request that adds buildingName and companyName to the fields inherited from
 * PageBody.
 */
package com.galnovex.ebroker.data.body;

import com.galnovex.ebroker.data.entity.PageBody;
import com.google.gson.annotations.SerializedName;

public class SearchCompanyBody extends PageBody {


    @SerializedName("buildingName")
    public String buildingName;
    @SerializedName("companyName")
    public String companyName;


}
