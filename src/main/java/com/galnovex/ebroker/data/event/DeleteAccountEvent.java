/*
 * Field-less marker event; it carries no data, only its class identity.
 */
package com.galnovex.ebroker.data.event;

public class DeleteAccountEvent {

}
