package com.tencent.msdk.dns;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the Tencent HTTPDNS SDK (com.tencent.msdk.dns), which no registry serves: the SDK's
 * settings (IS_COOPERATOR, DNS_ID, DNS_KEY, TIME_OUT, IS_DEBUG, VERSION, COOPERATOR_APPID), read
 * from a key=value file among the app's assets. An app without the file has no setting.
 */
public class DnsConfig {

    public static String configName = "dnsconfig.ini";

    public static String getValue(Context context, String file, String key) {
        try (InputStream in = context.getAssets().open(file)) {
            Properties properties = new Properties();
            properties.load(in);
            return properties.getProperty(key);
        } catch (Exception e) {
            return null;
        }
    }
}
