/*
 * Parses a price-range string into a {min, max} pair, leaving a slot null when that bound is
 * absent.
 */
package com.galnovex.ebroker.util;

public class PriceConvert {

    public static String[] convertStr2Params(String price){
        String[] prices = new String[2];
        if (Texts.isTrimmedEmpty(price)){
            return prices;
        }
        price = price.trim();

        if (price.startsWith(">")){//大于
            prices[0] = price.substring(1);
            return prices;
        }
        if (price.startsWith("<")){//小于
            prices[1] = price.substring(1);
            return prices;
        }
        // Index 0 is excluded, so "-5" yields two nulls. "100-200" gives {100, 200}, while "100-"
        // splits to one element and gives {100, null}.
        int index = price.indexOf('-');
        if(index > 0){
            String []strs = price.split("-");
            prices[0] = strs[0];
            prices[1] = strs.length > 1 ? strs[1] : null;
            return prices;
        }

        return prices;
    }
}
