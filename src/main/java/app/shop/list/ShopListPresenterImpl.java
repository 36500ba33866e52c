/*
 * Drives a shop list screen: it fetches industries, top banners, middle adverts and a paged list
 * of nearby shops, then pushes each result to the view. start() resets paging and fires all four
 * requests at once, so their replies may arrive in any order. Shop pages accumulate in the shared
 * shops list, which a page 1 reply clears and later pages extend, while page holds the next page
 * to request. Replies are handled on the Android main thread, and detach() drops the view
 * reference.
 */
package app.shop.list;

import android.app.Activity;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.quanovio.app.base.fragment.mall.model.AdvertEntity;
import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.offlineshop.bean.AllIndustryBean;
import com.quanovio.app.offlineshop.bean.BaseOfflineShopBean;
import com.quanovio.app.offlineshop.bean.OfflineShopBean;

import app.common.net.callback.ErrorObserver;
import lib.shop.app.common.toast.ToastUtils;
import app.res.StringRes;
import app.supply.api.SupplyRepository;
import app.util.CacheManager;
import app.util.LocationPrefs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ShopListPresenterImpl implements ShopListPresenter {

    private ShopListView view;
    private SupplyRepository model = new SupplyRepository();
    private Activity activity;
    /**
     * Starts at 0 until start() or changeCity() sets it to 1; each accepted page reply advances it
     * by one.
     */
    private int page = 0;
    /**
     * Holds every shop received since the last page 1 reply; the same list object is handed to the
     * view each time.
     */
    private List<OfflineShopBean> shops = new ArrayList<>();
    private String city;
    private Gson gson = new Gson();

    @Override public void changeCity(String city) {

        // When the name ends with the resource text, its final character is dropped before it is
        // stored.
        this.city = (city.endsWith(activity.getString(StringRes.shop_string_54))? city.substring(0, city.length()-1):city);

        // Resetting to 1 makes the reply clear the old city's shops instead of appending to them.
        page = 1;

        loadShops();
    }

    public ShopListPresenterImpl(Activity activity, ShopListView view, String city) {
        this.activity = activity;
        this.view = view;

        // Same trim as in changeCity, but checked against a different resource text.
        this.city = (city.endsWith(activity.getString(StringRes.shop_string_53))? city.substring(0, city.length()-1):city);
        CacheManager.getInstance(activity);
    }

    /**
     * 店铺信息
     */
    public void loadShops() {
        // Request parameters: the page number and city as strings, plus the stored position.
        Map<String, Object> params = new TreeMap<>();
        params.put("page", page + "");
        params.put("city", city);
        // The saved position string is parsed into a LatLng and serialized again with Gson, so it
        // is sent as JSON text.
        LatLng latLng = gson.fromJson(LocationPrefs.getLatLng(activity), LatLng.class);
        params.put("user_position", gson.toJson(latLng)+"");

        model.getSupplyGuessYouLike(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ErrorObserver<BaseEntity>(activity){
                            @Override public void handleNext(BaseEntity model){
                                // Status 1 marks success; any other status shows the server's info
                                // message and shows the current list again.
                                if (model.getStatus() == 1){
                                    // Page 1 means a fresh load, so earlier results are discarded
                                    // before appending.
                                    if (page == 1){
                                        shops.clear();
                                    }

                                    // The generic payload is serialized and parsed again to turn
                                    // it into a BaseOfflineShopBean.
                                    String json = gson.toJson(model.getData());
                                    BaseOfflineShopBean bean =
                                            gson.fromJson(json, BaseOfflineShopBean.class);

                                    List<OfflineShopBean> list = bean.getList().getData();
                                    // An empty page once paging has started shows a
                                    // no-more-results toast and leaves page unchanged; otherwise
                                    // page advances. Example: page 3 with 10 shops moves page to
                                    // 4, while page 3 with none keeps it at 3, so the next call
                                    // asks for page 3 again.
                                    if (page > 0 && list.size() < 1) {
                                        Toast.makeText(activity, activity.getString(StringRes.mall_512), Toast.LENGTH_SHORT).show();
                                    } else {
                                        page++;
                                    }
                                    // Appending an empty list leaves shops as it is, but the view
                                    // is still refreshed.
                                    shops.addAll(list);
                                    view.showShops(shops);
                                }else{
                                    Toast.makeText(activity, model.getInfo(), Toast.LENGTH_SHORT).show();
                                    view.showShops(shops);
                                }
                            }

                            // ErrorObserver handles the failure first, then the view switches to
                            // its error state.
                            @Override public void onError(Throwable e){
                                super.onError(e);
                                view.showError();
                            }
                        }
                );
    }



    @Override public void start() {
        // page is reset before loadShops() reads it; the other three loads do not use it.
        page = 1;
        loadIndustries();
        loadBanners();
        loadAdverts();
        loadShops();
    }

    @Override public void detach() {
        view = null;
    }

    /**
     * Fetches the middle adverts with no parameters; non-success statuses and errors are ignored,
     * so the view keeps its previous adverts.
     */
    private void loadAdverts() {
        TreeMap<String, Object> params = new TreeMap<>();
        model.getMiddleGgs(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity>() {
                    @Override public void accept(BaseEntity entity) throws Exception {
                        if (entity.getStatus() == 1) {
                            String array =
                                    gson.toJson(entity.getData());
                            List<AdvertEntity> ads = gson.fromJson(array, new
                                    TypeToken<List<AdvertEntity>>() {
                                    }.getType());
                            view.showAdverts(ads);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    private void loadBanners() {
        TreeMap<String, Object> params = new TreeMap<>();

        model.getTopGgs(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity>() {
                               @Override public void accept(BaseEntity entity) throws Exception {
                                   if (entity.getStatus() == 1) {
                                       String array =
                                               gson.toJson(entity.getData());
                                       // Parse failures are caught and printed, so a malformed
                                       // banner payload leaves the banners unchanged instead of
                                       // ending the stream.
                                       try {
                                           List<AdvertEntity> ads = gson.fromJson(array, new
                                                   TypeToken<List<AdvertEntity>>() {
                                                   }.getType());
                                           view.showBanners(ads);
                                       } catch (Exception e) {
                                           e.printStackTrace();
                                       }

                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override public void accept(Throwable throwable) throws Exception {
                               }
                           }
                );
    }

    /**
     * Loads the full industry list through ErrorObserver, unlike the advert loads, and shows a
     * non-success status as a toast.
     */
    private void loadIndustries() {
        TreeMap<String, Object> params = new TreeMap<>();
        model.getIndustryLists(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(activity){
                    @Override public void handleNext(BaseEntity entity) {
                        if (entity.getStatus() == 1) {
                            String array =
                                    gson.toJson(entity.getData());
                            List<AllIndustryBean> list = gson.fromJson(array, new
                                            TypeToken<List<AllIndustryBean>>() {
                                    }.getType());
                            view.showIndustries(list);
                        }else{
                            ToastUtils.show(entity.getInfo());
                        }
                    }
                });
    }

}
