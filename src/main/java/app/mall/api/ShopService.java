/*
 * Declares the shop endpoints as form-encoded POSTs whose paths resolve against the base URL of
 * whichever Retrofit creates the interface; ShopRepository serves its calls from ApiConfig's
 * primary Retrofit. Retrofit sends each map entry as one form field using the value's string form,
 * and it rejects a null key or value with an exception. Each method returns a cold Observable, so
 * no request is made until it is subscribed.
 */
package app.mall.api;

import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.base.fragment.mall.model.BaseMallBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShopService {

    @FormUrlEncoded
    @POST("user/favorite/SetFavorite")
    Observable<BaseEntity> setFavorite(@FieldMap Map<String, Object> param);

    /**
     * Same path as FavoriteRepository's deleteFavorite, which reaches it through the secondary
     * Retrofit instead.
     */
    @FormUrlEncoded
    @POST("user/favorite/Delete")
    Observable<BaseEntity> deleteFavorite(@FieldMap Map<String, Object> param);

    /**
     * Differs from createSupplyQrcode only in the user prefix of its path.
     */
    @FormUrlEncoded
    @POST("user/quickorder/CreateQrcode")
    Observable<BaseEntity> createUserQrcode(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("supply/supply/GetSupplyIndex")
    Observable<BaseEntity> getSupplyIndex(@FieldMap Map<String, Object> param);

    /**
     * getSupplyBonusInfo and getSupplyOrderList share the supply/electvoucher prefix, while
     * UserService's voucher calls use user/electvoucher.
     */
    @FormUrlEncoded
    @POST("supply/electvoucher/GetSupplyBonusInfo")
    Observable<BaseEntity> getSupplyBonusInfo(@FieldMap Map<String, Object> param);

    /**
     * The only endpoint here whose reply is parsed into BaseMallBean instead of BaseEntity.
     */
    @FormUrlEncoded
    @POST("basic/product/IndexTwo")
    Observable<BaseMallBean> getProductIndex(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("supply/shareorder/Lists")
    Observable<BaseEntity> getShareOrderList(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("supply/supply/Lists")
    Observable<BaseEntity> getSupplyList(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("basic/atvert/Lists")
    Observable<BaseEntity> getBannerList(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("user/quickorder/GetQuickOrderList")
    Observable<BaseEntity> getQuickOrderList(@FieldMap Map<String, Object> param);

    /**
     * The path ends in Listss, as getProductList's does, unlike the other list paths here, which
     * end in Lists.
     */
    @FormUrlEncoded
    @POST("basic/category/Listss")
    Observable<BaseEntity> getCategoryList(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("basic/nav/Lists")
    Observable<BaseEntity> getNavList(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("user/invoice/HeaderLast")
    Observable<BaseEntity> getInvoiceHeaderLast(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("basic/product/GetCategoryPropertySearchConditions")
    Observable<BaseEntity> getCategoryPropertyConditions(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("basic/area/GetChildArea")
    Observable<BaseEntity> getChildArea(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("basic/notice/Lists")
    Observable<BaseEntity> getNoticeList(@FieldMap Map<String, Object> param);

    /**
     * The only path under basic/product_ext; the other product calls use basic/product.
     */
    @FormUrlEncoded
    @POST("basic/product_ext/Info")
    Observable<BaseEntity> getProductInfo(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("supply/electvoucher/GetSupplyOrderList")
    Observable<BaseEntity> getSupplyOrderList(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("basic/industry/Lists")
    Observable<BaseEntity> getIndustryList(@FieldMap Map<String, Object> param);

    /**
     * Reached from ShopRepository.getMiaoShaProducts; no repository method has this method's name.
     */
    @FormUrlEncoded
    @POST("buyer/groupbuy/Lists")
    Observable<BaseEntity> getGroupBuyList(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("supply/quickorder/CreateQrcode")
    Observable<BaseEntity> createSupplyQrcode(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("user/invoice/InvoiceApplyView")
    Observable<BaseEntity> getInvoiceApplyView(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("basic/product/Listss")
    Observable<BaseEntity> getProductList(@FieldMap Map<String, Object> param);

    /**
     * Shares the user/invoice prefix with getInvoiceApplyView and getInvoiceHeaderLast.
     */
    @FormUrlEncoded
    @POST("user/invoice/InvoiceApply")
    Observable<BaseEntity> applyInvoice(@FieldMap Map<String, Object> param);
}
