/*
 * Loads the ad list by passing an empty BaseParam to fetch, with initDao supplying an AdDao. It
 * overrides isNeedToCache to return true and names AdInfo as the cache data class, the only model
 * shown that opts into the base class's caching.
 */
package com.galnovex.common_logic.model.ad;

import com.galnovex.common.dao.BaseDao;
import com.galnovex.common.entity.BaseParam;
import com.galnovex.common.listener.IModelListener;
import com.galnovex.common.model.BaseModel;
import com.galnovex.common_content.response.ad.AdInfo;
import com.galnovex.common_logic.dao.ad.AdDao;

public class AdModel extends BaseModel {
    public AdModel(String requestTag) {
        super(requestTag);
    }

    public void getAdList(final IModelListener listener) {
        fetch(new BaseParam(), listener);
    }

    @Override
    protected BaseDao initDao() {
        return new AdDao();
    }

    @Override
    protected Class<?> getCacheDataClass() {
        return AdInfo.class;
    }

    @Override
    protected boolean isNeedToCache() {
        return true;
    }
}
