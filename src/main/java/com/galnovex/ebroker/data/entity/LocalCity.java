/*
 * City record read by Gson with the field names as JSON keys; version is an int, so JSON without
 * it, like the sample, leaves 0.
 */
package com.galnovex.ebroker.data.entity;

import java.io.Serializable;

/*{"id":"BE088306B1926BA8","name":"Gent","ch":"根特"}*/
public class LocalCity implements Serializable {
    public String id;
    public String name;
    public String ch;
    public int version;
}
