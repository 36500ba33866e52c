/*
 * Drives a store detail screen identified by storeId. start shows cached details if present, turns
 * on loading and requests fresh details. When the config flag allows, it also requests bonus info
 * and the first order page. A failed status on any of these requests shows the server's text and
 * closes the activity. toggleFavorite adds or removes the store from favorites based on the state
 * the caller passes in and reports the flipped state.
 */
package app.mall.shop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.google.gson.reflect.TypeToken;
import android.app.Activity;

import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.mall.bean.ShopElevInfo;
import com.quanovio.app.mall.bean.ShopElevOrder;
import com.quanovio.app.mall.bean.StoreDetailsBean;
import com.quanovio.app.pojo.ResultList;
import com.quanovio.app.pojo.XsyConfigBean;

import com.google.gson.Gson;
import app.util.CacheManager;
import app.util.ApiConfig;
import app.mall.api.ShopRepository;
import app.common.net.callback.ErrorObserver;
import lib.shop.app.common.toast.ToastUtils;


import java.util.Map;
import java.util.TreeMap;

public class StorePresenterImpl implements StorePresenter {

    public Activity activity;
    public StoreView view;
    public ShopRepository api = new ShopRepository();
    public Gson gson = new Gson();
    public CacheManager cache;
    /**
     * Store uid, sent as the uid parameter and used in the details cache key.
     */
    public String storeId;

    public StorePresenterImpl(Activity activity, StoreView storeView, String uid) {
        this.activity = activity;
        view = storeView;
        storeId = uid;
        cache = CacheManager.getInstance(activity);


    }

    @Override
    public void start() {

        String cachedIndustries = cache.get("storeDetails"+storeId);
        //如果缓存数据存在，从缓存读取
        if (cachedIndustries != null && cachedIndustries.length() > 4){

            // Shown before loading starts, so cached details appear while the request runs; the
            // length check skips short payloads such as "null".
            StoreDetailsBean detailsBean = gson.fromJson(cachedIndustries, StoreDetailsBean.class);

            view.showStoreDetails(detailsBean);
        }

        view.showLoading();
        reload();
        loadElevInfo();
    }

    @Override
    public void detachView() {
        view = null;
    }

    /**
     * Refreshes only the store details; bonus info and orders are loaded by start alone.
     */
    public void reload() {

        loadStoreDetails();
    }

    public void loadStoreDetails(){

        Map<String,Object> map = new TreeMap<>();
        map.put("uid", ""+storeId);
        api.getSupplyIndex(map).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(activity) {
                    @Override
                    public void handleNext(BaseEntity entity) {
                        view.hideLoading();
                        if (entity.getStatus() == 1){
                            // getData() is round-tripped through JSON to map it onto
                            // StoreDetailsBean; the same JSON is cached and is what start parses
                            // later.
                            String json = gson.toJson(entity.getData());
                            StoreDetailsBean detailsBean = gson.fromJson(json, StoreDetailsBean.class);
                            //缓存门店详情
                            cache.put("storeDetails"+storeId,gson.toJson(entity.getData()));
                            view.showStoreDetails(detailsBean);
                        }else{
                            ToastUtils.show(entity.getInfo());
                            // A failed status closes the whole screen instead of showing an error
                            // state.
                            activity.finish();
                        }
                    }
                });
    }

    /**
     * Reads the config JSON from ApiConfig. When that JSON is missing or elect_voucher is not 1,
     * both views get null and no request is made; otherwise loadElevOrders fetches them.
     */
    public final void loadElevInfo() {

        XsyConfigBean xsyConfigBean = gson.fromJson(ApiConfig.getXsyConfig(), XsyConfigBean.class);
        if (xsyConfigBean == null || xsyConfigBean.getElect_voucher() != 1){
            view.showElevOrders(null);
            view.showElevInfo((ShopElevInfo)null);
        } else{
            loadElevOrders();
        }
    }

    /**
     * Sends two separate requests using the same uid map: bonus info first, then the first order
     * page once "page" is added to the map. A failed status on either one finishes the activity,
     * even if the store details succeeded.
     */
    public void loadElevOrders(){

        Map<String,Object> map = new TreeMap<>();
        map.put("uid", storeId);
        api.getSupplyBonusInfo(map).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(activity) {
                    @Override
                    public void handleNext(BaseEntity entity) {
                        if (entity.getStatus() == 1){

                            String json = gson.toJson(entity.getData());
                            ShopElevInfo bonusInfo = gson.fromJson(json, ShopElevInfo.class);
                            view.showElevInfo(bonusInfo);
                        }else{
                            ToastUtils.show(entity.getInfo());
                            activity.finish();
                        }
                    }
                });

        map.put("page", "1");
        api.getSupplyOrderList(map).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(activity) {
                    @Override
                    public void handleNext(BaseEntity entity) {
                        if (entity.getStatus() == 1){

                            String json = gson.toJson(entity.getData());

                            // The TypeToken keeps the ShopElevOrder element type, so the generic
                            // ResultList parses into typed orders.
                            ResultList<ShopElevOrder> shopElevOrders = gson.fromJson(json, new TypeToken<ResultList<ShopElevOrder>>(){}.getType());
                            view.showElevOrders(shopElevOrders.getData());
                        }else{
                            ToastUtils.show(entity.getInfo());
                            activity.finish();
                        }
                    }
                });
    }

    /**
     * 0 adds the favorite and any other value removes it. On success the view gets 1 - cur, so 0
     * becomes 1 and 1 becomes 0. A failed status only shows a toast and leaves the state
     * unchanged.
     */
    @Override
    public void toggleFavorite(int cur, String uid) {

        //这里的cur是之前的
        if(cur == 0){
            // Both branches send the same favType and favId pair and differ only in the endpoint.
            Map<String,Object> map = new TreeMap<>();
            map.put("favType", "1");
            map.put("favId", ""+uid);

            api.setFavorite(map).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorObserver<BaseEntity>(activity) {
                        @Override
                        public void handleNext(BaseEntity entity) {
                            if (entity.getStatus() == 1){
                                view.showFavorite(1 - cur );
                            }else{
                                ToastUtils.show(entity.getInfo());
                            }
                        }
                    });
        }else{

            Map<String,Object> map = new TreeMap<>();
            map.put("favType", "1");
            map.put("favId", ""+uid);

            api.deleteFavorite(map).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorObserver<BaseEntity>(activity) {
                        @Override
                        public void handleNext(BaseEntity entity) {
                            if (entity.getStatus() == 1){
                                view.showFavorite(1 - cur);
                            }else{
                                ToastUtils.show(entity.getInfo());
                            }
                        }
                    });

        }
    }
}
