/*
 * Field-less marker event; receivers can tell it apart only by its class.
 */
package com.galnovex.ebroker.data.event;

public class CollectionEvent {

}
