package app.mall.api;

import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.base.fragment.mall.model.BaseMallBean;

import h.a.q;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShopService {

    @FormUrlEncoded
    @POST("user/favorite/SetFavorite")
    q<BaseEntity> setFavorite(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("user/favorite/Delete")
    q<BaseEntity> deleteFavorite(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("user/quickorder/CreateQrcode")
    q<BaseEntity> createUserQrcode(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("supply/supply/GetSupplyIndex")
    q<BaseEntity> getSupplyIndex(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("supply/electvoucher/GetSupplyBonusInfo")
    q<BaseEntity> getSupplyBonusInfo(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("basic/product/IndexTwo")
    q<BaseMallBean> getProductIndex(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("supply/shareorder/Lists")
    q<BaseEntity> getShareOrderList(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("supply/supply/Lists")
    q<BaseEntity> getSupplyList(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("basic/atvert/Lists")
    q<BaseEntity> getBannerList(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("user/quickorder/GetQuickOrderList")
    q<BaseEntity> getQuickOrderList(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("basic/category/Listss")
    q<BaseEntity> getCategoryList(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("basic/nav/Lists")
    q<BaseEntity> getNavList(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("user/invoice/HeaderLast")
    q<BaseEntity> getInvoiceHeaderLast(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("basic/product/GetCategoryPropertySearchConditions")
    q<BaseEntity> getCategoryPropertyConditions(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("basic/area/GetChildArea")
    q<BaseEntity> getChildArea(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("basic/notice/Lists")
    q<BaseEntity> getNoticeList(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("basic/product_ext/Info")
    q<BaseEntity> getProductInfo(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("supply/electvoucher/GetSupplyOrderList")
    q<BaseEntity> getSupplyOrderList(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("basic/industry/Lists")
    q<BaseEntity> getIndustryList(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("buyer/groupbuy/Lists")
    q<BaseEntity> getGroupBuyList(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("supply/quickorder/CreateQrcode")
    q<BaseEntity> createSupplyQrcode(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("user/invoice/InvoiceApplyView")
    q<BaseEntity> getInvoiceApplyView(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("basic/product/Listss")
    q<BaseEntity> getProductList(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("user/invoice/InvoiceApply")
    q<BaseEntity> applyInvoice(@FieldMap Map<String, Object> param);
}
