// Stand-in for the Baidu map SDK (not served by any registry here): lets the app's code run; it draws no map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A map target and zoom; a null target or NaN zoom means "keep the current one". */
public final class MapStatus {
    final LatLng target;
    final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static final class Builder {
        private LatLng target;
        private float zoom = Float.NaN;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom);
        }
    }
}
