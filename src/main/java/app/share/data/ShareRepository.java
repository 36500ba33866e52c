/*
 * Wraps ShareApi so callers get share data through a signed request. getShareData passes the
 * caller's map through ParamsHelper.buildSignedParams, then calls the endpoint subscribed on the
 * io scheduler. Callers choose the observing thread, as QrCodeHandler does with the main thread.
 */
package app.share.data;

import com.quanovio.app.base.fragment.mall.model.BaseEntity;

import lib.shared.base.core.http.request.config.ApiConfig;
import app.mall.api.ParamsHelper;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ShareRepository {

    public ShareApi api;

    public ParamsHelper paramsBuilder;

    public ShareRepository() {
        paramsBuilder = new ParamsHelper();
        // The API instance comes from ApiConfig's shared Retrofit.
        api = ApiConfig.getInstance().getRetrofit().create(ShareApi.class);
    }

    public Observable<BaseEntity> getShareData(Map<String, Object> params) {
        Map<String, Object> signedParams = paramsBuilder.buildSignedParams(params);
        return api.getShareData(signedParams).subscribeOn(Schedulers.io());
    }
}
