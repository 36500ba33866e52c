package com.tencent.msdk.dns;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * Stand-in for the Tencent HTTPDNS SDK (com.tencent.msdk.dns), which no registry serves: the
 * network type a lookup ran on, and dropping a domain's cached answer once its TTL runs out (the
 * cache is MSDKDnsResolver's).
 */
public class HttpDnsCache {

    /** "wifi", "mobile", "none" or the network's own type name; on Wi-Fi the record gets the SSID. */
    public static String getNetType(Context context, DnsRecord record) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifi != null && wifi.getConnectionInfo() != null) {
                    record.ssid = wifi.getConnectionInfo().getSSID();
                }
                return "wifi";
            }
            return info.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : info.getTypeName();
        } catch (RuntimeException e) {
            DnsLog.error("get net type fail, msg:" + e.getMessage());
            return "unknown";
        }
    }

    public static void clear(String domain) {
        if (domain != null && MSDKDnsResolver.dnsCache != null) {
            MSDKDnsResolver.dnsCache.remove(domain);
        }
    }
}
