/*
 * Drives an offline shop detail screen. loadShopDetail first shows any cached detail for the shop,
 * then starts four independent requests: album count, shop info, products and reviews. Each is
 * observed on the main thread and rendered into the view as it arrives, in no fixed order.
 * updateFavorite sets or removes the shop as a favorite for a logged-in account. detachView clears
 * the view, and every callback returns early when it is null, so responses that land after the
 * screen is gone are dropped.
 */
package app.supply.offlineshop;

import android.app.Activity;
import android.text.TextUtils;

import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.offlineshop.bean.BaseOfflineProductBean;
import com.quanovio.app.offlineshop.bean.BaseOfflineShopCommandBean;
import com.quanovio.app.offlineshop.bean.OfflineShopDetailsBean;

import com.google.gson.Gson;
import app.core.AppContext;
import app.common.net.callback.ErrorObserver;
import lib.shop.app.common.toast.ToastUtils;
import app.res.StringRes;
import app.supply.api.SupplyRepository;
import app.util.CacheManager;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;

public class OfflineShopDetailPresenter implements OfflineShopPresenter {

    /**
     * Nulled by detachView; every callback checks it before use.
     */
    public OfflineShopView view;
    public Activity activity;
    public SupplyRepository repository = new SupplyRepository();
    public Gson gson = new Gson();
    public CacheManager cache;
    /**
     * Sent as uid for the shop info request and as supplyid for the album, product and review
     * requests.
     */
    public String supplyId;

    public OfflineShopDetailPresenter(Activity activity, OfflineShopView view,String supplyId) {
        this.activity = activity;
        this.view = view;
        this.supplyId = supplyId;
        cache = CacheManager.getInstance(activity);
    }

