/*
 * Serializable class with no fields, so it holds no response data.
 */
package com.galnovex.ebroker.data.entity;

import java.io.Serializable;

public class CollectionResponse implements Serializable {

}
