/*
 * Loads the mall home screen in two passes and pushes each section to the view. start() first
 * replays sections saved as JSON in the CacheManager, then issues one network request per section.
 * Success handlers run on the Android main thread, render their data and store it back in the
 * cache. Recommended products are paged: page picks the requested page, grows after each
 * successful answer and is reset to 1 by reload(). The next page-1 answer then clears the
 * accumulated product list. detach() drops the view reference.
 */
package app.mall;

import android.app.Activity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.base.fragment.mall.model.BaseMallBean;
import com.quanovio.app.base.fragment.mall.model.BaseProductEntity;
import com.quanovio.app.base.fragment.mall.model.MallBean;
import com.quanovio.app.base.fragment.mall.model.NavBean;
import com.quanovio.app.base.fragment.mall.model.NoticeBean;
import com.quanovio.app.base.fragment.mall.model.ProductEntity;
import com.quanovio.app.mall.bean.BaseAdverEntity;

import app.mall.api.ShopRepository;
import app.common.net.callback.ErrorObserver;
import app.res.StringRes;
import app.util.CacheManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;

public class MallPresenterImpl implements MallPresenter {
    public MallView view;
    public ShopRepository api;
    public Activity activity;
    /**
     * Reused by loadMenus, which clears and refills it on each successful response before showing
     * and caching it.
     */
    public List<NavBean> menus;
    public Gson gson;
    public CacheManager cache;
    //分页处理
    public int page = 1;
    /**
     * Accumulates recommended products across pages; each answer shows and caches the whole list.
     */
    public List<ProductEntity> products;

    public MallPresenterImpl(Activity activity, MallView view) {
        menus = new ArrayList<>();
        products = new ArrayList<>();
        api = new ShopRepository();
        gson = new Gson();
        this.activity = activity;
        this.view = view;
        // start reads sections back from this cache by the same keys the handlers write.
        this.cache = CacheManager.getInstance(activity);
    }

