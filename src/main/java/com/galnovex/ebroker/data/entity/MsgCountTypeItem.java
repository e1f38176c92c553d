/*
 * One entry of MsgCountBody.types; typeId is written under the JSON key "type".
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class MsgCountTypeItem extends RequestBody {
    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public String typeId;
}
