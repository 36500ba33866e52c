/*
 * Fetches version data from basic/version/GetVersion through a VersionService that is created from
 * ApiConfig's primary Retrofit when the repository is constructed. The returned stream sends the
 * request only when it is subscribed.
 */
package app.mall.api;

import com.quanovio.app.base.fragment.mall.model.BaseEntity;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.Map;

import lib.shared.base.core.http.request.config.ApiConfig;

/**
 * Signs the map and subscribes on the Schedulers.io() scheduler, as in the other repositories.
 */
public class VersionRepository {

    public ParamsHelper paramsHelper = new ParamsHelper();
    public VersionService versionService = ApiConfig.getInstance().getPrimaryRetrofit().create(VersionService.class);

    public Observable<BaseEntity> getVersion(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return versionService.getVersion(param2).subscribeOn(Schedulers.io());
    }

}
