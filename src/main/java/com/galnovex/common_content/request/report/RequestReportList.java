package com.galnovex.common_content.request.report;

import com.galnovex.common.entity.BaseParam;

/**
 * A page of the reports of one type. HttpSerialize posts each field that is set.
 */
public class RequestReportList extends BaseParam {

    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
