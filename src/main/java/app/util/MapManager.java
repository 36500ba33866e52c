/*
 * Wraps Baidu location, POI search, reverse geocoding and map drawing behind static methods and
 * one-method callback interfaces. Each entry point stores its callback in a static field and
 * starts the SDK request. The SDK later invokes one of the nested listener classes, which read
 * that field back through the getters and forward the result. Each callback slot holds only the
 * most recent caller, so a newer request replaces the receiver of any result still pending. init
 * must run before the first startLocation, since the location client is built once and registers
 * whatever listener exists at that moment.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.core.AppContext;
import app.res.StringRes;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Baidu Map manager
 */
public class MapManager {

    /**
     * Created lazily on the first startLocation and then reused, so the options and listener set
     * there apply to all later starts.
     */
    public static LocationClient locationClient;
    public static LocationListener locationListener;
    /**
     * When true, the listener stops the client after delivering the first usable fix; when false,
     * every fix arriving at the scan interval is forwarded.
     */
    public static boolean singleShot = true;
    public static GeoCoder geoCoder;

    public static LocationCallback locationCallback;
    public static PoiResultCallback poiCallback;
    public static ReverseGeoCodeCallback geoCallback;
    public static MapStatusCallback mapStatusCallback;

    /**
     * Sets the callback, a fresh listener and the shot mode, then starts locating. A client built
     * by an earlier call keeps the listener it registered then, so later calls only change the
     * callback and mode that listener reads.
     */
    public static void init(LocationCallback callback, Context context, boolean singleShot){
        locationCallback=callback;
        locationListener = new LocationListener();
        MapManager.singleShot = singleShot;

        startLocation(context);
    }

    public static boolean isSingleShot(){
        return singleShot;
    }

    public static LocationCallback getLocationCallback(){
        return locationCallback;
    }

    public static PoiResultCallback getPoiCallback() {
        return poiCallback;
    }

    public static ReverseGeoCodeCallback getGeoCallback() {
        return geoCallback;
    }

    public static MapStatusCallback getMapStatusCallback() {
        return mapStatusCallback;
    }

    public static void searchPoi(final PoiResultCallback callback, final String city,final String query){
        poiCallback = callback;
        searchPoiInCity(city,query);
    }

    public static void reverseGeocode(final ReverseGeoCodeCallback callback, final LatLng geoPoint){
        geoCallback=callback;
        doReverseGeocode(geoPoint);
    }

    /**
     * The same static listener is attached to every map passed in, so events from all of them go
     * to the one callback set last.
     */
    public static void setMapStatusCallback(MapStatusCallback callback, BaiduMap mapInstance){
        mapStatusCallback = callback;
        mapInstance.setOnMapStatusChangeListener(mapStatusListener);
    }

