/*
 * Shows one level of a store's category tree and sends each tap either deeper or to the product
 * list. initData reads businessId and an optional parent_id from the launching intent. It then
 * asks the ProductCollectViewModel for that parent's children and observes the result LiveData.
 * Each all_category result replaces the list and sets level from the first item. A tap starts
 * another AllCategoriesActivity for the tapped category while level is above 1, and CommodityList
 * otherwise, so the tree is walked one level per activity.
 */
package com.quanovio.app.mall.allcategory;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import app.callback3.ItemActionListener;
import product.collect.ProductCollectViewModel;
import lib.shop.app.common.toast.ToastUtils;
import app.mall.core.module.net.ApiResult;
import app.res.IdRes;
import app.res.LayoutRes;
import app.adapter.ClassificationAdapter;

import com.quanovio.app.mall.CommodityList;
import com.quanovio.app.merchants.beans.ClassificationBean;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.my.view.NoDataView;
import com.quanovio.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class AllCategoriesActivity extends BaseActivity<ProductCollectViewModel> {

    public TitleBarView titleBar;
    public ListView listView;
    public NoDataView noDataView;
    public ClassificationAdapter adapter;

    public List<ClassificationBean.ClassificationDataBean> categories = new ArrayList<>();
    public Intent navIntent;
    public String businessId;
    /**
     * Used as the parent id when the intent has no non-empty parent_id.
     */
    public String parentId = "0";
    public int level = 0;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutRes.activity_all_categories;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        titleBar = (TitleBarView) findViewById(IdRes.title_bar);
        listView = (ListView) findViewById(IdRes.list_view);
        noDataView = (NoDataView) findViewById(IdRes.no);
    }

    @Override
    public void initData() {
        super.initData();
        // titleBar and listView must already be set by initView, since this method uses both.
        navIntent = getIntent();
        businessId = getIntent().getStringExtra("businessId");
        // Without a businessId the screen closes at once and no request is sent.
        if (businessId == null) {
            finish();
            return;
        }
        // The title is set only when a parent_id is given; otherwise the title bar keeps its own
        // text.
        if (!TextUtils.isEmpty(navIntent.getStringExtra("parent_id"))) {
            parentId = navIntent.getStringExtra("parent_id");
            titleBar.setText(navIntent.getStringExtra("title"));
        }

        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onBackClick() {
                finish();
            }
        });

        adapter = new ClassificationAdapter(this, categories);
        adapter.setListener(new ItemActionListener() {
            @Override
            public void onItemDelete(int position) {

            }

            @Override
            public void onItemClick(int position) {
                // Above the first level another category page opens; otherwise the product list
                if (level > 1) {
                    // Each child page gets the tapped category as parent_id plus the same
                    // businessId, so it loads the next level down.
                    navIntent = new Intent(AllCategoriesActivity.this, AllCategoriesActivity.class);
                    navIntent.putExtra("parent_id", categories.get(position).getCategory_id());
                    navIntent.putExtra("title", categories.get(position).getCategory_name());
                    navIntent.putExtra("businessId", businessId);
                    startActivity(navIntent);
                } else {
                    Intent intent = new Intent(AllCategoriesActivity.this, CommodityList.class);
                    intent.putExtra("fromActivity", "business_class");
                    // Same extras as the more link in StoreDetailsListAdapter, with businessId
                    // sent as uid.
                    intent.putExtra("scateId", categories.get(position).getCategory_id() + "");
                    intent.putExtra("uid", businessId);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(int position) {

            }
        });
        listView.setAdapter(adapter);
        loadCategories();
        // Observing after the request still gets the result, because LiveData hands an active
        // observer its latest value.
        observeCategories();
    }

    public final void loadCategories() {
        getViewModel().collectProduct(businessId, parentId);
    }

    public void observeCategories() {
        getViewModel().getResultLiveData().observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult apiResult) {
                // Status 1 means success; any other status only shows the returned message.
                if (apiResult.status == 1) {
                    if (apiResult.data == null) {
                        return;
                    }
                    // Only all_category results update the list; other result types on the same
                    // LiveData are ignored.
                    if (apiResult.type.equals("all_category")) {
                        ClassificationBean classificationBean = (ClassificationBean) apiResult.data;
                        // Refilled in place so categories stays the same object that was given to
                        // the adapter.
                        categories.clear();
                        categories.addAll(classificationBean.getData());
                        // An empty result hides the list and shows NoDataView instead.
                        if (categories.size() == 0) {
                            toggleListVisibility(false);
                        } else {
                            // E.g. a getCeng() of 2 makes later taps open another category page,
                            // while 1 or 0 opens the product list.
                            level = categories.get(0).getCeng();
                            toggleListVisibility(true);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showToast(apiResult.message);
                }
            }
        });
    }

    /**
     * After any call, exactly one of the list and the no-data view is visible.
     */
    public final void toggleListVisibility(boolean isVisibility) {
        if (isVisibility) {
            listView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

}
