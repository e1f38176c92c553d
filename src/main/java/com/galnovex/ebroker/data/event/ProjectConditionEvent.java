/*
 * Event with one final field wrapping the PageBuildingBody reference passed to the constructor.
 */
package com.galnovex.ebroker.data.event;

import com.galnovex.ebroker.data.entity.PageBuildingBody;

/**
 * 项目筛选
 */
public class ProjectConditionEvent {

    public final PageBuildingBody body;

    public ProjectConditionEvent(PageBuildingBody body) {
        this.body = body;
    }
}
