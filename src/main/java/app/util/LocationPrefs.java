/*
 * Stores the last known address, city id and coordinates in the app's default SharedPreferences,
 * using apply so the disk write finishes in the background. When nothing was saved, getAddress
 * returns a localized resource string and the other getters return "". Coordinates are kept as
 * Gson JSON text, and getLatLng returns that text without parsing it.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;

import app.res.StringRes;

public class LocationPrefs {

    public static String getAddress(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The fallback comes from a string resource, so it follows the device language.
        return sp.getString("address", context.getString(StringRes.common_string_94));
    }


    public static String getCityId(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString("cityId", "");
    }

    public static void saveCityId(Context context, String adcode) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString("cityId", adcode).apply();
    }

    public static void saveAddress(Context context, String address) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            sp.edit().putString("address", address).apply();
        } catch (Exception e) {
            // A failure is logged and the address is not saved.
            LogUtil.logInfo("logN", e.toString());
        }
    }

    public static void saveLatLng(Context context, LatLng latLng) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            Gson parser = new Gson();
            // The whole LatLng is serialized to JSON; any failure is swallowed and leaves the
            // earlier stored value in place.
            sp.edit().putString("latlng", parser.toJson(latLng)).apply();
        } catch (Exception e) {
        }
    }

    public static String getLatLng(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString("latlng", "");
    }

}
