/*
 * Gson model grouping a list of CollectionItem and a list of CollectionsStockItem.
 */
package com.galnovex.ebroker.data.info;

import com.galnovex.ebroker.data.entity.CollectionItem;
import com.galnovex.ebroker.data.entity.CollectionsStockItem;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 类名：DirectoryDataItemInfo
 */
public class DirectoryDataItemInfo implements Serializable {
    /**
     * Either list stays null when its key is absent, so iterate only after a null check.
     */
    @SerializedName("buildingList")
    public List<CollectionItem> buildingList;
    @SerializedName("stockList")
    public List<CollectionsStockItem> stockList;

}
