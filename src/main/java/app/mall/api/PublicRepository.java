/*
 * Sends network-state, index and crash reports through its own Retrofit client rather than one
 * taken from ApiConfig, so each map goes out exactly as given, without the signing step the other
 * repositories apply. Each call returns a stream that runs its request on the io scheduler once it
 * is subscribed.
 */
package app.mall.api;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import lib.shared.base.core.http.request.config.ApiConfig;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class PublicRepository {

    public PublicService publicService;

    public PublicRepository() {
        ParamsHelper paramsHelper = new ParamsHelper();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Only the connect phase is limited, to five seconds; read and write timeouts keep
        // OkHttp's defaults.
        builder.connectTimeout(5, TimeUnit.SECONDS);
        publicService = new Retrofit.Builder().client(builder.build())
                .addConverterFactory(ApiConfig.ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://netcheck.example/v1/")
                .build().create(PublicService.class);
    }

    public Observable<Object> getIndex(Map<String, Object> param) {
        return publicService.getIndex(param).subscribeOn(Schedulers.io());
    }

    public Observable<Object> sendNetState(Map<String, Object> param) {
        return publicService.sendNetState(param).subscribeOn(Schedulers.io());
    }

    public Observable<Object> reportCrash(Map<String, Object> param) {
        return publicService.reportCrash(param).subscribeOn(Schedulers.io());
    }

}
