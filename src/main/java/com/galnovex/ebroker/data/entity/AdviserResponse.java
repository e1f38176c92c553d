/*
 * Serializable class with no fields or methods, so instances carry no data of their own.
 */
package com.galnovex.ebroker.data.entity;

import java.io.Serializable;

public class AdviserResponse implements Serializable {

}
