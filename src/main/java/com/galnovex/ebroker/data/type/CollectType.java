/*
 * Collection kinds coded as the strings "1", "2" and "3" for Building, Company and Stock.
 */
package com.galnovex.ebroker.data.type;

/**
 * 收藏类型
 */
public interface CollectType {

    String Building = "1",

    Company = "2",

    Stock = "3";

}
