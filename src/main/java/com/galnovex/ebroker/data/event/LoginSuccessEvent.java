/*
 * Field-less marker event; it carries no data beyond its class.
 */
package com.galnovex.ebroker.data.event;

public class LoginSuccessEvent {
}
