/*
 * Stand-in for the Baidu map SDK, which Maven Central does not serve: only the members this app calls.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    public LatLng target;
    public float zoom = 16f;

    public static class Builder {
        private final MapStatus status = new MapStatus();

        public Builder zoom(float zoom) {
            status.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return status;
        }
    }
}
