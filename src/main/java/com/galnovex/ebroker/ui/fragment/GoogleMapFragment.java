/*
 * Declares an empty class with no members or behaviour.
 */
package com.galnovex.ebroker.ui.fragment;

public class GoogleMapFragment {}
