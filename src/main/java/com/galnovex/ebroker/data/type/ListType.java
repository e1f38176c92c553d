/*
 * Integer codes 1 to 4 that tell list kinds apart, one per constant.
 */
package com.galnovex.ebroker.data.type;

/**
 * 列表类型
 */
public interface ListType {

    int OwnedProperty = 1,

    Pobrc = 2,

    LandlordOwner = 3,

    HistoryTransation = 4;

}
