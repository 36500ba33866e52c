package com.shop.app.net.api.service;

import app.shop.core.net.http.base.BaseApi;
import app.shop.core.net.http.request.callback.ApiCallback;

import java.util.Map;
import java.util.TreeMap;

/**
 * Small requests not owned by a feature API.
 */
public class ApiService extends BaseApi {

    public static ApiService instance;

    public static synchronized ApiService getInstance() {
        if (instance == null) {
            instance = new ApiService();
        }
        return instance;
    }

    /** The platform agreement text (HTML) of the given type, e.g. "register" or "private". */
    public void request(String type, ApiCallback<String> callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("type", type);
        request("user/user/GetAgreement", params, callback);
    }
}