    @Override
    public void loadShopDetail() {
        //先显示缓存的店铺详情
        String cache2 = cache.getAsString("offlineshop" + supplyId);
        // Skips a missing entry and any string of four characters or fewer; anything longer is
        // parsed as a full OfflineShopDetailsBean.
        if (cache2 != null && cache2.length() > 4) {
            OfflineShopDetailsBean shopDetailsBean = gson.fromJson(cache2,OfflineShopDetailsBean.class);
            view.showShopDetails(shopDetailsBean);
        }
        // Cached content is rendered first, and the network result replaces it later through the
        // same showShopDetails.
        view.showLoading();
        // Both this request and the shop info request call hideLoading, so the indicator goes away
        // when the first of them answers.
        loadAlbumCount(supplyId);
        Map<String, Object> map4 = new TreeMap<String, Object>();
        map4.put("uid", supplyId + "");
        repository.getSupplyInfo(map4).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(activity) {
            @Override
            public void handleNext(BaseEntity baseEntity) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (baseEntity.getStatus() == 1) {
                    // getData is serialized back to JSON and parsed again to turn the untyped
                    // payload into the bean.
                    OfflineShopDetailsBean shopDetailsBean = gson.fromJson(gson.toJson(baseEntity.getData()), OfflineShopDetailsBean.class);
                    view.showShopDetails(shopDetailsBean);
                } else {
                    ToastUtils.show(baseEntity.getInfo());
                    view.showError();
                }
            }
        });
        // Products and reviews start right away rather than after the shop info answers; none of
        // the four requests depends on another.
        loadProducts();
        loadCommands();
    }

    @Override
    public void detachView() {
        view = null;
    }

    //加载商品列表
    public final void loadProducts() {
        Map<String, Object> map4 = new TreeMap<String, Object>();
        map4.put("supplyid", supplyId + "");
        repository.getProductGuessYouLike(map4).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(activity) {
            @Override
            public void handleNext(BaseEntity baseEntity) {
                if (view == null) {
                    return;
                }
                if (baseEntity.getStatus() == 1) {
                    BaseOfflineProductBean productLists = gson.fromJson(gson.toJson(baseEntity.getData()),BaseOfflineProductBean.class);
                    // The parsed bean wraps the list, so its getData is what the view receives.
                    view.showProducts(productLists.getData());
                } else {
                    ToastUtils.show(baseEntity.getInfo());
                    view.showError();
                }
            }
        });
    }

    //获取评论列表
    public final void loadCommands() {
        Map<String, Object> map1 = new TreeMap<String, Object>();
        map1.put("supplyid", supplyId + "");
        map1.put("type", "all");
        // Asks for reviews of every type with a limit of 3, all sent as strings.
        map1.put("limit", "3");
        repository.getEvaluationByType(map1).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(activity) {
            @Override
            public void handleNext(BaseEntity data) {
                if (view == null) {
                    return;
                }
                if (data.getStatus() == 1) {
                    BaseOfflineShopCommandBean shopDetailsBean = gson.fromJson(gson.toJson(data.getData()),BaseOfflineShopCommandBean.class);
                    view.showCommands(shopDetailsBean);
                } else {
                    ToastUtils.show(data.getInfo());
                    view.showError();
                }
            }
        });
    }

    /**
     * The parameter shadows the field; loadShopDetail passes the field, so both hold the same id.
     */
    public final void loadAlbumCount(final String supplyId) {
        Map<String, Object> map = new TreeMap<String, Object>();
        map.put("supplyid", supplyId + "");
        repository.getSupplyAlbumImageCount(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(activity) {
            @Override
            public void handleNext(BaseEntity data) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (data.getStatus() == 1) {
                    // An empty string shows nothing. Otherwise the value is truncated to its
                    // integer part, e.g. "12.7" becomes 12 and the view gets "12". A non-numeric
                    // string makes the BigDecimal constructor throw.
                    if (!TextUtils.isEmpty(data.getData().getAsString())) {
                        BigDecimal decimal = new BigDecimal(data.getData().getAsString());
                        view.showDistance(decimal.intValue() + "");
                    }

                } else {
                    ToastUtils.show(data.getInfo());
                    view.showError();
                }
            }

        });
    }

    @Override
    public void updateFavorite(int favoriteState,String id) {
        //未登录时不处理
        if (AppContext.getInstance().getAccount() == null) {
            return;
        }
        // State 0 sends setFavorite; any other value sends deleteFavorite. Both use favType "1"
        // with the given id.
        if (favoriteState == 0) {
            Map<String,Object> map = new TreeMap<>();
            map.put("favType","1");
            map.put("favId",id + "");
            repository.setFavorite(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(activity) {

                @Override
                public void handleNext(BaseEntity baseEntity) {
                    if (view == null) {
                        return;
                    }
                    // Only a status of 1 flips the view's state and shows a toast; any other
                    // status leaves the state unchanged with no message.
                    if (baseEntity.getStatus() == 1) {
                        view.setFavoriteState(1);
                        ToastUtils.show(getActivity(OfflineShopDetailPresenter.this).getString(StringRes.mall_507));
                    }
                }
            });
        } else {
            Map<String,Object> map = new TreeMap<>();
            map.put("favType","1");
            map.put("favId",id +"");
            repository.deleteFavorite(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(activity) {

                @Override
                public void handleNext(BaseEntity baseEntity) {
                    if (view == null) {
                        return;
                    }
                    if (baseEntity.getStatus() == 1) {
                        view.setFavoriteState(0);
                        ToastUtils.show(getActivity(OfflineShopDetailPresenter.this).getString(StringRes.mall_508));
                    }

                }
            });
        }
    }

    /**
     * Static accessor the anonymous observers use to reach the activity for string lookup.
     */
    public static Activity getActivity(OfflineShopDetailPresenter offlineShopDetailPresenter) {
        return offlineShopDetailPresenter.activity;
    }

    /**
     * Returns the field as is, so it is null after detachView.
     */
    public static OfflineShopView getView(OfflineShopDetailPresenter offlineShopDetailPresenter) {
        return offlineShopDetailPresenter.view;
    }
}
