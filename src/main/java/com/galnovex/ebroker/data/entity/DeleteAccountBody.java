/*
 * Serializable empty body that neither extends RequestBody nor declares fields.
 */
package com.galnovex.ebroker.data.entity;

import java.io.Serializable;

public class DeleteAccountBody   implements Serializable {

}
