/*
 * Gives presenters one method per SupplyApi endpoint, so they never touch Retrofit directly.
 * Callers build a parameter map, call the matching method, then add observeOn and subscribe
 * themselves. The repository only picks the proxy, signs the map and sets the subscribe scheduler.
 * Most calls go through supplyApi, the album count through albumApi and the driving route through
 * routeApi.
 */
package app.supply.api;

import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.mall.bean.OfflineJuliBean;

import app.mall.api.ParamsHelper;
import lib.shared.base.core.http.request.config.ApiConfig;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Builds its API clients once per instance. Every call except the route lookup signs its
 * parameters first, then returns an observable that subscribes on Schedulers.io(). Nothing runs
 * until the caller subscribes.
 */
public class SupplyRepository {

    /**
     * One signer serves every signed call on this instance, and the map it returns, not the
     * caller's map, is what goes into the request.
     */
    public ParamsHelper signer = new ParamsHelper();
    /**
     * These are three proxies of the same interface, each tied to a different Retrofit from
     * ApiConfig, so the field used decides which base URL a call reaches.
     */
    public SupplyApi supplyApi;
    public SupplyApi routeApi;
    public SupplyApi albumApi;
    /**
     * Each new repository asks ApiConfig for its Retrofit instances and creates three fresh
     * proxies, so each presenter that holds its own repository builds them again.
     */
    public SupplyRepository(){
        supplyApi = ApiConfig.getInstance().getApiRetrofit().create(SupplyApi.class);
        routeApi = ApiConfig.getInstance().getRouteRetrofit().create(SupplyApi.class);
        albumApi = ApiConfig.getInstance().getAlbumRetrofit().create(SupplyApi.class);
    }

    public Observable<BaseEntity> getTopGgs(Map<String,Object> params){
        // Signing runs as soon as the method is called; only the network request waits for
        // subscription.
        params = signer.sign(params);
        return supplyApi.getTopGgs(params).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getMiddleGgs(Map<String,Object> params){
        params = signer.sign(params);
        return supplyApi.getMiddleGgs(params).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> useTicket(Map<String,Object> params){
        params = signer.sign(params);
        return supplyApi.useTicket(params).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getSupplyGuessYouLike(Map<String,Object> params){
        params = signer.sign(params);
        return supplyApi.getSupplyGuessYouLike(params).subscribeOn(Schedulers.io());
    }


    public Observable<BaseEntity> createWaimaiOrder(Map<String,Object> params){
        params = signer.sign(params);
        // Retrofit observables are cold, so this posts once per subscription, and subscribing
        // twice sends two create requests.
        return supplyApi.createWaimaiOrder(params).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getSupplyLists(Map<String,Object> params){
        params = signer.sign(params);
        return supplyApi.getSupplyLists(params).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getListsFilterConditions(Map<String,Object> params){
        params = signer.sign(params);
        return supplyApi.getListsFilterConditions(params).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getIndustryLists(Map<String,Object> params){
        params = signer.sign(params);
        return supplyApi.getIndustryLists(params).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getSupplyInfo(Map<String,Object> params){
        params = signer.sign(params);
        return supplyApi.getSupplyInfo(params).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getIndustryTopGgs(Map<String,Object> params){
        params = signer.sign(params);
        return supplyApi.getIndustryTopGgs(params).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> setFavorite(Map<String,Object> params){
        params = signer.sign(params);
        return supplyApi.setFavorite(params).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> deleteFavorite(Map<String,Object> params){
        params = signer.sign(params);
        return supplyApi.deleteFavorite(params).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getEvaluationByType(Map<String,Object> params){
        params = signer.sign(params);
        return supplyApi.getEvaluationByType(params).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getProductGuessYouLike(Map<String,Object> params){
        params = signer.sign(params);
        return supplyApi.getProductGuessYouLike(params).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getSupplyAlbumImageCount(Map<String,Object> params){
        params = signer.sign(params);
        // Unlike the other signed calls, this one goes through albumApi.
        return albumApi.getSupplyAlbumImageCount(params).subscribeOn(Schedulers.io());
    }



    /**
     * This is the only unsigned call. The map is sent exactly as given, through routeApi, so the
     * caller must supply every query parameter the route service needs.
     */
    public Observable<OfflineJuliBean> getDrivingRoute(Map<String,Object> params){
        return routeApi.getDrivingRoute(params).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getIndustrySubLists(Map<String,Object> params){
        params = signer.sign(params);
        return supplyApi.getIndustrySubLists(params).subscribeOn(Schedulers.io());
    }
}
