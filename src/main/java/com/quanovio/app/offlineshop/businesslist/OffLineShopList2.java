/*
 * Shows a pull-to-refresh list of offline shops for one industry and category, optionally under a
 * search keyword, with SearchPresenterImpl as the data source and this activity as its SearchView.
 * onCreate reads the intent extras, initView builds the presenter with the keyword and industry,
 * and initData wires the list and issues the first search. Pulling down repeats the same search
 * and pulling up asks for the next page; loadMode records which one is running so showShops and
 * showError end the matching animation. The presenter is detached on destroy.
 */
package com.quanovio.app.offlineshop.businesslist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quanovio.app.base.fragment.mall.model.AdvertEntity;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.mall.bean.POPBean;
import com.quanovio.app.offlineshop.bean.IndustryBean;
import com.quanovio.app.offlineshop.bean.OfflineShopBean;
import com.quanovio.app.offlineshop.bean.ScreenBean;
import com.quanovio.app.offlineshop.business.BusinessAdapter;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableListView;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import java.util.List;

import app.shop.search.SearchPresenter;
import app.shop.search.SearchPresenterImpl;
import app.shop.search.SearchView;
import app.ui.dialog.LoadingDialog;

/**
 * Offline shops of a sub-category (extras "mIndustryId", "mCategoryId", from the industry grid of
 * OffLineShopList) or of an offline search (extras "keyword", "mIndustryId", from Search): the
 * request (supply/supply/Lists) and rows of the industry list; pull down reloads, pull up pages.
 */
public class OffLineShopList2 extends BaseActivity implements SearchView {

    public String keyword;
    public String industryId;
    public String categoryId;
    public TitleBarView titleBar;
    public PullToRefreshLayout ptrl;
    public PullableListView mList;
    public TextView nodata;
    public BusinessAdapter adapter;
    public SearchPresenter presenter;
    /** 0 = first load, 1 = pull-down refresh, 2 = pull-up load, as in OffLineShopList. */
    public int loadMode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras become empty strings through extra(), so later calls never pass null.
        keyword = extra("keyword");
        industryId = extra("mIndustryId");
        categoryId = extra("mCategoryId");
        loadingDialog = new LoadingDialog(this, "数据加载中...");
        setView(R.layout.activity_offline_shoplist2);
    }

    /** The string extra, or "" when it is missing or ends in "null". */
    public String extra(String name) {
        String value = getIntent().getStringExtra(name);
        // For example null, "null" and "12null" all give "", while "12" is returned as is.
        return value == null || value.endsWith("null") ? "" : value;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar = findViewById(R.id.title_bar);
        ptrl = findViewById(R.id.pull_to_refresh);
        mList = findViewById(R.id.list);
        nodata = findViewById(R.id.nodata);
        // An empty keyword, as on sub-category entry, leaves the layout's own title in place.
        if (!TextUtils.isEmpty(keyword)) {
            titleBar.setText(keyword);
        }
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        // initData uses this presenter for the first search, so it must exist before then.
        presenter = new SearchPresenterImpl(this, this, keyword, industryId, 0);
    }

    @Override
    public void initData() {
        super.initData();
        adapter = new BusinessAdapter(this);
        mList.setAdapter(adapter);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Set before the request so the result callback knows to end the refresh
                // animation.
                loadMode = 1;
                // The same call as the first load; the four empty strings leave the remaining
                // filters unset.
                presenter.search(industryId, categoryId, "", "", "", "");
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadMode = 2;
                presenter.loadPage();
            }
        });
        // The first load keeps loadMode 0, so when it returns neither pull animation is ended.
        presenter.search(industryId, categoryId, "", "", "", "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before initView has created the presenter.
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void showShops(List<OfflineShopBean> shopList) {
        // A null or empty result leaves the adapter's current rows as they are, so nodata shows
        // only when the adapter already had none.
        if (shopList != null && shopList.size() > 0) {
            adapter.setShopList(shopList);
        }
        adapter.notifyDataSetChanged();
        nodata.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        // Ends only the animation loadMode says is running, with 0; after the first load neither
        // is.
        if (loadMode == 1) {
            ptrl.refreshFinish(0);
        } else if (loadMode == 2) {
            ptrl.loadMoreFinish(0);
        }
    }

    @Override
    public void showError() {
        // An error leaves the list and nodata as they are and only ends a running pull, with 1
        // instead of the 0 used in showShops.
        if (loadMode == 1) {
            ptrl.refreshFinish(1);
        } else if (loadMode == 2) {
            ptrl.loadMoreFinish(1);
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.showDialog();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismissDialog();
    }

    /** The filters, industries, districts and banners of the industry list are not shown here. */
    @Override
    public void showIndustries(List<IndustryBean> categories, List<IndustryBean> subCategories, String all) {
    }

    @Override
    public void showSorters(List<ScreenBean.SorterBean> items) {
    }

    @Override
    public void showPopMenu(List<POPBean> pop) {
    }

    @Override
    public void showBanners(List<AdvertEntity> data) {
    }
}
