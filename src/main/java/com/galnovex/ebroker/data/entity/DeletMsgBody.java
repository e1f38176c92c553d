/*
 * Serializable body carrying a single messageId, without RequestBody's inherited fields.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeletMsgBody  implements Serializable {
    @SerializedName("messageId")
    public String messageId;
}
