/*
 * Field-less event; it carries no count or other data, only its type.
 */
package com.galnovex.ebroker.data.event;

public class MsgCountEvent {
}
