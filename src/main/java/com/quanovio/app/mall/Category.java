/*
 * Shows a list of top-level categories beside a pane that holds one CategoryFragment per selected
 * category; fragments are hidden and shown rather than replaced. On start, the category list and
 * the chosen category's subcategory list are restored from CacheManager JSON, then fresh data is
 * requested, and each response overwrites both the cache and the UI. Selection is tracked through
 * the ischoose flag on each CategoryBean. fragmentCache maps a category id to its fragment, so
 * returning to a category reuses that fragment. loadCategoryCache must run before any LiveData
 * response, because it assigns the cache field that both observers write to.
 */
package com.quanovio.app.mall;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanovio.app.base.fragment.mall.model.ProductEntity;
import com.quanovio.app.mall.bean.CategoryBean;
import com.quanovio.app.mall.bean.NewCategoryBean;
import com.quanovio.app.mall.shoppingcart.ShoppingCartFragment;
import com.quanovio.app.mvvm.base.BaseActivity;

import app.mall.adapter2.CategoryAdapter;
import app.mall.fragment.CategoryFragment;
import com.zalralia.app.R;
import app.util.CacheManager;
import app.shop.api.MallViewModel;
import app.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 分类
 */
public class Category extends BaseActivity<MallViewModel> implements View.OnClickListener{
    public CategoryAdapter categoryAdapter;
    public List<CategoryBean> categoryList = new ArrayList<CategoryBean>();
    /**
     * Fragments already added to the pane, keyed by category id. An entry lets a later selection
     * show the existing fragment instead of adding another.
     */
    public Map<String ,  CategoryFragment> fragmentCache = new HashMap<String ,  CategoryFragment>();
    /**
     * The fragment currently visible in the pane. It starts as the default fragment added in
     * initView and changes on each new selection.
     */
    public CategoryFragment currentFragment = new CategoryFragment();
    public ListView categoryListView;
    public CacheManager cache;
    public Gson gson = new Gson();
    /**
     * Products read from the per-category cache, used only to decide whether loadCachedCategory
     * has anything to show.
     */
    public List<ProductEntity> productList = new ArrayList<ProductEntity>();
    public List<NewCategoryBean> newCategoryList = new ArrayList<NewCategoryBean>();
    /**
     * Id of the category whose subcategories are requested and cached. It is empty when the Intent
     * passed no id or "0", and the first category is then chosen later.
     */
    public String categoryId;

    public FragmentManager switcher;

    @Override
    public void initView(View view) {
        super.initView(view);

        categoryId = getIntent().getStringExtra("cid");
        // "0" is treated like no id, so the first category in the list gets selected.
        if(categoryId != null && "0".equals(categoryId)) {
            categoryId = "";
        }

        LoadingDialog dialog = new LoadingDialog(this, "数据加载中...");

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.shoppingcar).setOnClickListener(this);
        findViewById(R.id.seach_text).setOnClickListener(this);

        categoryListView = (ListView) findViewById(R.id.titlelistview);
        switcher = getSupportFragmentManager();
        // 添加并显示默认的商品页
        switcher.beginTransaction()
                .add(R.id.product_data, currentFragment)
                .commit();

