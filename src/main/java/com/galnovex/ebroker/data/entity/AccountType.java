package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The kind of account, sent by the server as the code in userType. getType() is the same code,
 * which LoginPrefs stores and the project report URL carries.
 */
public enum AccountType {
    /**
     * A registered user who signed in with phone and password.
     */
    @SerializedName("1")
    GENERAL("1"),
    /**
     * A staff member who signed in with a Microsoft account.
     */
    @SerializedName("2")
    EMPLOYEE("2"),
    /**
     * 业主
     */
    @SerializedName("3")
    YEZHU("3");

    private final String type;

    AccountType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
