/*
 * Runs a store-list screen that has three filter popups and a banner above a paged store search.
 * start restores cached popup lists and stores when the industry cache is present, then calls
 * loadSorts and loadAdvert. loadSorts fills the fixed sort list, then triggers loadIndustries
 * (network) and hideKeyboard (local city table). showLocation resets paging and stores the query,
 * then calls showEmpty, which fetches one page of stores for the keyword and adds it to shopList.
 * Each rebuilt list is cached through CacheManager as Gson JSON.
 */
package app.mall.shop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.google.gson.reflect.TypeToken;
import android.app.Activity;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.mall.bean.BaseAdverEntity;
import com.quanovio.app.mall.bean.BasePopBean;
import com.quanovio.app.mall.bean.BusinessBean;
import com.quanovio.app.mall.bean.MyLatlng;
import com.quanovio.app.mall.bean.POPBean;
import com.quanovio.app.mall.db.City;
import com.quanovio.app.mall.db.CityImpl;

import com.google.gson.Gson;
import app.res.StringRes;
import app.util.CacheManager;
import app.mall.api.ShopRepository;
import app.common.net.callback.ErrorObserver;
import lib.shop.app.common.toast.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ShopListPresenterImpl implements LocationView {

    public Activity activity;
    public MallHomeView view;
    public ShopRepository api = new ShopRepository();
    /**
     * Next page for showEmpty. showLocation resets it to 1, and it is advanced only when a
     * non-empty page arrives.
     */
    public int page = 1;
    public List<BusinessBean.ListBean.DataBean> shopList = new ArrayList<>();
    public List<POPBean> industryList = new ArrayList<>();
    public List<POPBean> addressList = new ArrayList<>();
    public List<POPBean> sortList = new ArrayList<>();

    /**
     * Set from showLocation's cityId argument and used in the store cache key that start reads.
     */
    public String industryId = "";
    public String keyword = "";
    public MyLatlng location = new MyLatlng();
    public Gson gson = new Gson();
    public CacheManager cache;
    /**
     * Parent code whose child cities make up the area list; it is also part of the area cache key.
     */
    public String cityCode;

    /**
     * Of the query arguments, only areaId is kept, as cityCode; keyword and location start empty
     * and are set by showLocation.
     */
    public ShopListPresenterImpl(Activity activity, MallHomeView add,String areaId,String keyword,LatLng latLng) {
        this.activity = activity;
        view = add;
        cache = CacheManager.getInstance(activity);
        cityCode = areaId;
    }


    @Override
    public void start() {

        // page is 1 unless showEmpty has added results since the last showLocation, so cached
        // content is restored only before a fresh page has been loaded.
        if (page == 1) {

            String cachedIndustries = cache.get("shoplist_industry");
            //如果缓存数据存在，从缓存读取
            if (cachedIndustries != null && cachedIndustries.length() > 4){
                // The industry entry gates all four reads. The other entries are parsed even if
                // absent, and only addressList is replaced by an empty list when parsing yields
                // null.
                String cachedBusinesses = cache.get("shoplist"+industryId);
                String cachedAddresses = cache.get("shoplist_address"+cityCode);
                String cachedSorts = cache.get("shoplist_sort");

                industryList = gson.fromJson(cachedIndustries, new TypeToken<List<POPBean>>() {}.getType());
                addressList = gson.fromJson(cachedAddresses, new TypeToken<List<POPBean>>() {}.getType());
                if (addressList == null) {
                    addressList = new ArrayList<>();
                }
                sortList = gson.fromJson(cachedSorts, new TypeToken<List<POPBean>>() {}.getType());

                view.showPopLists(industryList,sortList);
                view.showPops(addressList);
                List<BusinessBean.ListBean.DataBean> list = gson.fromJson(cachedBusinesses, new TypeToken<List<BusinessBean.ListBean.DataBean>>() {}.getType());
                view.showBusinesses(list);
            }

        }
        // Runs after any restore, so the network and local data then replace the cached lists.
        loadSorts();
        loadAdvert();
    }



    @Override
    public void detachView() {
        view = null;
    }

    /**及时搜索门店
     * */
    @Override
    public void showEmpty(){

        // A TreeMap keeps its keys sorted, so gson.toJson(map) gives the same text for the same
        // query.
        Map<String,Object> map = new TreeMap<>();
        // Both name fields carry the same keyword.
        map.put("supplyName", ""+keyword);
        map.put("name", ""+keyword);
        map.put("page", ""+page);

        api.getSupplyList(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(activity,activity.getString(StringRes.mall_205),"getSupplyList","supply/supply/Lists",gson.toJson(map)) {
            @Override
            public void handleNext(BaseEntity entity) {
                // A response can arrive after detachView has cleared view, so the callback stops
                // here.
                if (view == null) {
                    return;
                }
                view.showRefreshComplete();
                if (entity.getStatus() == 1){

                    if (page == 1){
                        shopList.clear();
                    }
                    String json = gson.toJson(entity.getData());
                    BusinessBean bb = gson.fromJson(json, BusinessBean.class);
                    // A missing level or an empty list counts as no more results. The toast shows
                    // only past page 1, the current list is re-shown and page is not advanced, so
                    // the next call asks for the same page.
                    if (bb == null || bb.getList() == null || bb.getList().getData() == null || bb.getList().getData().size() < 1){
                        if (page > 1){
                            Toast.makeText(activity,activity.getString(StringRes.mall_206),Toast.LENGTH_SHORT).show();
                        }
                        view.showBusinesses(shopList);
                        return;
                    }
                    shopList.addAll(bb.getList().getData());

                    view.showBusinesses(shopList);

                    //缓存已加载的数据
                    cache.put("shoplist",gson.toJson(shopList));
                    page++;
                }else {
                    // A failed status shows the server's info text and keeps the current list and
                    // page.
                    Toast.makeText(activity,entity.getInfo(),Toast.LENGTH_SHORT).show();
                    view.showBusinesses(shopList);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view == null) {
                    return;
                }
                // Failure only ends the refresh and loading indicators; page and list stay as they
                // were.
                view.showRefreshComplete();
                view.hideLoading();
            }
        });
    }

    @Override
    public void showLocation(String province, String cityId,String areaId,LatLng latlng,String keyword) {

        // A missing position becomes (0.0, 0.0), so the latitude and longitude strings are always
        // set.
        if (latlng == null){
            latlng = new LatLng(0.0,0.0);
        }
        view.showLoading();
        page = 1;

        industryId = cityId;
        // Both null and the literal text "null" are treated as no keyword.
        if (keyword == null || "null".equals(keyword)){
            keyword = "";
        }
        this.keyword = keyword;
        location.setLatitude(latlng.latitude+"");
        location.setLongitude(latlng.longitude+"");

        showEmpty();
    }

    /**
     * Rebuilds industryList as one leading chosen entry followed by the server entries, requested
     * with limit 200. It caches only the server entries, without the leading one, and pushes the
     * list together with the current sortList.
     */
    public final void loadIndustries(){

        Map<String, Object> map = new TreeMap<>();
        map.put("limit", "200");
        api.getIndustryList(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseEntity>() {
            @Override
            public void accept(BaseEntity baseEntity) throws Exception {

                if(baseEntity.getStatus() == 1){

                    String json = gson.toJson(baseEntity.getData());

                    try {
                        industryList.clear();
                        POPBean all = new POPBean();
                        all.setChose(1);
                        all.setName(activity.getString(StringRes.mall_199));
                        industryList.add(all);
                        BasePopBean basePopBean = gson.fromJson(json, BasePopBean.class);
                        industryList.addAll(basePopBean.getData());

                        //缓存所有数据
                        cache.put("shoplist_industry"+industryId,gson.toJson(basePopBean.getData()));
                        view.showPopLists(industryList,sortList);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else{
                    ToastUtils.show(activity.getString(StringRes.mall_200));
                }
            }
        }, new Consumer<Throwable>() {
            // Network errors are only printed; the popups keep their current lists.
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Requests one banner for the mobile_supply_list_top slot and shows its first element. An
     * empty list throws inside the try and is only printed, as is any parse error; a failed status
     * is ignored.
     */
    public final void loadAdvert(){

        Map<String, Object> map = new TreeMap<>();
        map.put("flag_str", "mobile_supply_list_top");
        map.put("limit", "1");
        api.getBannerList(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseEntity>() {
            @Override
            public void accept(BaseEntity baseEntity) throws Exception {

                if(baseEntity.getStatus() == 1){

                    String json = gson.toJson(baseEntity.getData());

                    try {

                        String json2 = gson.toJson(baseEntity.getData());
                        BaseAdverEntity basePopBean = gson.fromJson(json2, BaseAdverEntity.class);

                        view.showAdvert(basePopBean.getMobile_supply_list_top().get(0));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Builds the area popup synchronously from the local city table. A leading chosen entry with
     * an empty id comes first, then one unchosen entry per child of cityCode, using the city code
     * as id. The list is cached under the cityCode key and pushed to the view.
     */
    @Override
    public void hideKeyboard() {

        addressList.clear();
        POPBean all = new POPBean();
        all.setChose(1);
        all.setId("");
        all.setName(activity.getString(StringRes.mall_201));
        addressList.add(all);
        CityImpl cityImpl = new CityImpl();
        List<City> cities = cityImpl.queryChild(cityCode);

        for (int i = 0;i < cities.size();i++){
            POPBean popBean = new POPBean();
            popBean.setChose(0);
            popBean.setId(cities.get(i).getCode()+"");
            popBean.setName(cities.get(i).getName());
            addressList.add(popBean);
        }

        //缓存
        cache.put("shoplist_address"+cityCode,gson.toJson(addressList));
        view.showPops(addressList);
    }

    /**
     * Resets sortList to three fixed entries with the first one chosen, caches it, then starts
     * loadIndustries and builds the area list. sortList is filled before loadIndustries runs, so
     * that method's later showPopLists call sees the three sort entries.
     */
    public void loadSorts(){

        sortList.clear();
        POPBean def = new POPBean();
        def.setChose(1);
        def.setName(activity.getString(StringRes.mall_202));
        POPBean sort1 = new POPBean();
        sort1.setChose(0);
        sort1.setName(activity.getString(StringRes.mall_203));
        POPBean sort2 = new POPBean();
        sort2.setChose(0);
        sort2.setName(activity.getString(StringRes.mall_204));
        sortList.add(def);
        sortList.add(sort1);
        sortList.add(sort2);
        //缓存
        cache.put("shoplist_sort",gson.toJson(sortList));
        //加载行业数据
        loadIndustries();
        //加载区域数据
        hideKeyboard();
    }
}
