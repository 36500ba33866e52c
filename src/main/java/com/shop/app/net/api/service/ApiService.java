/*
 * Keeps a few requests on one lazily made, shared instance; each method wraps its arguments in a
 * params map and hands it, with a fixed path and the caller's callback, to the inherited request.
 */
package com.shop.app.net.api.service;

import app.shop.core.net.http.base.BaseApi;
import app.shop.core.net.http.request.callback.ApiCallback;

import com.quanovio.app.pojo.XsyOssInfo;

import java.util.Map;
import java.util.TreeMap;

/**
 * Small requests not owned by a feature API.
 */
public class ApiService extends BaseApi {

    public static ApiService instance;

    /**
     * Synchronized so that two first callers cannot each create an instance.
     */
    public static synchronized ApiService getInstance() {
        if (instance == null) {
            instance = new ApiService();
        }
        return instance;
    }

    /** The platform agreement text (HTML) of the given type, e.g. "register" or "private". */
    public void request(String type, ApiCallback<String> callback) {
        // A fresh map on every call, so calls never share params.
        Map<String, Object> params = new TreeMap<>();
        params.put("type", type);
        request("user/user/GetAgreement", params, callback);
    }

    /** The upload config (storage host, key and signed form fields) for a file of this name. */
    public void requestOssInfo(Map params, ApiCallback<XsyOssInfo> callback) {
        // The path is guessed: no caller or note names it.
        request("user/file/OssInfo", params, callback);
    }
}
