/*
 * Building data access over HTTP with four fetch endpoints. initUrl maps operator keys to URLs,
 * getOperatorId picks a key from the concrete request class, and initSerialize binds responses to
 * BuildingInfo. Each key string returned by getOperatorId must match a key put in initUrl exactly,
 * or the request will not find its URL here.
 */
package com.galnovex.common_logic.dao.building;

import android.text.TextUtils;

import com.galnovex.common.dao.BaseDao;
import com.galnovex.common.dao.HttpDao;
import com.galnovex.common.serialize.ISerialize;
import com.galnovex.common_content.request.building.RequestBuildingByLocation;
import com.galnovex.common_content.request.building.RequestBuildingInfo;
import com.galnovex.common_content.request.building.RequestBuildingList;
import com.galnovex.common_content.request.building.RequestBuildingSearch;
import com.galnovex.common_content.response.building.BuildingInfo;
import com.galnovex.common_logic.serialize.http.HttpSerialize;

import java.util.HashMap;
import java.util.Map;

public class BuildingDao extends HttpDao {

    @Override
    protected Map<String, String> initUrl() {
        Map<String, String> urls = new HashMap<>();
        urls.put("fetch_list", "http://service.example/api.php/Building/getBuildingList");
        urls.put("fetch_search", "http://service.example/api.php/Building/searchBuilding");
        urls.put("fetch_location", "http://service.example/api.php/Building/getBuildingListByLocation2");
        urls.put("fetch_info", "http://service.example/api.php/Building/getBuildingDetail");
        return urls;
    }

    /**
     * Only Fetch requests are routed here. Any other type, or a request object of none of the four
     * classes, leaves id empty and defers to the base class. For example, a RequestBuildingSearch
     * sent as Fetch yields "fetch_search", while the same object sent as Add goes to super.
     */
    @Override
    protected String getOperatorId(Object requestData, BaseDao.RequestType type) {
        String id = "";
        if (type == BaseDao.RequestType.Fetch) {
            // Branches are tested in order, so if one request class extends another, the first
            // matching instanceof wins.
            if (requestData instanceof RequestBuildingList) {
                id = "fetch_list";
            } else if (requestData instanceof RequestBuildingByLocation) {
                id = "fetch_location";
            } else if (requestData instanceof RequestBuildingInfo) {
                id = "fetch_info";
            } else if (requestData instanceof RequestBuildingSearch) {
                id = "fetch_search";
            }
        }
        id = TextUtils.isEmpty(id) ? super.getOperatorId(requestData, type) : id;
        return id;
    }

    @Override
    protected ISerialize initSerialize() {
        return new HttpSerialize(BuildingInfo.class);
    }


}
