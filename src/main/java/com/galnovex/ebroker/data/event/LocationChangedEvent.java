package com.galnovex.ebroker.data.event;

/**
 * 经纬度、城市更新后的事件
 */
public class LocationChangedEvent {
    //当前城市
    public String cityName;
}
