// Stand-in for the Baidu map SDK (not served by any registry here): lets the app's code run; it draws no map.
package com.baidu.mapapi.map;

/** A point of interest on the map (none is ever clicked here). */
public class MapPoi {
}
