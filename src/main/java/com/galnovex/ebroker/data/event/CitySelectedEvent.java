/*
 * Mutable event carrying one city id, assigned directly to the public field.
 */
package com.galnovex.ebroker.data.event;

public class CitySelectedEvent {

    public String cityId;

}
