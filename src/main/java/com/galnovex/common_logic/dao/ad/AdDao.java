/*
 * Ad data access over HTTP: initUrl registers a single endpoint under the key "fetch", and
 * initSerialize builds an HttpSerialize with AdInfo as the target type for responses.
 */
package com.galnovex.common_logic.dao.ad;

import com.galnovex.common.dao.HttpDao;
import com.galnovex.common.serialize.ISerialize;
import com.galnovex.common_content.response.ad.AdInfo;
import com.galnovex.common_logic.serialize.http.HttpSerialize;

import java.util.HashMap;
import java.util.Map;

public class AdDao extends HttpDao {
    @Override
    protected Map<String, String> initUrl() {
        Map<String, String> urls = new HashMap<>();
        urls.put("fetch", "http://service.example/api.php/Ad/getAdList");
        return urls;
    }

    @Override
    protected ISerialize initSerialize() {
        return new HttpSerialize(AdInfo.class);
    }

}
