/*
 * Each method passes the caller's map to ParamsHelper.buildSignedParams and sends the returned
 * map, not the original, to a ShopService created from ApiConfig's primary Retrofit. Nothing is
 * sent when a method returns: the request starts on subscription and runs on the io scheduler, and
 * the caller chooses the thread on which results are observed. Every method returns a BaseEntity
 * stream except getProductIndex, which yields BaseMallBean.
 */
package app.mall.api;

import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.base.fragment.mall.model.BaseMallBean;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.Map;

import lib.shared.base.core.http.request.config.ApiConfig;

/**
 * Wraps ShopService calls, signing each map and subscribing on the Schedulers.io() scheduler.
 */
public class ShopRepository {

    public ParamsHelper paramsHelper = new ParamsHelper();
    /**
     * Created once per repository at construction; every method below goes through this field.
     */
    public ShopService shopService = ApiConfig.getInstance().getPrimaryRetrofit().create(ShopService.class);

    public ShopRepository() {
        ShopService secondShopService = ApiConfig.getInstance().getSecondaryRetrofit().create(ShopService.class);
    }

    /**
     * Posts to user/favorite/Delete, the same path FavoriteRepository.deleteFavorite uses, but
     * through the primary Retrofit and as a stream instead of a callback.
     */
    public Observable<BaseEntity> deleteFavorite(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        // subscribeOn only picks where the request runs; callers that update views still need
        // observeOn to get back to the main thread.
        return shopService.deleteFavorite(param2).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getBannerList(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getBannerList(param2).subscribeOn(Schedulers.io());
    }

    /**
     * Uses the supply/quickorder prefix; createUserQrcode is the matching call under
     * user/quickorder.
     */
    public Observable<BaseEntity> createSupplyQrcode(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.createSupplyQrcode(param2).subscribeOn(Schedulers.io());
    }

    /**
     * Posts to basic/category/Listss; getProductList uses basic/product/Listss.
     */
    public Observable<BaseEntity> getCategoryList(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getCategoryList(param2).subscribeOn(Schedulers.io());
    }

    /**
     * Posts to basic/area/GetChildArea; UserRepository.getAllArea covers basic/area/GetAllArea.
     */
    public Observable<BaseEntity> getChildArea(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getChildArea(param2).subscribeOn(Schedulers.io());
    }

    /**
     * Posts to basic/industry/Lists.
     */
    public Observable<BaseEntity> getIndustryList(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getIndustryList(param2).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getInvoiceHeaderLast(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getInvoiceHeaderLast(param2).subscribeOn(Schedulers.io());
    }

    /**
     * This is the only call here parsed into BaseMallBean instead of BaseEntity; it posts to
     * basic/product/IndexTwo.
     */
    public Observable<BaseMallBean> getProductIndex(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getProductIndex(param2).subscribeOn(Schedulers.io());
    }





    /**
     * Goes through ShopService.getGroupBuyList, so it posts to buyer/groupbuy/Lists; the service
     * has no method with this name.
     */
    public Observable<BaseEntity> getMiaoShaProducts(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getGroupBuyList(param2).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getNavList(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getNavList(param2).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getNoticeList(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getNoticeList(param2).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getInvoiceApplyView(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getInvoiceApplyView(param2).subscribeOn(Schedulers.io());
    }

    /**
     * Posts to basic/product_ext/Info, a different prefix from the other product calls.
     */
    public Observable<BaseEntity> getProductInfo(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getProductInfo(param2).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getProductList(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getProductList(param2).subscribeOn(Schedulers.io());
    }

    /**
     * This method and getSupplyOrderList both post under supply/electvoucher.
     */
    public Observable<BaseEntity> getSupplyBonusInfo(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getSupplyBonusInfo(param2).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getSupplyOrderList(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getSupplyOrderList(param2).subscribeOn(Schedulers.io());
    }

    /**
     * getSupplyIndex and getSupplyList post under supply/supply; getSupplyInfo, under the same
     * prefix, is in UserRepository.
     */
    public Observable<BaseEntity> getSupplyIndex(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getSupplyIndex(param2).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getSupplyList(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getSupplyList(param2).subscribeOn(Schedulers.io());
    }

    /**
     * Posts to supply/shareorder/Lists.
     */
    public Observable<BaseEntity> getShareOrderList(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getShareOrderList(param2).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> createUserQrcode(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.createUserQrcode(param2).subscribeOn(Schedulers.io());
    }

    /**
     * Posts to user/quickorder/GetQuickOrderList, the same prefix createUserQrcode uses.
     */
    public Observable<BaseEntity> getQuickOrderList(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getQuickOrderList(param2).subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> getCategoryPropertyConditions(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.getCategoryPropertyConditions(param2).subscribeOn(Schedulers.io());
    }

    /**
     * Posts to user/invoice/InvoiceApply; getInvoiceApplyView and getInvoiceHeaderLast use the
     * same user/invoice prefix.
     */
    public Observable<BaseEntity> applyInvoice(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.applyInvoice(param2).subscribeOn(Schedulers.io());
    }


    /**
     * Posts to user/favorite/SetFavorite and pairs with deleteFavorite above, which goes through
     * the same primary Retrofit.
     */
    public Observable<BaseEntity> setFavorite(Map<String, Object> param) {
        Map<String, Object> param2 = paramsHelper.buildSignedParams(param);
        return shopService.setFavorite(param2).subscribeOn(Schedulers.io());
    }

}
