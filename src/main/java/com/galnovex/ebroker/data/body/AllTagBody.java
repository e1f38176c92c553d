/*
 * Tag list request that adds a name field to whatever PageBody sends.
 */
package com.galnovex.ebroker.data.body;

import com.galnovex.ebroker.data.entity.PageBody;
import com.google.gson.annotations.SerializedName;

public class AllTagBody extends PageBody {


    @SerializedName("name")
    public String name;

}
