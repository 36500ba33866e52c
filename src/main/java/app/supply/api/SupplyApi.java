/*
 * Declares the Retrofit endpoints for shop listings, ads, favorites, reviews, orders and route
 * lookup. Every method but getDrivingRoute is a form-encoded POST that sends its map as body
 * fields and gets back a BaseEntity envelope. getDrivingRoute is a GET whose map becomes the query
 * string and whose response parses straight into OfflineJuliBean. SupplyRepository builds this one
 * interface against three Retrofit instances, so each path resolves against the base URL of the
 * proxy it is called through.
 */
package app.supply.api;

import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.mall.bean.OfflineJuliBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Paths carry no leading slash, so Retrofit resolves each one relative to the base URL of the
 * instance that created the proxy.
 */
public interface SupplyApi {

    @FormUrlEncoded
    @POST("atds/index/GetTopGgs")
    Observable<BaseEntity>  getTopGgs(@FieldMap Map<String,Object> params);        //首页顶部广告内容

    @FormUrlEncoded
    @POST("atds/index/GetMiddleGgs")
    Observable<BaseEntity>  getMiddleGgs(@FieldMap Map<String,Object> params);     //首页中部广告内容

    @FormUrlEncoded
    @POST("supply/order/UseTicket")
    Observable<BaseEntity>  useTicket(@FieldMap Map<String,Object> params);       //使用券

    @FormUrlEncoded
    @POST("supply/supply/GuessYouLikeLists")
    Observable<BaseEntity> getSupplyGuessYouLike(@FieldMap Map<String,Object> params);  //猜你喜欢信息

    @FormUrlEncoded
    @POST("buyer/waimaiorder/Create")
    Observable<BaseEntity> createWaimaiOrder(@FieldMap Map<String,Object> params);     //外卖订单创建

    @FormUrlEncoded
    @POST("supply/supply/Lists")
    Observable<BaseEntity> getSupplyLists(@FieldMap Map<String,Object> params);    //店铺列表

    @FormUrlEncoded
    @POST("supply/supply/GetListsFileterConditions")
    Observable<BaseEntity> getListsFilterConditions(@FieldMap Map<String,Object> params);   //筛选条件列表

    @FormUrlEncoded
    @POST("supply/industry/Lists")
    Observable<BaseEntity> getIndustryLists(@FieldMap Map<String,Object> params);    //行业列表

    @FormUrlEncoded
    @POST("supply/supply/GetSupplyInfo")
    Observable<BaseEntity> getSupplyInfo(@FieldMap Map<String,Object> params);   //获取店铺信息

    @FormUrlEncoded
    @POST("supply/album/GetSupplyAlbumImageCount")
    Observable<BaseEntity> getSupplyAlbumImageCount(@FieldMap Map<String,Object> params);   //获取相册图片总数

    @FormUrlEncoded
    @POST("atds/industry/GetTopGgs")
    Observable<BaseEntity> getIndustryTopGgs(@FieldMap Map<String,Object> params);  //行业分类首页顶部广告

    @FormUrlEncoded
    @POST("user/favorite/Delete")
    Observable<BaseEntity> deleteFavorite(@FieldMap Map<String,Object> params);  //取消收藏

    @FormUrlEncoded
    @POST("user/favorite/SetFavorite")
    Observable<BaseEntity> setFavorite(@FieldMap Map<String,Object> params);   //收藏


    @FormUrlEncoded
    @POST("buyer/evaluate/GetEvaluationByType")
    Observable<BaseEntity> getEvaluationByType(@FieldMap Map<String,Object> params);  //获取评论内容


    @FormUrlEncoded
    @POST("product/product/GuessYouLikeLists")
    Observable<BaseEntity> getProductGuessYouLike(@FieldMap Map<String,Object> params);  //猜你喜欢产品列表


    @GET("routematrix/v2/driving")
    Observable<OfflineJuliBean> getDrivingRoute(@QueryMap Map<String,Object> params);  //获取路线信息

    @FormUrlEncoded
    @POST("supply/industry/SubLists")
    Observable<BaseEntity> getIndustrySubLists(@FieldMap Map<String,Object> params);   //行业分类商家列表
}
