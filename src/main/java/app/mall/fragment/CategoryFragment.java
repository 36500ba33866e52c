/*
 * Shows the sub-categories of one category id, first from a local cache and then from a network
 * request that refreshes the cache. onCreateView inflates the layout, and initViews wires the
 * adapter and the pull-to-refresh listener. If an id was already set with setCategoryId, initViews
 * also starts loading. loadCategory runs loadCache and then requestCategories, and both end in
 * showCategories, which switches between the list and a no-data layout. The cache is obtained in
 * initViews, so any load needs the view to have been created first.
 */
package app.mall.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.base.fragment.mall.model.ProductEntity;
import com.quanovio.app.mall.adapter.CategoryListNewAdapter;
import com.quanovio.app.mall.bean.NewCategoryBean;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableListView;

import app.mall.api.ShopRepository;
import app.common.net.callback.ErrorObserver;
import app.res.IdRes;
import app.res.LayoutRes;
import app.util.CacheManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CategoryFragment extends Fragment {
    public View rootView;
    public PullToRefreshLayout refreshLayout;
    public PullableListView listView;
    public LinearLayout noDataLayout;
    public ShopRepository apiService = new ShopRepository();
    public int page;
    public Activity activity;
    public Gson gson = new Gson();
    public List<ProductEntity> productList = new ArrayList<>();
    public List<NewCategoryBean> categoryList = new ArrayList<>();

    public CategoryListNewAdapter adapter;
    public CacheManager cache;
    public String categoryId;
    public CategoryFragment() {
    }

    /**
     * Returns false and changes nothing while the views are not yet bound by initViews; otherwise
     * it returns true. A null or empty list hides the refreshable list and shows the no-data
     * layout, and any other list is handed to the adapter.
     */
    public boolean showCategories(List<NewCategoryBean> newdata) {
        if (refreshLayout != null && noDataLayout != null) {
            if (newdata == null || newdata.size() == 0) {
                refreshLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            } else {
                noDataLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                if (newdata != null) {
                    adapter.setCategories(newdata);
                }
                adapter.notifyDataSetChanged();
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes.fragment_category, container, false);
        initViews(rootView);
        return rootView;
    }

    // 先显示缓存的分类数据
    public final void loadCache() {
        // Reads the cached category list, stored under the key requestCategories writes, and a
        // cached product list, both keyed by the current categoryId. cache stays null until
        // initViews has run.
        String json = cache.getAsString("categorylistss" + categoryId);
        String data = cache.getAsString("categoryproduct" + categoryId);
        // Stored strings of four characters or fewer, such as "[]" or "null", are not parsed, so
        // the current list is kept instead of being replaced.
        if (data != null && data.length() > 4) {
            productList = gson.fromJson(data, new TypeToken<List<ProductEntity>>() {
            }.getType());
        }
        if (json != null && json.length() > 4) {
            categoryList = gson.fromJson(json, new TypeToken<List<NewCategoryBean>>() {
            }.getType());
        }
        // Nothing is shown when both lists are empty, so the views wait for the network result. If
        // only products were cached, showCategories still gets the empty category list and shows
        // the no-data layout.
        if ((productList == null || productList.size() == 0) && (categoryList == null || categoryList.size() == 0)) {

        } else {
            showCategories(categoryList);
        }
    }

    public void requestCategories() {
        // TreeMap keeps the keys in sorted order. A null categoryId is concatenated into the
        // string and sent as the text "null".
        Map<String, Object> params = new TreeMap<>();
        params.put("category_id", "" + categoryId);
        params.put("is_nav", "1");
        params.put("is_tree", "no");


        apiService.getCategoryList(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(activity) {

                    @Override
                    public void handleNext(BaseEntity baseEntity) {
                        // Only status 1 updates anything; other statuses leave the list, the cache
                        // and the views unchanged. getData is turned back into JSON and parsed
                        // with a TypeToken, so the elements become NewCategoryBean objects.
                        if (baseEntity.getStatus() == 1) {
                            String json = gson.toJson(baseEntity.getData());
                            categoryList = gson.fromJson(json, new TypeToken<List<NewCategoryBean>>() {
                            }.getType());
                            // The cache is written before display, so the next loadCache for the
                            // same id shows this result straight away.
                            cache.put("categorylistss" + categoryId, gson.toJson(categoryList));
                            showCategories(categoryList);
                        }
                    }
                });
    }


    /**
     * Must run before any load, because the cache and every view reference are set here.
     */
    public final void initViews(View view) {
        activity = getActivity();
        cache = CacheManager.getInstance(activity);
        refreshLayout = (PullToRefreshLayout) view.findViewById(IdRes.refresh_view);
        listView = (PullableListView) view.findViewById(IdRes.content_view);
        noDataLayout = (LinearLayout) view.findViewById(IdRes.nodata);
        adapter = new CategoryListNewAdapter(getActivity());
        listView.setAdapter(adapter);
        refreshLayout.initState();
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-down refresh only sets page to 2 when an id is present. Loading more
                // reloads the whole category through loadCategory.
                if (categoryId != null && categoryId.length() > 0) {
                    page = 2;
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if (categoryId != null && categoryId.length() > 0) {

                    loadCategory(categoryId);
                }
            }
        });

        // Loads immediately only if setCategoryId was called before the view was created;
        // otherwise a later loadCategory call starts the load.
        if (categoryId != null && categoryId.length() > 0) {
            loadCategory(categoryId);
        }
    }

    /**
     * Sets the id, shows cached data first and then requests fresh data. The network result
     * replaces whatever the cache showed.
     */
    public void loadCategory(String id) {
        this.categoryId = id;
        loadCache();
        requestCategories();

    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
