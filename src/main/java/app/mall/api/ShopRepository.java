package app.mall.api;

import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.base.fragment.mall.model.BaseMallBean;

import h.a.n0.Schedulers;
import h.a.q;

import java.util.Map;

import lib.shared.base.core.http.request.config.ApiConfig;

/**
 * Wraps ShopService calls, signing each map and subscribing on the Schedulers.b() scheduler.
 */
public class ShopRepository {

    public ParamsHelper paramsHelper = new ParamsHelper();
    /**
     * Every method here uses the primary Retrofit.
     */
    public ShopService shopService = ApiConfig.getInstance().getPrimaryRetrofit().create(ShopService.class);

    public ShopRepository() {
        // The secondary-backed service lives only in this local, so no method can use it.
        ShopService secondShopService = ApiConfig.getInstance().getSecondaryRetrofit().create(ShopService.class);
    }

    public q<BaseEntity> deleteFavorite(Map<String, Object> param) {
        // The request carries the signed map that ApiConfig returns, so edits made afterwards to
        // the caller's map are not sent.
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.deleteFavorite(param2).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> getBannerList(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getBannerList(param2).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> createSupplyQrcode(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.createSupplyQrcode(param2).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> getCategoryList(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getCategoryList(param2).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> getChildArea(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getChildArea(param2).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> getIndustryList(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getIndustryList(param2).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> getInvoiceHeaderLast(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getInvoiceHeaderLast(param2).subscribeOn(Schedulers.b());
    }

    /**
     * The only call here that returns BaseMallBean instead of BaseEntity, matching
     * ShopService.getProductIndex.
     */
    public q<BaseMallBean> getProductIndex(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getProductIndex(param2).subscribeOn(Schedulers.b());
    }





    public q<BaseEntity> getGroupBuyList(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getGroupBuyList(param2).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> getNavList(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getNavList(param2).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> getNoticeList(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getNoticeList(param2).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> getInvoiceApplyView(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getInvoiceApplyView(param2).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> getProductInfo(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getProductInfo(param2).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> getProductList(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getProductList(param2).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> getSupplyBonusInfo(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getSupplyBonusInfo(param2).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> getSupplyOrderList(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getSupplyOrderList(param2).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> getSupplyIndex(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getSupplyIndex(param2).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> getSupplyList(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getSupplyList(param2).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> getShareOrderList(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getShareOrderList(param2).subscribeOn(Schedulers.b());
    }

    /**
     * User and supplier QR codes go to different paths, user/quickorder and supply/quickorder, so
     * the two create methods are not interchangeable.
     */
    public q<BaseEntity> createUserQrcode(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.createUserQrcode(param2).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> getQuickOrderList(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getQuickOrderList(param2).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> getCategoryPropertyConditions(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getCategoryPropertyConditions(param2).subscribeOn(Schedulers.b());
    }

    public q<BaseEntity> applyInvoice(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.applyInvoice(param2).subscribeOn(Schedulers.b());
    }


    public q<BaseEntity> setFavorite(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.setFavorite(param2).subscribeOn(Schedulers.b());
    }

}
