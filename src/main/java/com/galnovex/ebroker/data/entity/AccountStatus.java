/*
 * Empty enum with no constants, so a variable of this type can only hold null.
 */
package com.galnovex.ebroker.data.entity;

public enum AccountStatus {
}
