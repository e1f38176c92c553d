/*
 * Request body that adds no fields to RequestBody and sends only inherited ones.
 */
package com.galnovex.ebroker.data.entity;

public class BannerBody extends RequestBody {
}