    /**
     * Animates to the point at a fixed zoom level of 16; animateToLocationZoom is the variant that
     * takes the level as a parameter.
     */
    public static void moveToLocation(final BaiduMap googleMap, final LatLng geoPoint){
        googleMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(geoPoint,16));
    }

    public static void animateToLocationZoom(final BaiduMap googleMap, final LatLng geoPoint, final int zoomLevel){
        googleMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(geoPoint,zoomLevel));
    }

    public static void addMarker(BaiduMap googleMap,LatLng geoPoint, Bitmap bitmap,Serializable data){
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(bitmap);

        // zIndex 9 sets the marker's drawing order relative to other overlays.
        Marker marker = (Marker)googleMap.addOverlay(new MarkerOptions().position(geoPoint).icon(icon).zIndex(9));
        Bundle markBundle = new Bundle();
        // The payload is stored under the key "mark" in the marker's extra-info bundle, so a
        // marker click handler can read it back with getExtraInfo().getSerializable("mark").
        markBundle.putSerializable("mark",data);
        marker.setExtraInfo(markBundle);

    }

    /**
     * yOffset shifts the window vertically from the anchor point.
     */
    public static void showInfoWindow(BaiduMap googleMap,LatLng geoPoint, View customView,int yOffset){
        googleMap.showInfoWindow(new InfoWindow(customView,geoPoint,yOffset));
    }

    public static void startLocation(Context context){
        if(locationClient==null){
            locationClient = new LocationClient(context);
            locationClient.registerLocationListener(locationListener);
            LocationClientOption option = new LocationClientOption();
            // Requests bd09ll coordinates with an address, a location description and a nearby POI
            // list, in high-accuracy mode with GPS on. The 1000 ms scan interval is what gives
            // continuous mode about one fix per second.
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            option.setIsNeedLocationDescribe(true);
            option.setIsNeedLocationPoiList(true);
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setOpenGps(true);
            option.setScanSpan(1000);

            locationClient.setLocOption(option);
        }

        // Runs on every call, including when the client already exists, and asks for an immediate
        // fix rather than waiting for the first interval.
        locationClient.start();
        locationClient.requestLocation();
    }

    public static void searchPoiInCity(String city, String query){
        if(city==null){
            // A null city falls back to a string resource used as the default search city.
            city=AppContext.getInstance().getContext().getString(StringRes.common_string_80);
        }

        // A new PoiSearch and listener are made per call; the result goes to whichever callback is
        // stored in poiCallback when it arrives.
        PoiSearch mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new PoiSearchListener ());

        PoiCitySearchOption option = new PoiCitySearchOption();
        option.keyword(query);
        option.city(city);
        // Asks for page 1 with up to 100 results per page.
        option.pageCapacity(100);
        option.pageNum(1);

        mPoiSearch.searchInCity(option);
    }

    public static void doReverseGeocode(final LatLng geoPoint){
        if(geoCoder==null) {
            geoCoder = GeoCoder.newInstance();
        }

        // The shared GeoCoder gets a new listener on every call, replacing the previous one.
        geoCoder.setOnGetGeoCodeResultListener(new ReverseGeoCodeListener());

        ReverseGeoCodeOption rgOption = new ReverseGeoCodeOption();
        rgOption.location(geoPoint);
        geoCoder.reverseGeoCode(rgOption);
    }

    /**
     * Forwards map movement to mapStatusCallback with an event code: 1 when a change starts, 2 for
     * each step in between and 3 when it finishes. The callback must be set through
     * setMapStatusCallback before the map moves. The overload that takes a reason does nothing.
     */
    public static BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {

        @Override
        public void onMapStatusChangeStart(MapStatus status) {
            //start move map
            mapStatusCallback.onStatusUpdate(status,1);
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus status) {
            //end move map
            mapStatusCallback.onStatusUpdate(status,3);

        }

        @Override
        public void onMapStatusChange(MapStatus status) {
            mapStatusCallback.onStatusUpdate(status,2);

        }

        @Override
        public void onMapStatusChangeStart(MapStatus status, int reason) {

        }
    };

    /**
     * Renders a view into a bitmap via its drawing cache
     */
    public static Bitmap viewToBitmap(View view) {
        // Turning the cache off and then on discards any bitmap from an earlier call, so the one
        // built below reflects the current content.
        view.setDrawingCacheEnabled(false);
        view.setDrawingCacheEnabled(true);

        // UNSPECIFIED specs with size 0 let the view measure to its own preferred size. layout
        // then applies that size from the origin, which lets a view that was never attached to a
        // window be rendered.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0,
                view.getMeasuredWidth(),
                view.getMeasuredHeight());
        view.buildDrawingCache();

        return view.getDrawingCache();
    }


    /**
     * Convenience callback for reverse geocode
     */
    public interface ReverseGeoCodeCallback{
        public void onReverseGeocoded(ReverseGeoCodeResult geoResult);
    }

    /**
     * Convenience callback for Poi search
     */
    public interface PoiResultCallback{
        public void onPoiFound(List<PoiInfo> pois);
    }

    /**
     * Convenience callback for map status change
     */
    public interface MapStatusCallback{
        /**
         * event is 1, 2 or 3 as sent by mapStatusListener: change started, in progress or
         * finished.
         */
        public void onStatusUpdate(MapStatus status,int event);
    }


    /**
     * Convenience callback for getting current location information
     */
    public interface LocationCallback{
        public void onLocation(BDLocation location);
    }

    /**
     * Baidu Location Service listener
     */
    public static class LocationListener implements BDLocationListener{

        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location == null) {
                return;
            }

            // A null location and a fix at exactly 0,0 latitude and longitude are both dropped;
            // neither stops the client nor reaches the callback.
            if(location.getLatitude()==0 && location.getLongitude()==0){
                return;
            }

            // In single-shot mode the client is stopped before the fix is delivered, and nothing
            // is delivered if no client exists.
            if(isSingleShot()){
                //just get the single (first) location and stop
                if(locationClient!=null){
                    locationClient.stop();
                    if(getLocationCallback()!=null){
                        getLocationCallback().onLocation(location);
                    }
                }
            }
            else{
                if(getLocationCallback()!=null){
                    getLocationCallback().onLocation(location);
                }
            }
        }
    }

    /**
     * Baidu Search POI listener
     */
    public static class PoiSearchListener implements OnGetPoiSearchResultListener {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            try {
                // Logs the whole result as JSON under the tag "logN" before handing over its POI
                // list.
                LogUtil.logInfo("logN",new Gson().toJson(poiResult));
                getPoiCallback().onPoiFound(poiResult.getAllPoi());
            }
            catch (Exception ex){
                LogUtil.logInfo("logN",ex.toString());
                // Any exception from serialising, reading the list or the callback itself ends
                // here, and the callback is then called with null, so receivers must accept a null
                // list.
                getPoiCallback().onPoiFound(null);
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult){

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult){

        }
    }

    /**
     * Reverse geocode listener.
     */
    public static class ReverseGeoCodeListener implements  OnGetGeoCoderResultListener{

        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // Exceptions thrown here, including the case where no callback is stored, are logged
            // at debug level and not rethrown.
            try {
                getGeoCallback().onReverseGeocoded(reverseGeoCodeResult);
            }
            catch (Exception ex){
                Log.d("Exception",ex.toString());
            }
        }
    }
}
