/*
 * Mutable event holding one int type, which stays 0 unless the sender assigns it.
 */
package com.galnovex.ebroker.data.event;

public class SysMsgEvent {
    public int type;
}
