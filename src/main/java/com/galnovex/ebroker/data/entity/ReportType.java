/*
 * Maps numeric codes 1 to 5 to constants for Gson through SerializedName; getType returns the same
 * number as an int.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public enum ReportType {
    @SerializedName("1")
    ALL(1),

    @SerializedName("2")
    MONTHLY(2),

    @SerializedName("3")
    Quarter(3),

    @SerializedName("4")
    YEAR(4),

    @SerializedName("5")
    TOPICS(5);

    private final int type;

    ReportType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
