/*
 * Stand-in for the Baidu location SDK, which Maven Central does not serve: a location is a device
 * reading, so here it comes from the "baidu_location" preferences (keys lat, lng, province, city,
 * district, street). With no city set the listener gets a location without a city, which the
 * screens treat as a failed fix. requestLocation delivers one fix; with a scan span of 1000 ms or
 * more, start also delivers one each scan span until stop.
 */
package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable periodic = new Runnable() {
        @Override
        public void run() {
            if (requestLocation() == 0) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        handler.removeCallbacks(periodic);
        if (option != null && option.scanSpan >= 1000) {
            handler.postDelayed(periodic, option.scanSpan);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(periodic);
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        SharedPreferences prefs = context.getSharedPreferences("baidu_location", Context.MODE_PRIVATE);
        final BDLocation location = new BDLocation();
        // A non-numeric lat or lng setting makes this throw NumberFormatException, whereas the
        // real client takes its fix from the device.
        location.latitude = Double.parseDouble(prefs.getString("lat", "0"));
        location.longitude = Double.parseDouble(prefs.getString("lng", "0"));
        location.province = prefs.getString("province", "");
        location.city = prefs.getString("city", "");
        location.district = prefs.getString("district", "");
        location.street = prefs.getString("street", "");
        new Handler(Looper.getMainLooper()).post(() -> {
            for (BDLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
        });
        return 0;
    }
}