    @Override
    public void start() {
        //先读取缓存
        try {
        // Cache replay runs only while page is 1, so a start after paging has advanced goes
        // straight to the network pass.
        if(page == 1){
            String menuStr = cache.get("mallmenu");
            // The menu cache gates every other cached section: if it is absent, four characters or
            // shorter, or no view is attached, nothing cached is shown.
            if (menuStr != null && menuStr.length() > 4 && view != null) {
                // The TypeToken keeps the generic element type so Gson builds a List of NavBean.
                view.showMenu(gson.fromJson(menuStr, new TypeToken<List<NavBean>>() {
                }.getType()));

                String bannerStr = cache.get("mallbanner");
                // If banner or notice cache is missing, the catch below skips the remaining cache
                // reads.
                BaseAdverEntity adv = gson.fromJson(bannerStr,BaseAdverEntity.class);
                // Replays the banner sections in the same order and with the same slot numbers
                // that loadBanners uses.
                view.showBanner(adv.getMobile_index_slide());
                view.showAdvertSlot(adv.getMobile_index_left_up(),6);
                view.showAdvertSlot(adv.getMobile_index_left_down(),7);
                view.showAdvertSlot(adv.getMobile_index_right_up(),8);
                view.showAdvertSlot(adv.getMobile_index_right_down(),9);


                String  noticeStr = cache.get("mallnotice");
                NoticeBean notice = gson.fromJson(noticeStr,NoticeBean.class);
                view.showNotices(notice.getData());

                cache.get("mallproduct");

                // This is the accumulated list loadProducts last stored, covering every page
                // loaded at that time.
                String youlikeStr =  cache.get("mallyoulike");
                view.showYouLike(gson.fromJson(youlikeStr,new TypeToken<List<ProductEntity>>() {}.getType()));
            }
        }
        }catch (Exception e){
            e.printStackTrace();
        }
        // An exception thrown while issuing one request skips the requests listed after it.
        try {

        // These run after the cache pass so fresh data replaces cached data.
        loadBanners();
        loadMenus();
        loadNotices();
        loadCategories();
        loadNewProducts();
        // reload resets paging, so the recommended list is rebuilt from page 1.
        reload();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void detach() {
       // The cache pass in start checks this reference for null before showing anything.
       view = null;
    }

    public final void loadBanners(){
        // TreeMap orders the parameters by key.
        Map<String,Object> params = new TreeMap<>();
        //mobile_index_slide,mobile_index_left_down,mobile_index_left_up,mobile_index_right_down,mobile_index_right_up
        params.put("flag_str","mobile_index_slide,mobile_index_left_down,mobile_index_left_up,mobile_index_right_down,mobile_index_right_up");
        // Results are handled on the main thread because the handler updates views.
        api.getBannerList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseEntity>() {
            @Override
            public void accept(BaseEntity baseEntity) throws Exception {
                // Status 1 marks success. Any other status, like a request error, is ignored, so
                // the banners shown from cache stay on screen.
                if(baseEntity.getStatus() == 1){
                    // Round-trips the untyped payload through JSON to turn it into a
                    // BaseAdverEntity.
                    BaseAdverEntity mbe = gson.fromJson(gson.toJson(baseEntity.getData()), BaseAdverEntity.class);
                    try {
                        view.showBanner(mbe.getMobile_index_slide());
                        view.showAdvertSlot(mbe.getMobile_index_left_up(),6);
                        view.showAdvertSlot(mbe.getMobile_index_left_down(),7);
                        view.showAdvertSlot(mbe.getMobile_index_right_up(),8);
                        view.showAdvertSlot(mbe.getMobile_index_right_down(),9);
                        // The cache is written only after every slot has rendered, so an exception
                        // in the view leaves the old banner cache in place.
                        cache.put("mallbanner", gson.toJson(mbe));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        },new Consumer<Throwable>(){
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    public final void loadMenus(){
        Map<String,Object> params = new TreeMap<>();
        params.put("type","mobile_index");
        params.put("limit","16");
        api.getNavList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseEntity>() {
            @Override
            public void accept(BaseEntity baseEntity) throws Exception {
              if(baseEntity.getStatus() == 1 ){
                  String json = gson.toJson(baseEntity.getData());
                  try {
                      // Parses the list with org.json and converts each element with Gson. A
                      // malformed payload throws JSONException before menus is cleared, so the
                      // previous menus are kept.
                      JSONArray arrays = new JSONArray(json);
                      menus.clear();
                      for (int i = 0; i < arrays.length(); i++) {
                          menus.add(gson.fromJson(arrays.getString(i),NavBean.class));
                      }
                      view.showMenu(menus);
                      //写入缓存
                      cache.put("mallmenu",gson.toJson(menus));
                  } catch (JSONException e) {
                      e.printStackTrace();
                  }
              }
            }
        },new Consumer<Throwable>(){
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * 加载新的商品
     */
    public void loadNewProducts(){
        Map<String,Object> params = new TreeMap<>();
        params.put("recommend","4"); //最新商品
        // ErrorObserver takes the activity, and this subclass extends its onError. Both a request
        // error and a non-success status pass null to showNewProducts.
        api.getProductList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(activity){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showNewProducts(null);
            }

            @Override
            public void handleNext(BaseEntity baseEntity) {
                if(baseEntity.getStatus() == 1 ){
                    String json = gson.toJson(baseEntity.getData());
                    BaseProductEntity bpe = gson.fromJson(json,BaseProductEntity.class);
                    view.showNewProducts(bpe.getData());
                    //write cache
                    cache.put("mallnewproduct",gson.toJson(bpe.getData()));
                }else{
                    view.showNewProducts(null);
                }
            }
        });
    }

    /**
     * 加载最新的公告
     */
    public final void loadNotices(){
        // No filters: the request carries an empty parameter map.
        TreeMap<String,Object> params = new TreeMap<>();
        api.getNoticeList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseEntity>() {
            @Override
            public void accept(BaseEntity baseEntity) throws Exception {
                if(baseEntity.getStatus() == 1 ){
                    String json = gson.toJson(baseEntity.getData());
                    // The whole NoticeBean is cached, and start deserialises it back and shows its
                    // getData list.
                    NoticeBean bne = gson.fromJson(json,NoticeBean.class);
                    view.showNotices(bne.getData());
                    //write cache
                    cache.put("mallnotice",gson.toJson(bne));
                }
            }
        },new Consumer<Throwable>(){
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * 读取商城的所有分类
     */
    public void loadCategories(){
        TreeMap<String,Object> params = new TreeMap<>();
        api.getProductIndex(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseMallBean>() {
            @Override
            public void accept(BaseMallBean baseMallBean) throws Exception {
                if(baseMallBean.getStatus() == 1 ){
                    // A missing category list becomes empty, so the view is still called.
                    List<MallBean> categories = baseMallBean.getData().getList_category();
                    if(categories == null){
                        categories = new ArrayList<>();
                    }
                    //移除没有子商品的分类
                    for (int i = 0;i<categories.size();i++){
                        if (categories.get(i).getSub_products() == null || categories.get(i).getSub_products().size() < 1) {
                            categories.remove(i);
                            i--;
                        }

                    }
                    view.showCategories(categories,baseMallBean.getData().getProduct_count());

                    // Caches the full payload under mallproduct, not the filtered list.
                    cache.put("mallproduct",gson.toJson(baseMallBean.getData()));
                }else{
                    // On a non-success status, the server's info text is shown as a toast.
                    Toast.makeText(activity,baseMallBean.getInfo(),Toast.LENGTH_SHORT).show();
                }
            }
        },new Consumer<Throwable>(){
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * 分页加载推荐商品(随机排序)
     */
    @Override
    public void loadProducts() {
        Map params = new TreeMap<>();
        // The page number is sent as a string.
        params.put("page",""+page);
        params.put("recommend","1");
        params.put("_order","rand");
        api.getProductList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(activity){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showLoadError();
            }

            @Override
            public void handleNext(BaseEntity baseEntity) {
                if(baseEntity.getStatus() == 1 ){
                    // Clearing happens when a page-1 result arrives, not when reload sets page, so
                    // the old list stays visible until the new first page arrives.
                    if(page == 1){
                        products.clear();
                    }
                    String json = gson.toJson(baseEntity.getData());
                    BaseProductEntity bpe = gson.fromJson(json,BaseProductEntity.class);
                    // An empty page after the first means there are no more products: a toast and
                    // showNoMore. The list is still shown and cached, and page still advances.
                    if(page > 1 && (bpe.getData() == null ||  bpe.getData().size() < 1)){
                        Toast.makeText(activity,activity.getString(StringRes.app_string_11),Toast.LENGTH_SHORT).show();
                        view.showNoMore();
                    }
                    if (bpe.getData() != null) {
                        products.addAll(bpe.getData());
                    }

                    // The view always gets the full accumulated list. For example, after pages of
                    // ten and eight items it receives eighteen.
                    view.showYouLike(products);

                    cache.put("mallyoulike",gson.toJson(products));
                    // Because page advances only on status 1, a failed page is requested again
                    // with the same number next time.
                    page++;
                }else{
                    Toast.makeText(activity,baseEntity.getInfo(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 重新刷新
     */
    public void reload(){
        // Setting page first makes loadProducts request page 1 and clear products when it answers.
        page = 1;
        loadProducts();
    }

}
