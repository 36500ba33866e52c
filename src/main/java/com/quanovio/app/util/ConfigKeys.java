/*
 * Holds cache key names as static methods; getConfigKey returns the same key as getXsyConfig, so
 * both reach one cached entry.
 */
package com.quanovio.app.util;

/**
 * Keys of the cached settings in the networking config's cache (ApiConfig.getInstance().getCache()).
 */
public class ConfigKeys {

    /** The remote app config (XsyConfigBean JSON), stored by the start screen. */
    public static String getXsyConfig() {
        return "xsy_config";
    }

    public static String getConfigKey() {
        return getXsyConfig();
    }
}
