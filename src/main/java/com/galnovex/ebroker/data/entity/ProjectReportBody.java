/*
 * Holds one int flag that picks between the two scopes noted below; other values pass through
 * unchecked.
 */
package com.galnovex.ebroker.data.entity;

public class ProjectReportBody {
    //1:company   2:person
    public int isCompany;
}
