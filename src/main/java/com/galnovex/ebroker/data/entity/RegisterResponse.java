/*
 * Empty Serializable type; a response mapped to it keeps no fields.
 */
package com.galnovex.ebroker.data.entity;

import java.io.Serializable;

public class RegisterResponse implements Serializable {

}
