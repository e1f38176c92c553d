package com.galnovex.ebroker.util;

/**
 * One entry of the home grid: an icon drawable id and its label.
 */
public class HomeItems {

    private final int icon;
    private final String name;

    public HomeItems(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
