/*
 * Maps sale type codes "1" and "2" to RENT and SALE for Gson. Each constant implements textValue
 * with a label read from MainActivity2 statics at call time.
 */
package com.galnovex.ebroker.data.entity;

import com.galnovex.ebroker.ui.activity.home.MainActivity2;
import com.google.gson.annotations.SerializedName;

public enum SaleType {
    @SerializedName("1")
    RENT("1") {
        @Override
        public String textValue() {
            return MainActivity2.rent;
        }
    },
    @SerializedName("2")
    SALE("2") {
        @Override
        public String textValue() {
            return MainActivity2.sell;
        }
    };

    private final String id;

    SaleType(String id) {
        this.id = id;
    }

    /**
     * Abstract, so every constant must supply its own label.
     */
    public abstract String textValue();

    public String getId() {
        return id;
    }
}
