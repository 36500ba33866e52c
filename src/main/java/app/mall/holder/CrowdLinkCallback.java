/*
 * Receives the location result for a crowd products holder and opens an in-app web page that lists
 * crowdfunding supply items. On success the page URL carries the device value plus longitude and
 * latitude. On failure it opens the same list with no coordinates and a different title. Both
 * paths read the context that the owner holder stored at its last bind.
 */
package app.mall.holder;

import android.content.Intent;
import android.util.Log;

import com.quanovio.app.ActivityRouter;

import lib.shared.base.core.http.request.config.ApiConfig;
import app.res.StringRes;

//获取定位并拼接位置信息
public class CrowdLinkCallback implements CrowdProductsViewHolder.LocationCallback {

    public final CrowdProductsViewHolder owner;

    /**
     * Sent as the device query parameter; CrowdProductsViewHolder passes its accessToken field
     * here.
     */
    public final String deviceId;

    public CrowdLinkCallback(CrowdProductsViewHolder owner, String deviceId) {
        this.owner = owner;
        this.deviceId = deviceId;
    }

    @Override
    public void onLocated(String latitude, String longitude) {
        // The coordinate strings are appended as they are received, with no URL encoding.
        String url = ApiConfig.baseUrl + "/wap/#/crowdfund/list?device=" + deviceId + "&type=supply" + "&longitude=" + longitude + "&latitude=" + latitude;
        Intent intent = ActivityRouter.getIntent(CrowdProductsViewHolder.getLinkContext(owner), "com.quanovio.app.my.Web");
        intent.putExtra("url", url);
        intent.putExtra("title", CrowdProductsViewHolder.getLinkResources(owner).getString(StringRes.shop_string_26));
        Log.d("CrowdProductsViewHold", "url=" + url);
        CrowdProductsViewHolder.getLinkActivityContext(owner).startActivity(intent);
    }

    @Override
    public void onFail() {
        // Identical to the success URL except that the longitude and latitude parameters are left
        // out.
        String uRl = ApiConfig.baseUrl + "/wap/#/crowdfund/list?device=" + deviceId + "&type=supply";
        Intent intent = ActivityRouter.getIntent(CrowdProductsViewHolder.getFallbackContext(owner), "com.quanovio.app.my.Web");
        intent.putExtra("url", uRl);
        intent.putExtra("title", CrowdProductsViewHolder.getFallbackResources(owner).getString(StringRes.shop_string_27));
        Log.d("CrowdProductsViewHold", "url=" + uRl);
        CrowdProductsViewHolder.getFallbackActivityContext(owner).startActivity(intent);
    }
}
