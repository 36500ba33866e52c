/*
 * Drives a filterable product list. loadProducts shows a cached list once per presenter, then
 * requests page 1. loadNextPage requests the following page, and loadShaixuan fetches filter
 * conditions separately. Both product paths go through loadPage, which writes the page number into
 * the caller's map and adds the results to one shared list. loadPage then caches that list under
 * the map's string form and hands it to the view, while the page field follows the last page
 * requested.
 */
package app.mall.shop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.google.gson.reflect.TypeToken;
import android.app.Activity;
import android.widget.Toast;

import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.base.fragment.mall.model.BaseProductEntity;
import com.quanovio.app.base.fragment.mall.model.ProductEntity;
import com.quanovio.app.mall.bean.ShaixuanPopBean;

import com.google.gson.Gson;
import app.res.StringRes;
import app.util.CacheManager;
import app.mall.api.ShopRepository;
import app.common.net.callback.ErrorObserver;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductListPresenterImpl implements ProductListPresenter {

    public Activity activity;
    public ProductListView view;
    public ShopRepository api = new ShopRepository();
    public int page = 1;
    public Gson gson = new Gson();
    public List<ProductEntity> products = new ArrayList<>();
    public CacheManager cache;

    /**
     * Limits the cache read in loadProducts to the first call; later calls go straight to the
     * network.
     */
    public boolean firstLoad = true;

    public ProductListPresenterImpl(Activity activity, ProductListView productGridView) {
        this.activity = activity;
        view = productGridView;
        cache = CacheManager.getInstance(activity);
    }

    @Override
    public void loadProducts(Map<String, Object> map) {

        if (firstLoad){
            String cachedList = cache.get(map.toString());
            //如果缓存数据存在，从缓存读取
            if (cachedList != null && cachedList.length() > 4){

                // Shown before the request so the view has content while page 1 loads; the length
                // check skips payloads such as "[]" or "null".
                products = gson.fromJson(cachedList, new TypeToken<List<ProductEntity>>() {}.getType());

                view.showProducts(products);
            }
            firstLoad = false;
        }
        page = 1;
        loadPage(map,page);
    }

    @Override
    public void loadShaixuan(Map<String, Object> map) {

        api.getCategoryPropertyConditions(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(activity) {
            @Override
            public void onNext(BaseEntity baseEntity) {
                super.onNext(baseEntity);
                view.hideLoading();
                // A failed status and missing data both lead to showShaixuan(null), so the view
                // must accept a null bean.
                if (baseEntity.getStatus() == 1 && baseEntity.getData() != null){

                    ShaixuanPopBean shaixuanPopBean = gson.fromJson(gson.toJson(baseEntity.getData()), ShaixuanPopBean.class);

                    view.showShaixuan(shaixuanPopBean);
                }else{

                    view.showShaixuan(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideLoading();
                view.showError();
            }
        });
    }

    @Override
    public void loadNextPage(Map<String, Object> map) {

        // Advanced before the request and rolled back only on failure, so an empty page is skipped
        // next time.
        ++page;
        loadPage(map,page);
    }

    @Override
    public void detachView() {
        view = null;
    }


    /**
     * nPage is captured per request, so the callbacks can compare it with the current page field
     * and tell whether a newer call has moved on.
     */
    public final void loadPage(Map<String, Object> map, int nPage) {

        map.put("page", nPage+"");

        api.getProductList(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Rolls back only past page 1 and only if no newer call has changed page. Example:
                // page 3 fails while page is still 3, page becomes 2, and the next loadNextPage
                // asks for 3 again. If loadProducts has meanwhile set page to 1, it stays 1.
                if (nPage > 1 && page == nPage) {
                    page = nPage - 1;
                }
                view.hideLoading();
                view.showError();
            }

            @Override
            public void handleNext(BaseEntity baseEntity) {

                view.hideLoading();
                // A failed status only hides loading; no error is shown and the list stays as it
                // was.
                if (baseEntity.getStatus() == 1){
                    if (nPage == 1){
                        products.clear();
                    }
                    BaseProductEntity entity = gson.fromJson(gson.toJson(baseEntity.getData()), BaseProductEntity.class);
                    // An empty later page shows a toast but still re-caches and re-shows the list;
                    // an empty page 1 leaves the list cleared.
                    if (nPage >1 && (entity.getData() == null || entity.getData().size() < 1)){
                        Toast.makeText(activity,activity.getString(StringRes.mall_148),Toast.LENGTH_SHORT).show();
                    }
                    if (entity.getData() != null){
                        products.addAll(entity.getData());
                    }

                    // The whole gathered list is cached, so a later first-call read can restore
                    // every loaded page.
                    cache.put(map.toString(),gson.toJson(products));
                    view.showProducts(products);

                }
            }

        });
    }
}
