/*
 * Each fact is read fresh on every call, nothing cached; the address comes from LocationPrefs and
 * the rest from the platform. Missing values become empty text where the code checks for them.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device facts sent with reports: local IPv4 address, Android id, model, brand, OS version and the
 * saved location text.
 */
public class DeviceInfo {

    /** The first non-loopback IPv4 address of this device, or "" when there is none. */
    public static String getIp(Context context) {
        try {
            // Interfaces and addresses are walked in the order the system lists them; the first
            // IPv4 that is not loopback wins, so with two networks up either may be returned.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
        }
        // Also reached when enumeration throws, since the catch swallows it.
        return "";
    }

    public static String getIdentifyNum(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null; it is reported as empty.
        return id == null ? "" : id;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemVersion() {
        return getOsVersion();
    }

    public static String getAddress(Context context) {
        return LocationPrefs.getAddress(context);
    }
}
