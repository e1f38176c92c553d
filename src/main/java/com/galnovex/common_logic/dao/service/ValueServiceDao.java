/*
 * Data access for value-added service submissions over HTTP. Two add endpoints are registered, and
 * getOperatorId chooses between them by request class. Responses are parsed with String as the
 * target type rather than an entity class.
 */
package com.galnovex.common_logic.dao.service;

import android.text.TextUtils;

import com.galnovex.common.dao.BaseDao;
import com.galnovex.common.dao.HttpDao;
import com.galnovex.common.serialize.ISerialize;
import com.galnovex.common_content.request.service.RequestCustomReport;
import com.galnovex.common_content.request.service.RequestFindBuilding;
import com.galnovex.common_logic.serialize.http.HttpSerialize;

import java.util.HashMap;
import java.util.Map;

/**
 * 增值服务
 */
public class ValueServiceDao extends HttpDao {

    @Override
    protected Map<String, String> initUrl() {
        Map<String, String> urls = new HashMap<>();
        urls.put("add_find_build", "http://service.example/api.php/ValuesServices/addFindBuildingItem");
        urls.put("add_custom_report", "http://service.example/api.php/ValuesServices/addCustomReportItem");
        return urls;
    }

    /**
     * Only Add requests are routed here. RequestFindBuilding gives "add_find_build" and
     * RequestCustomReport gives "add_custom_report". Any other type, or any other request class,
     * keeps id empty, so the base class decides the key.
     */
    @Override
    protected String getOperatorId(Object requestData, BaseDao.RequestType type) {
        String id = "";
        if(type== BaseDao.RequestType.Add) {
            if (requestData instanceof RequestFindBuilding) {
                id = "add_find_build";
            } else if (requestData instanceof RequestCustomReport) {
                id = "add_custom_report";
            }
        }
        id = TextUtils.isEmpty(id) ? super.getOperatorId(requestData, type) : id;
        return id;
    }

    @Override
    protected ISerialize initSerialize() {
        return new HttpSerialize(String.class);
    }

}
