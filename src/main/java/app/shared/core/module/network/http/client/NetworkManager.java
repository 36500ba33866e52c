/*
 * Lazily created singleton that forwards getJsonParser to ApiConfig, so it returns whatever Gson
 * ApiConfig holds at the time of the call.
 */
package app.shared.core.module.network.http.client;

import com.google.gson.Gson;

import lib.shared.base.core.http.request.config.ApiConfig;

/**
 * Entry to the shared network setup; its JSON parser is the Gson the requests use.
 */
public class NetworkManager {

    public static NetworkManager instance;

    /**
     * synchronized keeps two threads from each creating an instance on first use.
     */
    public static synchronized NetworkManager getInstance() {
        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;
    }

    public Gson getJsonParser() {
        return ApiConfig.getInstance().getJsonParser();
    }
}
