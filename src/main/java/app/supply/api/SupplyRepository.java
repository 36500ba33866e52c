package app.supply.api;

import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.mall.bean.OfflineJuliBean;

import app.mall.api.ParamsHelper;
import com.store.app.base.network.retrofit.config.ApiConfig;

import h.a.q;
import h.a.schedulers.Schedulers;

import java.util.Map;

/**
 * Builds its API clients once per instance. Every call except the route lookup signs its
 * parameters first, then returns an observable that subscribes on Schedulers.b(). Nothing runs
 * until the caller subscribes.
 */
public class SupplyRepository {

    /**
     * Shared by all the signed calls. sign() returns the map that is actually sent, so callers
     * must use that return value.
     */
    public ParamsHelper signer = new ParamsHelper();
    public SupplyApi supplyApi;
    public SupplyApi routeApi;
    public SupplyApi albumApi;
    public SupplyRepository(){
        // Three Retrofit instances share the one SupplyApi interface. Each endpoint only works
        // through the client whose base address serves it.
        supplyApi = ApiConfig.getInstance().getApiRetrofit().create(SupplyApi.class);
        routeApi = ApiConfig.getInstance().getRouteRetrofit().create(SupplyApi.class);
        albumApi = ApiConfig.getInstance().getAlbumRetrofit().create(SupplyApi.class);
    }

    public q<BaseEntity> getTopGgs(Map<String,Object> params){
        // The signed map replaces the caller's map. Any key added after this line would be sent
        // without being covered by the signature.
        params = signer.sign(params);
        return supplyApi.getTopGgs(params).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> getMiddleGgs(Map<String,Object> params){
        params = signer.sign(params);
        return supplyApi.getMiddleGgs(params).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> useTicket(Map<String,Object> params){
        params = signer.sign(params);
        return supplyApi.useTicket(params).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> getSupplyGuessYouLike(Map<String,Object> params){
        params = signer.sign(params);
        return supplyApi.getSupplyGuessYouLike(params).subscribeOn(Schedulers.b());
    }


    public q<BaseEntity> createWaimaiOrder(Map<String,Object> params){
        params = signer.sign(params);
        return supplyApi.createWaimaiOrder(params).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> getSupplyLists(Map<String,Object> params){
        params = signer.sign(params);
        return supplyApi.getSupplyLists(params).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> getListsFilterConditions(Map<String,Object> params){
        params = signer.sign(params);
        return supplyApi.getListsFilterConditions(params).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> getIndustryLists(Map<String,Object> params){
        params = signer.sign(params);
        return supplyApi.getIndustryLists(params).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> getSupplyInfo(Map<String,Object> params){
        params = signer.sign(params);
        return supplyApi.getSupplyInfo(params).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> getIndustryTopGgs(Map<String,Object> params){
        params = signer.sign(params);
        return supplyApi.getIndustryTopGgs(params).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> setFavorite(Map<String,Object> params){
        params = signer.sign(params);
        return supplyApi.setFavorite(params).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> deleteFavorite(Map<String,Object> params){
        params = signer.sign(params);
        return supplyApi.deleteFavorite(params).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> getEvaluationByType(Map<String,Object> params){
        params = signer.sign(params);
        return supplyApi.getEvaluationByType(params).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> getProductGuessYouLike(Map<String,Object> params){
        params = signer.sign(params);
        return supplyApi.getProductGuessYouLike(params).subscribeOn(Schedulers.b());
    }

    /**
     * This one goes through albumApi rather than supplyApi, although it is signed the same way.
     */
    public q<BaseEntity> getSupplyAlbumImageCount(Map<String,Object> params){
        params = signer.sign(params);
        return albumApi.getSupplyAlbumImageCount(params).subscribeOn(Schedulers.b());
    }



    /**
     * Route requests are not signed. The params go out as GET query parameters exactly as given,
     * through routeApi.
     */
    public q<OfflineJuliBean> getDrivingRoute(Map<String,Object> params){
        return routeApi.getDrivingRoute(params).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> getIndustrySubLists(Map<String,Object> params){
        params = signer.sign(params);
        return supplyApi.getIndustrySubLists(params).subscribeOn(Schedulers.b());
    }
}
