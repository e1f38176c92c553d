/*
 * Field-less marker event; receivers learn nothing from it except its type.
 */
package com.galnovex.ebroker.data.event;

public class ProfileChangeEvent {
}
