/*
 * Loads a paged product grid for one fixed parameter map and gathers all pages into a single list.
 * After each successful response, that list is cached and pushed to the view. start shows a cached
 * list while still on page 1, then calls reload. reload resets page to 1 and calls loadGrid. Each
 * successful loadGrid advances page, so the next call fetches the following page.
 */
package app.mall.shop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.google.gson.reflect.TypeToken;
import android.app.Activity;

import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.base.fragment.mall.model.BaseProductEntity;
import com.quanovio.app.base.fragment.mall.model.ProductEntity;

import com.google.gson.Gson;
import app.util.CacheManager;
import app.mall.api.ShopRepository;
import app.common.net.callback.ErrorObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GridPresenterImpl implements GridPresenter {

    public Activity activity;
    public GridView2 view;
    public ShopRepository api = new ShopRepository();
    /**
     * Next page to request. It starts at 1, is reset only by reload and is incremented only after
     * a status-1 response, so a failed request is retried at the same page.
     */
    public int page = 1;
    public List<ProductEntity> products = new ArrayList<>();
    /**
     * The caller's map. loadGrid writes its page entry into it, and its string form is part of the
     * cache key.
     */
    public Map<String, Object> params;
    public Gson gson = new Gson();
    public CacheManager cache;

    public GridPresenterImpl(Activity activity, GridView2 add, Map<String, Object> params2) {
        this.activity = activity;
        view = add;
        params = params2;
        cache = CacheManager.getInstance(activity);
    }

    @Override
    public void reload() {

        page = 1;
        loadGrid();
    }

    @Override
    public void loadGrid() {

        params.put("page", page + "");
        api.getProductList(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(activity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        view.showError();
                    }

                    @Override
                    public void handleNext(BaseEntity entity) {

                        if (entity.getStatus() == 1) {
                            // Page 1 replaces the gathered list; later pages append to it.
                            if (page == 1) {
                                products.clear();
                            }
                            // getData() is round-tripped through JSON to map it onto
                            // BaseProductEntity.
                            String json = gson.toJson(entity.getData());
                            BaseProductEntity baseProductEntity = gson.fromJson(json, BaseProductEntity.class);

                            products.addAll(baseProductEntity.getData());
                            //缓存已加载的数据
                            String js = gson.toJson(products);
                            // The whole gathered list is cached, not just this page.
                            cache.put("gridviewdata"+params,js);
                            view.showProducts(products);
                            ++page;


                        } else {

                            view.showError();
                        }

                    }
                });
    }

    @Override
    public void start() {
        if (page == 1){

            String cachedBusinesses = cache.get("gridviewdata"+params);
            // A length above 4 skips short payloads, such as "[]" (2 characters) or "null" (4),
            // which Gson writes for an empty or null list.
            if (cachedBusinesses != null && cachedBusinesses.length() > 4){

                List<ProductEntity> list = gson.fromJson(cachedBusinesses, new TypeToken<List<ProductEntity>>() {}.getType());
                // The cached list is replaced; the reload below clears it again once a status-1
                // page 1 arrives.
                products = list;
                view.showProducts(products);
            }
        }
        reload();
    }

    @Override
    public void detachView() {
        view = null;
    }
}
