/*
 * Loads the mall's brands through MallViewModel.loadBrands and shows them in a three-column grid,
 * with a no-data view when the list is empty. The adapter and the observer in observeEvents share
 * the brands list; the observer clears and refills it and then notifies the adapter. Tapping a
 * brand starts CommodityList with fromActivity "brand" and that brand's id.
 */
package com.quanovio.app.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanovio.app.base.fragment.mall.BrandMainAdapter;
import com.quanovio.app.mall.bean.BrandBean;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.res.IdRes;
import app.res.LayoutRes;
import app.shop.api.MallViewModel;

/**
 * Brands (the "brand" advert): the mall's brands (basic/brand/Lists) as a grid of logos and names;
 * a brand opens its products (CommodityList, fromActivity "brand").
 */
public class BrandActivity extends BaseActivity<MallViewModel> {

    public TitleBarView titleBar;
    public RecyclerView brandList;
    public View nodata;
    /**
     * The adapter holds this same list object, so the list has to be changed in place; assigning a
     * new list would leave the adapter showing the old one.
     */
    public List<BrandBean> brands = new ArrayList<>();
    public BrandMainAdapter adapter;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutRes.activity_brand;
    }

    @Override
    public void initView(View view) {
        titleBar = findViewById(IdRes.title_bar);
        brandList = findViewById(IdRes.brand_list);
        nodata = findViewById(IdRes.nodata);
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        adapter = new BrandMainAdapter(brands, brand -> {
            Intent intent = new Intent(BrandActivity.this, CommodityList.class);
            intent.putExtra("fromActivity", "brand");
            intent.putExtra("brand_id", brand.getBrand_id());
            startActivity(intent);
        });
        brandList.setLayoutManager(new GridLayoutManager(this, 3));
        brandList.setAdapter(adapter);
    }

    @Override
    public void observeEvents() {
        getViewModel().onResult(getViewModel().brandsLiveData, page -> {
            // A null page or null data still clears the list, so no stale brands stay on screen,
            // and the empty list then shows nodata.
            brands.clear();
            if (page != null && page.getData() != null) {
                brands.addAll(page.getData());
            }
            // The whole grid is redrawn, because the list was replaced in full rather than item by
            // item.
            adapter.notifyDataSetChanged();
            nodata.setVisibility(brands.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void loadData() {
        getViewModel().loadBrands(new HashMap<String, String>());
    }
}
