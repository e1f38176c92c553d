/*
 * Maps the project-type codes "1" and "2" to enum constants for Gson. Each constant's toString
 * returns a label read at call time from static fields on MainActivity2, so the label follows
 * whatever those fields hold then.
 */
package com.galnovex.ebroker.data.entity;

import com.galnovex.ebroker.ui.activity.home.MainActivity2;
import com.google.gson.annotations.SerializedName;

public enum ProjectType {
    @SerializedName("1")
    AGENT_PROJECT("1") {
        @Override
        public String toString() {
            return MainActivity2.brokerProject;
        }
    },

    @SerializedName("2")
    BUSINESS_BUILDING("2") {
        @Override
        public String toString() {
            return MainActivity2.commercialBuilding;
        }
    };

    private final String id;

    /**
     * getId returns the same code string that SerializedName uses, e.g. "2" for BUSINESS_BUILDING.
     */
    ProjectType(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
