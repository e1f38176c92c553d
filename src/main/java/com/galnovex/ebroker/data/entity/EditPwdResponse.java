/*
 * Serializable class with no fields, so instances carry no data.
 */
package com.galnovex.ebroker.data.entity;

import java.io.Serializable;

public class EditPwdResponse implements Serializable {

}
