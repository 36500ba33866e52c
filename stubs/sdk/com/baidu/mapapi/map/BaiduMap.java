/*
 * Stand-in for the Baidu map SDK, which Maven Central does not serve: the map controller keeps the
 * settings, status, overlays, info window, own position and listeners the app gives it; nothing is
 * rendered, and as nobody can drag or tap a plain view, no status-change or map-click events arrive.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public boolean mapPoi;
    public boolean myLocationEnabled;
    public MyLocationConfiguration myLocationConfiguration;
    public OnMarkerClickListener markerClickListener;
    public OnMapStatusChangeListener mapStatusChangeListener;
    public OnMapClickListener mapClickListener;
    public MyLocationData myLocationData;
    public final MapStatus mapStatus = new MapStatus();
    public final List<Overlay> overlays = new ArrayList<>();
    public InfoWindow infoWindow;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public void showMapPoi(boolean show) { mapPoi = show; }

    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) { mapStatusChangeListener = listener; }

    public void setOnMapClickListener(OnMapClickListener listener) { mapClickListener = listener; }

    public void setMyLocationData(MyLocationData data) { myLocationData = data; }

    /**
     * The real map jumps here and animates in animateMapStatus, but this stub applies the new
     * centre and zoom at once in both.
     */
    public void setMapStatus(MapStatusUpdate update) {
        animateMapStatus(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus.target = update.target;
        mapStatus.zoom = update.zoom;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.build();
        overlays.add(overlay);
        return overlay;
    }

    public void showInfoWindow(InfoWindow window) { infoWindow = window; }

    public void clear() {
        overlays.clear();
        infoWindow = null;
    }
}
