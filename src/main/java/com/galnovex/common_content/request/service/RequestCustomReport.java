/*
 * Carries a custom-report form as six strings, which the setters store unchanged, with no checking
 * or trimming. There are no getters. The paging fields inherited from BaseParam stay unset unless
 * a caller sets them, so a report request normally carries only its own six fields.
 */
package com.galnovex.common_content.request.service;

import com.galnovex.common.entity.BaseParam;

/**
 * A custom-report request of the value-added services (AtyDoReport's fields). HttpSerialize
 * posts each field that is set.
 */
public class RequestCustomReport extends BaseParam {

    private String reportName;
    private String companyName;
    private String companyJob;
    private String userName;
    private String userPhone;
    private String otherNeed;

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyJob(String companyJob) {
        this.companyJob = companyJob;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setOtherNeed(String otherNeed) {
        this.otherNeed = otherNeed;
    }
}
