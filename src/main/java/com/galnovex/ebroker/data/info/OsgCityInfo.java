/*
 * Plain serializable city code record with an id, a name and an English name, carrying no key
 * annotations.
 */
package com.galnovex.ebroker.data.info;

import java.io.Serializable;

public class OsgCityInfo implements Serializable{

    public String codeId;
    public String codeName;
    public String codeNameEn;
}
