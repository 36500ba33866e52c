/*
 * Lets the user pick a product category by searching the server by category name and returning the
 * chosen category to the caller. initView binds the views, then initData wires the result list,
 * restores saved keywords from CacheManager under "historyProductCategory" and fills a fixed
 * recommendation grid. Every search path (the search button, a history tap or a recommendation
 * tap) ends in searchByName, whose reply arrives in onMessage and refills categories. Tapping a
 * result sets RESULT_OK with the category id and name and closes the screen.
 */
package com.quanovio.app.merchants.ui;

import com.google.gson.reflect.TypeToken;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.merchants.beans.ProductCategoryBean;
import com.quanovio.app.merchants.ui.releases.Releases;
import com.quanovio.app.ui.view.NoScrollGridView;
import com.quanovio.app.ui.view.TitleBarView;

import app.shop.api.ApiUrls;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.ui.adapter.TextListAdapter;
import app.adapter.ProductCategoryAdapter;
import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import app.util.CacheManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ProductCategory extends BaseActivity implements View.OnClickListener, MessageListener {
    //    产品类别选择界面
    /**
     * 引入的ListView
     */
    public ListView listView;
    /**
     * 引入的集合
     */
    public List<ProductCategoryBean> categories = new ArrayList<>();
    /**
     * 自定义的适配器
     */
    public ProductCategoryAdapter adapter;
    /**
     * 引入的绑定器
     */
    public HttpRequester presenter;

    /**
     * 填写输入框的ID
     */
    public EditText searchEdit;

    /**
     * Shows eight fixed suggestions from string resources; tapping one runs a search without
     * adding it to the history.
     */
    public NoScrollGridView recommendGrid;
    /**
     * Lists keywords restored from the cache; its items are a snapshot taken in initData and are
     * not refreshed when new searches are saved.
     */
    public NoScrollGridView historyGrid;
    /**
     * Container for the history grid; shown only when cached history exists, and hidden as soon as
     * a search starts or the history is cleared.
     */
    public LinearLayout historyLayout;
    public CacheManager historyCache;
    /**
     * In-memory copy of the saved keywords; each search appends to it and writes the whole array
     * back to the cache, so a repeated keyword is stored again as a duplicate.
     */
    public JSONArray historyArray = new JSONArray();

    public TitleBarView titleBar;

    /**
     * Posts the name as the "cname" field to the category search endpoint with request code 1;
     * onMessage does not check the code, so any reply is read as a category list.
     */
    public final void searchByName(String name) {
        String[] keys = {"cname"};
        String[] values = {name};
        String params = presenter.buildParams(keys, values);
        presenter.postJson(ApiUrls.categorySearch, params, true, 1);
    }


    @Override
    public void onClick(View v) {
        // Only a non-empty trimmed keyword is saved and searched, so an empty or all-space entry
        // shows a toast and sends nothing; for example "  shoes " is stored and searched as
        // "shoes".
        int id = v.getId();
        if (id == IdRes.searchButton) {
            String keyword = searchEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                //搜索
                this.historyLayout.setVisibility(View.GONE);

                this.historyArray.put(keyword);
                this.historyCache.put("historyProductCategory", this.historyArray);

                searchByName(keyword);
            } else {
                showToast("请输入类目信息！");
            }
        } else if (id == IdRes.shanchuImageView) {
            this.historyLayout.setVisibility(View.GONE);
            // Replacing the array means later searches build a fresh history instead of re-adding
            // the old keywords; the cache entry itself is overwritten with an empty string.
            this.historyArray = new JSONArray();
            this.historyCache.put("historyProductCategory", "");
        }
    }


    /**
     * 填写的布局
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_productcategory);
    }

    /**
     * 数据请求
     */
    @Override
    public void initData() {
        // Uses titleBar, listView, historyGrid, historyLayout, recommendGrid and searchEdit, so it
        // relies on initView having already assigned them.
        super.initData();

        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                ProductCategory.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // The requester must exist before any grid or button tap, because each of those calls
        // searchByName through it.
        presenter = new HttpRequester(this);
        presenter.setMessageListener(this);

        adapter = new ProductCategoryAdapter(this, categories);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The intent is only handed to setResult as reply data; Releases is not started
                // here, and the caller reads the "id" and "name" extras from the result.
                Intent intent = new Intent(ProductCategory.this, Releases.class);
                intent.putExtra("id", ((ProductCategoryBean) ProductCategory.this.categories.get(position)).getCid());
                intent.putExtra("name", ((ProductCategoryBean) ProductCategory.this.categories.get(position)).getCname());
                setResult(RESULT_OK, intent);
                finish();
            }

        });

        this.historyCache = CacheManager.getInstance(this);

        JSONArray cacheHistories = this.historyCache.getAsJSONArray("historyProductCategory");
        if (cacheHistories != null) {
            this.historyLayout.setVisibility(View.VISIBLE);

            // Adopting the cached array lets new searches append to the saved history rather than
            // overwrite it.
            this.historyArray = cacheHistories;

            final List<String> historyItems = new ArrayList<>();
            for (int i = 0, size = this.historyArray.length(); i < size; i++) {
                // An element that fails to read is logged and skipped, so the grid can hold fewer
                // items than the array.
                try {
                    historyItems.add(this.historyArray.get(i).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            TextListAdapter historyCategoryAdapter = new TextListAdapter(this, historyItems);
            this.historyGrid.setAdapter(historyCategoryAdapter);
            this.historyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Unlike a recommendation tap, a history tap also hides the history panel
                    // before searching.
                    searchEdit.setText(historyItems.get(position));
                    historyLayout.setVisibility(View.GONE);
                    searchByName(historyItems.get(position));
                }
            });
        }

        final List<String> recommendItems = new ArrayList<>();
        recommendItems.add(getString(StringRes.app_string_321));
        recommendItems.add(getString(StringRes.app_string_322));
        recommendItems.add(getString(StringRes.app_string_323));
        recommendItems.add(getString(StringRes.app_string_324));
        recommendItems.add(getString(StringRes.app_string_325));
        recommendItems.add(getString(StringRes.app_string_326));
        recommendItems.add(getString(StringRes.app_string_327));
        recommendItems.add(getString(StringRes.app_string_328));

        TextListAdapter historyCategoryAdapter2 = new TextListAdapter(this, recommendItems);
        this.recommendGrid.setAdapter(historyCategoryAdapter2);
        this.recommendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                searchEdit.setText(recommendItems.get(position));
                searchByName(recommendItems.get(position));
            }
        });
    }

    /**
     * 填写控件
     */
    @Override
    public void initView() {
        super.initView();
        titleBar = (TitleBarView) findViewById(IdRes.title_bar);
        listView = findViewById(IdRes.listview);
        searchEdit = findViewById(IdRes.leimuEditText);
        findViewById(IdRes.searchButton).setOnClickListener(this);

        this.recommendGrid = findViewById(IdRes.tuijianNoScrollGridView);
        this.historyGrid = findViewById(IdRes.historyNoScrollGridView);
        this.historyLayout = findViewById(IdRes.historyLinearLayout);
        this.findViewById(IdRes.shanchuImageView).setOnClickListener(this);
    }


    /**
     * A null reply is ignored and keeps the previous results on screen; otherwise the list is
     * cleared and refilled in place, keeping the same list object that was given to the adapter,
     * then a toast reports an empty result and the adapter is told to redraw.
     */
    @Override
    public void onMessage(int what, String msg) {
        if (msg != null) {
            Type listType = new TypeToken<List<ProductCategoryBean>>() {
            }.getType();
            List<ProductCategoryBean> data = presenter.getGson().fromJson(msg, listType);
            categories.clear();
            categories.addAll(data);
            if (this.categories.size() == 0) {
                showToast("暂无此类目！");
            }
            adapter.notifyDataSetChanged();
        }
    }
}