        // The default fragment has no category id yet; cacheFragment assigns one when the first
        // subcategory list arrives.
        switcher.beginTransaction()
                .show(currentFragment)
                .commit();

        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Clicking the row already marked chosen does nothing. Otherwise all flags are
                // cleared first, so exactly one row ends up marked.
                if(categoryList.get(i).getIschoose() == 0) {
                    for (int j = 0; j < categoryList.size(); j++) {
                        categoryList.get(j).setIschoose(0);
                    }
                    categoryList.get(i).setIschoose(1);
                    categoryAdapter.notifyDataSetChanged();

                    // 隐藏当前的商品页
                    switcher.beginTransaction()
                            .hide(currentFragment)
                            .commit();

                    // After hiding the previous fragment, a cached fragment for the new id is
                    // shown again. Otherwise a new one is created with that id, added, shown and
                    // remembered. This path leaves categoryId unchanged and sends no request.
                    currentFragment = fragmentCache.get(categoryList.get(i).getCategory_id());
                    if(currentFragment == null) {
                        currentFragment = new CategoryFragment();
                        currentFragment.setCategoryId(categoryList.get(i).getCategory_id());

                        switcher.beginTransaction()
                                .add(R.id.product_data, currentFragment)
                                .commit();

                        switcher.beginTransaction()
                                .show(currentFragment)
                                .commit();

                        fragmentCache.put(categoryList.get(i).getCategory_id(), currentFragment);
                    }
                    else {
                        switcher.beginTransaction()
                                .show(currentFragment)
                                .commit();
                    }
                }
            }
        });

        // The server list and its cached JSON are replaced before the empty check, so an empty
        // response still overwrites the cache.
        getViewModel().observe(getViewModel().categoriesLiveData, new Observer<List<CategoryBean>>() {
            @Override
            public void onChanged(List<CategoryBean> result) {
                dismissLoading();

                if(null != result) {
                    categoryList = result;

                    cache.put("category", gson.toJson(categoryList));

                    if(categoryList == null || categoryList.size() < 1)
                        return;

                    // With no requested id, the first category is chosen. With an id, that
                    // category is chosen only if it appears in the new list, and the first one is
                    // used otherwise. Either way, requestCategoryData shows cached subcategories
                    // and then fetches fresh ones.
                    if(categoryId == null || categoryId.length() <= 0) {
                        categoryList.get(0).setIschoose(1);

                        categoryId = "" + categoryList.get(0).getCategory_id();

                        requestCategoryData(categoryId);
                    }
                    else {
                        String strId = findChosenCategoryId();

                        if(TextUtils.isEmpty(strId)) {
                            categoryList.get(0).setIschoose(1);

                            categoryId = "" + categoryList.get(0).getCategory_id();

                            requestCategoryData(categoryId);
                        }
                        else {
                            requestCategoryData(categoryId);
                        }
                    }

                    // The adapter is rebuilt from the new list so the ischoose flags set above are
                    // drawn.
                    showCategoryList(categoryList);
                }
            }
        });

        // Subcategory responses are cached and displayed under categoryId as it stands when the
        // response arrives.
        getViewModel().observe(getViewModel().newCategoriesLiveData, new Observer<List<NewCategoryBean>>() {
            @Override
            public void onChanged(List<NewCategoryBean> result) {
                dismissLoading();

                if(null != result) {

                    newCategoryList = result;

                    cache.put("categorylistss" + categoryId, gson.toJson(newCategoryList));

                    cacheFragment(categoryId, newCategoryList);
                }
            }
        });

        loadCategoryCache();
        requestCategories();
    }


    /**
     * 读取缓存的分类
     */
    public final void loadCategoryCache() {
        // The cache field is first assigned here. Both LiveData observers and loadCachedCategory
        // use it, so initView calls this method before requestCategories.
        cache = CacheManager.getInstance(this);

        String strCategory = cache.getString("category");

        // Content of four characters or fewer, such as an empty JSON array, is treated as no
        // cache.
        if(strCategory != null && strCategory.length() > 4) {
            categoryList = gson.fromJson(strCategory,
                    new TypeToken<List<CategoryBean>>() {
                    }.getType());

            if(categoryList == null || categoryList.size() < 1)
                return;

            // With a requested id, its cached subcategories are shown and the matching row is
            // marked. If no row matches, nothing is marked until the server list arrives.
            if(!TextUtils.isEmpty(categoryId)) {
                loadCachedCategory(categoryId);

                for(int i = 0;i < categoryList.size();i++) {
                    if(("" + categoryList.get(i).getCategory_id()).equals(categoryId)) {
                        categoryList.get(i).setIschoose(1);
                        break;
                    }
                }
            }
            else {
                categoryList.get(0).setIschoose(1);

                categoryId = "" + categoryList.get(0).getCategory_id();

                loadCachedCategory(categoryId);
            }

            showCategoryList(categoryList);
        }
    }


    /**
     * 请求分类
     */
    public final void requestCategories() {
        // The parameters are fixed; the response reaches the categoriesLiveData observer in
        // initView.
        Map<String, Object> params = new TreeMap<>();
        params.put("category_id", "0");
        params.put("is_nav", "1");
        params.put("is_tree", "no");

        viewModel.loadCategories(params);
    }


    /**
     * 缓存商品列表
     */
    public void cacheFragment(String cid, List<NewCategoryBean> newCategoryList) {
        // For an id with no fragment yet, the currently shown fragment takes that id and is stored
        // only if showCategories returns true; after a false result, the next response for that id
        // tries again. For an id already cached, the list goes to that id's own fragment, even if
        // another fragment is visible.
        if( fragmentCache.get(cid) == null) {
            currentFragment.setCategoryId(cid);
            if(currentFragment.showCategories(newCategoryList)){
                fragmentCache.put(cid,  currentFragment);
            }
        } else {
            fragmentCache.get(cid).showCategories(newCategoryList);
        }
    }


    public void loadCachedCategory(String cid) {
         // Both cache keys are per category id, and the product key is read only here. When a key
         // has no usable content, the matching field keeps whatever an earlier call or response
         // put there.
         String categories = cache.getString("categorylistss"+cid);
         String products = cache.getString("categoryproduct"+cid);

        if(products != null && products.length() > 4) {
            productList = gson.fromJson(products,new TypeToken<List<ProductEntity>>() {}.getType());
        }

        if(categories != null && categories.length() > 4) {
            newCategoryList = gson.fromJson(categories,new TypeToken<List<NewCategoryBean>>() {}.getType());
        }

        // Returns when both lists are empty, leaving the pane as it is. Otherwise newCategoryList
        // goes to the fragment, even when only products were found.
        if((productList == null || productList.size() == 0) && (newCategoryList == null || newCategoryList.size() == 0)) {
            return;
        }
        cacheFragment(cid,newCategoryList);
    }


    public void showCategoryList(List<CategoryBean> list){
        // A null or empty list is ignored, so the current adapter and rows stay in place.
        if (list != null && list.size()>0){
            categoryList = list;
            categoryAdapter = new CategoryAdapter(this, list);
            categoryListView.setAdapter(categoryAdapter);
        }
    }


    public void requestCategoryData(String cid) {
        // The cached copy is shown first so the pane fills before the network response, which
        // later replaces it through the newCategoriesLiveData observer.
        loadCachedCategory(cid);

        Map<String, Object> params = new TreeMap<>();
        params.put("category_id", "" + cid);

        viewModel.loadNewCategories(params);
    }


    @Override
    public void onClick(View view) {

        int id = view.getId();

        if(id == R.id.back)
            finish();
        else if(id == R.id.shoppingcar)
            startActivity(ShoppingCartFragment.getIntent(this));
        else if(id == R.id.seach_text)
            startActivity(new Intent(this, Search.class));
    }

    /**
     * Walks categoryList, comparing each id as text with categoryId; for example, an id of 12
     * becomes "12". On a match, it marks that row chosen and returns the id. If nothing matches,
     * the loop ends with i at the list size, the check below returns an empty string, and no row
     * is marked.
     */
    public final String findChosenCategoryId() {
        String strId = "";
        int i = 0;

        for(;i < categoryList.size();i++) {
            strId = "" + categoryList.get(i).getCategory_id();
            if(strId.equals(categoryId))
                break;
        }

        if(i >= categoryList.size())
            return "";

        categoryList.get(i).setIschoose(1);

        return strId;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_category;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
