/*
 * Runs a filtered, paged shop search for one keyword and industry. start() loads the filter
 * conditions, which feed the sorter list and the distance-and-area pop-up menu, and loads the
 * category lists for the industry. search() builds a fresh parameter map from the chosen filters
 * and resets paging; loadPage() sends that map with the current page and appends the reply to the
 * shared shops list, which is also cached as JSON. Replies run on the Android main thread, and the
 * loadScreen and loadPage callbacks first check that detach() has not cleared the view.
 */
package app.shop.search;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.quanovio.app.base.fragment.mall.model.AdvertEntity;
import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.mall.bean.OfflineJuliBean;
import com.quanovio.app.mall.bean.POPBean;
import com.quanovio.app.mall.db.City;
import com.quanovio.app.mall.db.CityImpl;
import com.quanovio.app.offlineshop.bean.AllIndustryBean;
import com.quanovio.app.offlineshop.bean.BaseOfflineShopBean;
import com.quanovio.app.offlineshop.bean.FilterBean;
import com.quanovio.app.offlineshop.bean.IndustryBean;
import com.quanovio.app.offlineshop.bean.OfflineShopBean;
import com.quanovio.app.offlineshop.bean.ScreenBean;

import app.common.net.callback.ErrorObserver;
import app.shop.core.net.http.base.BaseApi;
import lib.shop.app.common.toast.ToastUtils;
import app.res.StringRes;
import app.supply.api.SupplyRepository;
import app.util.CacheManager;
import app.util.LocationPrefs;
import app.util.LogUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SearchPresenterImpl extends BaseApi implements SearchPresenter {

    private SearchView view;
    private SupplyRepository model;
    /**
     * Next page to request; search() resets it to 1 and each accepted reply advances it.
     */
    private int page = 1;
    /**
     * Every shop received since the last page 1 reply, shown and cached as a whole.
     */
    private List<OfflineShopBean> shops;
    /**
     * Category list with a leading All entry, rewritten by both industry loads.
     */
    private List<IndustryBean> categories;
    private List<IndustryBean> subCategories;
    private List<POPBean> popItems;
    /**
     * sorters comes from the sorter conditions and goes to showSorters, while sorterOptions comes
     * from the distance conditions and fills the first pop-up menu group.
     */
    private List<ScreenBean.SorterBean> sorters;
    private CacheManager cache;

    private String keyword = "";
    /**
     * Shared by search() and loadPage(): search replaces it, and each page request reuses it with
     * a new page value.
     */
    private Map<String, Object> params;
    private Context context;
    /**
     * Parsed once from stored preferences; search() substitutes (0, 0) when none was stored.
     */
    private LatLng location;
    private String industry;

    private String city;
    private String district;

    private List<ScreenBean.SorterBean> sorterOptions;

    private Gson gson;

    public SearchPresenterImpl(Context context, SearchView view, String keyword, String industry,
                               int categoryIndex){
        this.model = new SupplyRepository();
        this.shops = new ArrayList<>();
        this.categories = new ArrayList<>();
        this.subCategories = new ArrayList<>();
        this.popItems = new ArrayList<>();
        this.sorters = new ArrayList<>();
        this.params = new TreeMap<>();
        this.sorterOptions = new ArrayList<>();
        this.gson = new Gson();

        this.context = context;
        this.view = view;
        this.cache = CacheManager.getInstance(context);

        this.location = gson.fromJson(LocationPrefs.getLatLng(context), LatLng.class);

        this.keyword = keyword;
        this.industry = industry;
        // city is the stored address text sent with searches; district is the stored city id used
        // to look up child areas for the pop-up menu.
        city = LocationPrefs.getAddress(context);
        district = LocationPrefs.getCityId(context);
        LogUtil.logInfo("logN", city + "  " + district);

    }

    public void loadScreen() {
        // The sorter list is emptied at once and refilled only when a success reply arrives.
        sorters.clear();
        Map<String, Object> params = new TreeMap<>();
        model.getListsFilterConditions(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(context){
                    // Overrides onNext directly and returns early once the view has been detached.
                    @Override public void onNext(BaseEntity baseEntity){
                        if (view == null) {
                            return;
                        }
                        if (baseEntity.getStatus() == 1) {

                            LogUtil.logInfo("logN", baseEntity.getData().toString());
                            ScreenBean screenBean =
                                    gson.fromJson(baseEntity.getData().toString(), ScreenBean.class);
                            LogUtil.logInfo("logN", screenBean.toString());

                            // The distance options are stored before buildPopMenu() runs, because
                            // the menu's first group is built from them.
                            sorterOptions = screenBean.getDistance();
                            sorters = screenBean.getSorter();

                            view.showSorters(sorters);
                            buildPopMenu();
                        }
                    }
                });

    }



    public void buildPopMenu() {
        // Rebuilds the menu from scratch: one distance group first, then one entry per child area
        // of district. Example: 3 distance options and 4 child areas give 5 top-level entries, the
        // first of them holding 3 children.
        popItems.clear();
        POPBean distance = new POPBean();
        // The distance group starts selected and has an empty id.
        distance.setChose(1);
        distance.setId("");

        distance.setType(1);
        distance.setName(context.getString(StringRes.mall_523));

        List<POPBean> sorterItems = new ArrayList<>();
        for (int i=0; i< sorterOptions.size(); i++) {
            POPBean item = new POPBean();
            // Each option keeps its own selected flag, and its value becomes the item id as text.
            item.setChose(sorterOptions.get(i).getIschoose());
            item.setId(sorterOptions.get(i).getValue()+"");
            item.setName(sorterOptions.get(i).getName());
            item.setType(1);
            sorterItems.add(item);
        }
        distance.set_child(sorterItems);


        popItems.add(distance);

        CityImpl cityService = new CityImpl();
        List<City> cityList = cityService.queryChild(district);

        for (int i = 0; i < cityList.size(); i++) {
            POPBean pop = new POPBean();
            // Area entries start unselected and use the area code as their id.
            pop.setChose(0);
            pop.setId(cityList.get(i).getCode() + "");
            pop.setName(cityList.get(i).getName());
            popItems.add(pop);
        }
        // The menu is cached as JSON under a key that includes the district id.
        cache.put("shoplist_address"+district, gson.toJson(popItems));
        view.showPopMenu(popItems);

    }

    /**
     * Same banner flow as on the list screen but filtered by industry: parse failures are printed
     * and request errors are ignored.
     */
    private void loadBanners() {
        Map<String, Object> params = new TreeMap<>();
        params.put("industry", industry);

        model.getIndustryTopGgs(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity>() {
                               @Override public void accept(BaseEntity entity) throws Exception {
                                   if (entity.getStatus() == 1) {
                                       String array =
                                               gson.toJson(entity.getData());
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
     * Loads the sub-categories of industry.
     */
    private void loadIndustries() {
        Map<String, Object> params = new TreeMap<>();
        params.put("industry", industry);

        model.getIndustrySubLists(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity>() {
                               @Override public void accept(BaseEntity entity) throws Exception {
                                   if (entity.getStatus() == 1) {
                                       String array =
                                               gson.toJson(entity.getData());
                                       try {
                                           // Both lists are rebuilt, and only categories gets the
                                           // leading All entry, selected and with an empty id.
                                           // Example: a reply with A and B gives categories [All,
                                           // A, B] and subCategories [A, B].
                                           categories.clear();
                                           subCategories.clear();

                                           IndustryBean all = new IndustryBean();
                                           all.setChose(1);
                                           all.setCategory_id("");
                                           all.setCategory_name(context.getString(StringRes
                                                   .me_corder_all));
                                           String allStr = context.getString(StringRes
                                                   .me_corder_all);
                                           categories.add(all);

                                           List<IndustryBean> list = gson.fromJson(array, new
                                                   TypeToken<List<IndustryBean>>() {
                                                   }.getType());

                                           categories.addAll(list);
                                           subCategories.addAll(list);

                                           // subCategories is passed first and categories second,
                                           // followed by the All label.
                                           view.showIndustries(subCategories, categories, allStr);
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
     * Loads every industry and flattens each one's category_list into categories after an All
     * entry; subCategories is passed on unchanged.
     */
    private void loadAllIndustries() {
        TreeMap<String, Object> params = new TreeMap<>();
        model.getIndustryLists(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(context){
                    @Override public void handleNext(BaseEntity entity) {
                        if (entity.getStatus() == 1) {
                            categories.clear();

                            String array =
                                    gson.toJson(entity.getData());

                            List<AllIndustryBean> list = gson.fromJson(array, new
                                            TypeToken<List<AllIndustryBean>>() {
                                    }.getType());

                            IndustryBean all = new IndustryBean();
                            all.setChose(1);
                            all.setCategory_id("");
                            all.setCategory_name(context.getString(StringRes.me_corder_all));

                            categories.add(all);

                            for (int i = 0; i < list.size(); i++) {
                                categories.addAll(list.get(i).getCategory_list());
                            }

                            view.showIndustries(subCategories, categories, context.getString(StringRes.me_corder_all));
                        }else{
                            ToastUtils.show(entity.getInfo());
                        }
                    }
                });
    }


    @Override public void start() {
        loadScreen();
        loadIndustries();
        // loadAllIndustries() runs when industry is empty; it and loadIndustries() both rewrite
        // categories, so the view ends up with whichever reply arrives last.
        if (categories == null|| industry.length()<1) {
            loadAllIndustries();
        }
    }

    @Override public void detach() {
        this.view = null;
    }

    @Override
    public void search(String category, String category2, String first, String second, String third,
                       String sorter) {
        // Shows the loading state and refreshes the banners before the first page is requested.
        view.showLoading();
        loadBanners();
        // page is reset so that the reply clears earlier results.
        this.page = 1;
        if (this.location == null) {
            this.location = new LatLng(0, 0);
        }
        // A new map drops every filter of the previous search. Appending empty text turns a null
        // keyword or category into the text null.
        params = new TreeMap<>();
        params.put("keyword", keyword+"");
        params.put("industry", category+"");
        params.put("city", city);
        params.put("user_position", gson.toJson(this.location)+"");
        // The three filter groups are combined into one FilterBean and sent as a single JSON
        // string.
        params.put("filter", gson.toJson(new FilterBean(
                new FilterBean.Category(category2),
                new FilterBean.Area(first, second, third),
                new FilterBean.Sorter(sorter))));

        loadPage();
    }

    @Override public void loadPage() {
        // params survives between pages, so a sign entry from an earlier request is removed and
        // page is overwritten. Before search() has run, the map holds only page.
        if (params.get("sign")!=null) {
            params.remove("sign");
        }
        params.put("page", page+"");

        model.getSupplyLists(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ErrorObserver<BaseEntity>(context){
                            // Failures hide the loading state and show the error view, unless the
                            // view has been detached.
                            @Override public void onError(Throwable e){
                                super.onError(e);
                                if (view == null) {
                                    return;
                                }
                                view.hideLoading();
                                view.showError();
                            }

                            @Override public void handleNext(BaseEntity model){
                                if (view == null) {
                                    return;
                                }
                                view.hideLoading();
                                if (model.getStatus() == 1){
                                    // Page 1 replaces earlier results.
                                    if (page == 1){
                                        shops.clear();
                                    }

                                    String json = gson.toJson(model.getData());
                                    BaseOfflineShopBean bean =
                                            gson.fromJson(json, BaseOfflineShopBean.class);

                                    List<OfflineShopBean> newData = bean.getList().getData();
                                    // A missing list is treated as empty.
                                    if (newData == null) {
                                        newData = new ArrayList<>();
                                    }
                                    // An empty reply after page 1 shows a no-more-results toast
                                    // and keeps page as it is, while an empty page 1 still takes
                                    // the else branch and advances page. Example: page 1 with 0
                                    // shops shows an empty list and moves page to 2; page 2 with 0
                                    // shops then shows the toast and stays at 2.
                                    if (page > 1 && ((newData == null)|| newData.size() < 1)) {
                                        Toast.makeText(context, context.getString(StringRes.mall_518), Toast.LENGTH_SHORT).show();
                                        view.showShops(shops);

                                    } else {

                                        // An empty id string appends the page directly; otherwise
                                        // distances are fetched first and applyDistances() appends
                                        // later.
                                        String ids  =buildShopIds(newData);

                                        if (TextUtils.isEmpty(ids)) {
                                            shops.addAll(newData);
                                            view.showShops(shops);
                                            // The full accumulated list is cached, not just this
                                            // page.
                                            cache.put("shoplist", gson.toJson(shops));
                                        } else {
                                            fetchDistances(ids, newData);
                                        }
                                        // page advances as soon as the request is handed off,
                                        // before any distance reply arrives.
                                        page++;
                                    }
                                }else{
                                    // A non-success status shows the server's message and keeps
                                    // the current list on screen.
                                    Toast.makeText(context, model.getInfo(), Toast.LENGTH_SHORT).show();
                                    view.showShops(shops);
                                }
                            }
                        }
                );
    }

    public void fetchDistances(String destinations, final List<OfflineShopBean> shopList) {

        // The origin is the stored position as latitude,longitude, and destinations is the id
        // string from buildShopIds().
        HashMap<String, Object> params = new HashMap<>();
        params.put("output", "json");
        params.put("origins", location.latitude +","+location.longitude);
        params.put("destinations", destinations);
        params.put("ak", "YOUR_BAIDU_MAP_AK");

        // A copy without the ak entry is logged, so the key is not written to the log.
        HashMap<String, Object> logParams = new HashMap<>(params);
        logParams.remove("ak");
        LogUtil.logInfo("logN", gson.toJson(logParams));

        model.getDrivingRoute(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ErrorObserver<OfflineJuliBean>(context){

                            // The reply is matched against the same shop list that produced the
                            // destinations.
                            @Override public void handleNext(
                                    OfflineJuliBean entity){
                                applyDistances(entity.getResult(), shopList);
                            }

                        }
                );
    }

    private void applyDistances(List<OfflineJuliBean.ResultBean> distances,
                                List<OfflineShopBean> shopList) {
        // Any exception, such as running out of results, ends the loop; shops already handled keep
        // their new distances and the rest are appended unchanged.
        try {
            for (int i = 0; i < shopList.size(); i++) {
                // Results come in order for the shops that have coordinates
                if (shopList.get(i).getLatitude()>0 || shopList.get(i).getLongitude()>0) {
                    // Each shop with a positive latitude or longitude takes the result at the head
                    // of the list, which is then removed. The value is divided by 1000 and rounded
                    // half-up to two places: 1234 gives 1.23 and 1235 gives 1.24.
                    double val = distances.get(0).getDistance().getValue();
                    double dis = new BigDecimal(val).divide(new BigDecimal(1000))
                            .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    shopList.get(i).setDistance(dis);
                    distances.remove(0);
                }
            }
        } catch (Exception e){
        }

        // The page is appended, shown and cached whether or not every distance was set.
        shops.addAll(shopList);
        view.showShops(shops);
        cache.put("shoplist", gson.toJson(shops));
    }

    // Yields no destinations, so the distance lookup is skipped
    private String buildShopIds(List<OfflineShopBean> items) {
        return "";
    }
}
