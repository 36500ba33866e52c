/*
 * Exposes freight-template, store and merchant-info endpoints as one-line wrappers around
 * BaseApi.request, reached through a lazily created shared instance. Each method pairs a fixed
 * path with the caller's parameter map and callback. The path is either a string literal or a
 * constant read from ApiUrls. The callback's type argument is the only place where a method states
 * the result type it expects. The class keeps no state of its own besides the singleton.
 */
package app.shop.api;

import com.quanovio.app.base.model.http.bean.PageData;
import com.quanovio.app.im.pojo.UserInfo;
import com.quanovio.app.merchants.beans.EnterInfoBean;
import com.quanovio.app.merchants.beans.LogisticsCostListBean;
import com.quanovio.app.merchants.beans.LogisticsCostconfigBean;
import com.quanovio.app.merchants.beans.OperationReportBean;
import com.quanovio.app.merchants.beans.RegionBean;
import com.quanovio.app.merchants.beans.ReleasesPeiZhiBean;
import com.quanovio.app.merchants.beans.StoreSettingsBean;

import app.shop.core.net.http.base.BaseApi;
import app.shop.core.net.http.request.callback.ApiCallback;

import java.util.List;
import java.util.Map;

/**
 * 物流
 */
public class FreightApi extends BaseApi {

    /**
     * Set by getInstance; every caller that goes through getInstance gets this same object.
     */
    public static FreightApi instance;

    /**
     * The first null check skips the lock once the instance exists. The second check, made inside
     * the lock, stops two threads that both saw null from each building an instance.
     */
    public static FreightApi getInstance() {
        if (null == instance) {
            synchronized (FreightApi.class) {
                if (null == instance) {
                    instance = new FreightApi();
                }
            }
        }
        return instance;
    }

    /**
     * Delete, insert and update all go to supply/freight paths and expect a Boolean result;
     * nothing here checks what params holds, so the required keys are whatever the server demands.
     */
    public void deleteFreight(Map params, ApiCallback<Boolean> callback) {
        String url = "supply/freight/FreightDelete";
        request(url, params, callback);
    }

    public void getFreightSetting(Map params, ApiCallback<Object> callback) {
        // The path comes from a constant rather than a literal, so changing it means editing
        // ApiUrls, not this method.
        request(ApiUrls.freightSettingUrl, params, callback);
    }

    public void insertFreight(Map params, ApiCallback<Boolean> callback) {
        String url = "supply/freight/FreightInsert";
        request(url, params, callback);
    }

    public void listFreightRegions(Map params, ApiCallback<List<RegionBean>> callback) {
        String url = "supply/freight/FreightRegion";
        request(url, params, callback);
    }

    /**
     * This one uses the ApiUrls class in app.net.base (a full URL), not the one from this
     * package, even though both have the same simple name.
     */
    public void getFreightItem(Map params, ApiCallback<Object> callback) {
        request(app.net.base.ApiUrls.descUrl, params, callback);
    }

    public void getReleasesConfig(Map params, ApiCallback<ReleasesPeiZhiBean> callback) {
        request(ApiUrls.releasesConfigUrl, params, callback);
    }

    public void getEnterInfo(Map params, ApiCallback<EnterInfoBean> callback) {
        // Same path as RegisterApi.getEnterInfo, but FreightApi does not override getRetrofit, so
        // this copy keeps whatever BaseApi provides.
        String url = "user/register/EnterInfo";
        request(url, params, callback);
    }

    public void getOperationReport(Map params, ApiCallback<OperationReportBean> callback) {
        request(ApiUrls.operationReportUrl, params, callback);
    }

    public void updateFreight(Map params, ApiCallback<Boolean> callback) {
        String url = "supply/freight/FreightUpdate";
        request(url, params, callback);
    }

    public void getUserInfo(Map params, ApiCallback<UserInfo> callback) {
        request(ApiUrls.userInfoUrl, params, callback);
    }

    public void getFreightConfig(Map params, ApiCallback<LogisticsCostconfigBean> callback) {
        String url = "supply/freight/FreightConfig";
        request(url, params, callback);
    }

    /**
     * The result here is paged and wrapped in PageData, while getFreightInfo returns a single
     * LogisticsCostListBean of the same element type.
     */
    public void listFreight(Map params, ApiCallback<PageData<LogisticsCostListBean>> callback) {
        String url = "supply/freight/FreightList";
        request(url, params, callback);
    }

    public void getFreightInfo(Map params, ApiCallback<LogisticsCostListBean> callback) {
        String url = "supply/freight/FreightInfo";
        request(url, params, callback);
    }

    /**
     * As with getFreightSetting and getFreightItem, the result is typed only as Object, so the
     * caller decides how to read it.
     */
    public void getFreightSummary(Map params, ApiCallback<Object> callback) {
        request(ApiUrls.freightSummaryUrl, params, callback);
    }

    public void getStoreSettings(Map params, ApiCallback<StoreSettingsBean> callback) {
        request(ApiUrls.storeSettingsUrl, params, callback);
    }
}
