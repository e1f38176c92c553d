// Stand-in for the AMap 3D map SDK (not served by any registry here): lets the app's code run; it draws no map.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Keeps the weighted points it was built from; renders no tiles. */
public class HeatmapTileProvider {
    private final List<WeightedLatLng> data;

    private HeatmapTileProvider(List<WeightedLatLng> data) {
        this.data = data;
    }

    public static class Builder {
        private final List<WeightedLatLng> data = new ArrayList<>();

        public Builder weightedData(Collection<WeightedLatLng> points) {
            data.clear();
            data.addAll(points);
            return this;
        }

        public HeatmapTileProvider build() {
            return new HeatmapTileProvider(new ArrayList<>(data));
        }
    }
}
