/*
 * Same shape as ProjectConditionEvent, but wraps an HKBuildingBody instead of a PageBuildingBody.
 */
package com.galnovex.ebroker.data.event;

import com.galnovex.ebroker.data.entity.HKBuildingBody;

/**
 * 项目筛选
 */
public class ProjectConditionEvent2 {

    public final HKBuildingBody body;

    public ProjectConditionEvent2(HKBuildingBody body) {
        this.body = body;
    }
}
