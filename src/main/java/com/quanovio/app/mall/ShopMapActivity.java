/*
 * Lets the user pick a spot on a Baidu map and returns it to the caller. initViews sets up the
 * map, a reverse geocoder and a location client that reports a fix every second. Each fix, map tap
 * or end of a map movement goes through placeMarker, which redraws the single marker and asks the
 * geocoder for that point's address. onGetReverseGeoCodeResult then stores the address and
 * position that the title bar's right button sends back as the result. The lifecycle methods
 * forward to the MapView and release the client and geocoder, so onDestroy relies on the fields
 * that initViews sets.
 */
package com.quanovio.app.mall;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.quanovio.app.ui.view.TitleBarView;

import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;

public class ShopMapActivity extends BaseActivity implements BDLocationListener, OnGetGeoCoderResultListener, BaiduMap.OnMapStatusChangeListener {

    public TitleBarView titleBar;
    public MapView mapView;
    public BaiduMap baiduMap;
    public MyLocationConfiguration.LocationMode locationMode;
    public LocationClient locationClient;
    /**
     * True until the first location fix arrives; only that fix sets the my-location data and zooms
     * the map.
     */
    public boolean firstLocate = true;
    /**
     * The point handed back as the result. Each location fix sets it, and a successful address
     * lookup replaces it with the geocoder's location, so a tapped point becomes current only
     * after its lookup returns.
     */
    public LatLng currentLatLng;
    public GeoCoder geoCoder;
    /**
     * Address from the last successful reverse lookup; it stays null until one succeeds and is
     * then sent as the address extra.
     */
    public String address;
    public BitmapDescriptor markerIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_shop_map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister before stopping so that no further fixes are delivered to this activity.
        locationClient.unRegisterLocationListener(this);
        locationClient.stop();
        geoCoder.destroy();
        mapView.onDestroy();
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        try {
            // Only an error-free reply updates the stored address and position; a null or failed
            // reply keeps the previous values and shows a toast. Any exception thrown while
            // reading the reply is caught and dropped, leaving the fields as they were.
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                result.getPoiList();
                address = result.getAddress();
                currentLatLng = result.getLocation();
            } else {
                Toast.makeText(this, "未能找到结果，请重新输入", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onMapStatusChange(MapStatus status) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus status, int reason) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // once the user moves the map, stop following the device location
        locationClient.stop();
        // The new map centre becomes the marked point, which also starts an address lookup for it.
        placeMarker(status.target);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation != null && baiduMap != null) {
            // center the map only on the first fix
            if (firstLocate) {
                firstLocate = false;
                // The accuracy radius, direction and coordinates of this fix drive the my-location
                // indicator.
                MyLocationData locationData = new MyLocationData.Builder().accuracy(bdLocation.getRadius())
                        .direction(bdLocation.getDirection()).latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude()).build();
                baiduMap.setMyLocationData(locationData);

                // Animate to the fix at zoom level 14, the same level that initViews sets.
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(new LatLng(bdLocation.getLatitude(),
                        bdLocation.getLongitude()), 14f);
                baiduMap.animateMapStatus(update);
            }

            // Every fix, not just the first, moves the current point and the marker, until a map
            // movement stops the client.
            currentLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());

            placeMarker(currentLatLng);

            bdLocation.getCity();
            ReverseGeoCodeOption option = new ReverseGeoCodeOption();
            option.location(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
            // The listener is also registered in initViews, so replies reach it from the first
            // request; placeMarker has already sent the same lookup.
            geoCoder.reverseGeoCode(option);
            geoCoder.setOnGetGeoCodeResultListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar = (TitleBarView) findViewById(IdRes.title_bar);
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {
                // Nothing is returned until a location fix or an address lookup has set a point.
                if (currentLatLng == null) {
                    return;
                }
                Intent intent = new Intent();
                // The caller receives lat and lng as doubles, plus the address string, which may
                // still be null.
                intent.putExtra("lat", currentLatLng.latitude);
                intent.putExtra("lng", currentLatLng.longitude);
                intent.putExtra("address", address);
                setResult(RESULT_OK, intent);
                ShopMapActivity.this.finish();
            }

            @Override
            public void onLeftClick() {
                ShopMapActivity.this.finish();
            }
        });
        titleBar.setRightImgVisable(true);
        markerIcon = BitmapDescriptorFactory.fromResource(DrawableRes.icon_openmap_focuse_mark);
        mapView = (MapView) findViewById(IdRes.main_bdmap);
        baiduMap = mapView.getMap();
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        // Start at zoom 14 before any fix arrives.
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(14).build());
        baiduMap.setMapStatus(u);
        mapView.showZoomControls(false);
        baiduMap.setOnMapStatusChangeListener(this);
        baiduMap.setMyLocationEnabled(true);
        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        // NORMAL mode, with direction enabled and no custom marker icon.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, null));
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        // Fixes come back in bd09ll and are plotted on the map without conversion; address,
        // location description and nearby POIs are also requested.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        // A scan span of 1000 ms makes the client report a fix every second while it runs.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        locationClient.start();
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                placeMarker(latLng);
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });
    }

    public final void placeMarker(LatLng latLng) {
        // clear removes every overlay, so at most one marker is shown at a time.
        baiduMap.clear();
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(markerIcon);
        baiduMap.addOverlay(markerOptions);
        // The address arrives later in onGetReverseGeoCodeResult, which also updates
        // currentLatLng.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }
}
