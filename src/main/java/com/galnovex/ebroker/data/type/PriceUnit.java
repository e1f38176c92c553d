/*
 * Display fragments for areas and prices; HKPriceUnit keeps a %s slot to be filled by formatting.
 */
package com.galnovex.ebroker.data.type;

public interface PriceUnit {

    String HkAreaUnit = " sf.";

    String askingPriceUnit = "/sf.";

    String hks = "HK$ ";

    String HKPriceUnit = askingPriceUnit + "(%s)/Mth";

}
