/*
 * Report data access over HTTP with two endpoints: "fetch" gets reports by type and "add"
 * subscribes to a report. The base class chooses between the keys, and responses are parsed with
 * Report as the target type.
 */
package com.galnovex.common_logic.dao.report;

import com.galnovex.common.dao.HttpDao;
import com.galnovex.common.serialize.ISerialize;
import com.galnovex.common_content.response.report.Report;
import com.galnovex.common_logic.serialize.http.HttpSerialize;

import java.util.HashMap;
import java.util.Map;

public class ReportDao extends HttpDao {

    @Override
    protected Map<String, String> initUrl() {
        Map<String, String> urls = new HashMap<>();
        urls.put("fetch", "http://service.example/api.php/Report/getReportByType");
        urls.put("add", "http://service.example/api.php/Report/subscribeReport");
        return urls;
    }

    @Override
    protected ISerialize initSerialize() {
        return new HttpSerialize(Report.class);
    }

}
