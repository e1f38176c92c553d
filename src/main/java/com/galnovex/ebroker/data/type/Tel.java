/*
 * Two telephone number strings, kept as shared interface constants.
 */
package com.galnovex.ebroker.data.type;

public interface Tel {


    String tel = "021-55505678";
    String HKtel = "852-55501234";

}
