/*
 * Shows a horizontal strip of categories above a paged two-column product grid and a description
 * text. All three are fed by one ShopViewModel result stream. initData builds both lists, sends
 * the first product, category and common-data requests, and routes each result by its tag. The
 * page and categoryId fields are shared by the refresh listener, the category tap handler and the
 * observer. A category tap or newly arrived categories restart the grid at page 1, while pull-up
 * paging moves page forward. A text button opens a full product list.
 */
package com.quanovio.app.base.fragment.mall;

import com.quanovio.app.ActivityRouter;
import androidx.lifecycle.Observer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanovio.app.base.fragment.mall.adapter.MallYouLikeGoodsAdapter4;
import com.quanovio.app.base.fragment.mall.adapter.bean.YxdCommData;
import com.quanovio.app.base.fragment.mall.model.ProductEntity;
import com.quanovio.app.mall.CommodityList;
import com.quanovio.app.mall.bean.CategoryBean;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.res.IdRes;
import app.res.LayoutRes;
import app.viewmodel.shop.ShopViewModel;
import lib.shop.app.common.toast.ToastUtils;
import app.mall.adapter.CategoryAdapter;
import app.mall.core.module.net.ApiResult;
import lib.shop.app.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class YsgFragment extends BaseFragment<ShopViewModel> {
    @BindView(2839)
    public PullableRecyclerView body;
    @BindView(3782)
    public PullToRefreshLayout refreshView;
    @BindView(2945)
    public RecyclerView catelist;
    @BindView(3540)
    public View nodata;
    @BindView(3348)
    public TextView iv_more;
    @BindView(4125)
    public TextView tv_desc;

    public CategoryAdapter categoryAdapter;
    /**
     * Empty until categories arrive, so the first product fetch in initData goes out unfiltered;
     * the category result then refetches page 1 with the first category.
     */
    public String categoryId = "";
    public List<CategoryBean> categories = new ArrayList<>();
    /**
     * One-based grid page: a list result while page is 1 replaces goods, any higher page appends.
     */
    public int page = 1;

    public MallYouLikeGoodsAdapter4 goodsAdapter;
    public List<ProductEntity> goods = new ArrayList<>();

    /**
     * Returns the context field from BaseFragment; the more-button handler uses it both to build
     * its Intent and to start the activity.
     */
    public static Context getFragmentContext(YsgFragment fragment) {
        return fragment.context;
    }

    public static Context getActivityContext(YsgFragment fragment) {
        return fragment.context;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutRes.fragment_ysg;
    }

    @Override
    public void initData() {
        super.initData();

        categoryAdapter = new CategoryAdapter(categories);
        catelist.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the child with id text change the selection. The handler stores the
                // id, highlights the name, then starts the layout's refresh.
                if (view.getId() == IdRes.text) {
                    categoryId = categories.get(position).getCategory_id();
                    categoryAdapter.setSelectedName(categories.get(position).getCategory_name());
                    categoryAdapter.notifyDataSetChanged();
                    refreshView.autoRefresh();
                }

            }
        });
        LinearLayoutManager linearManager = new LinearLayoutManager(getContext());
        linearManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        catelist.setLayoutManager(linearManager);

        GridLayoutManager gridManager = new GridLayoutManager(getContext(), 2);
        goodsAdapter = new MallYouLikeGoodsAdapter4(getActivity());
        body.setAdapter(goodsAdapter);
        body.setLayoutManager(gridManager);

        // All three results come back only through the getResults observer below, which tells them
        // apart by tag; the same "7" goes with every product fetch in this fragment.
        getViewModel().fetchFiltered(page,"7",categoryId);
        getViewModel().getMallCategories();
        getViewModel().getMallCommData();


        getViewModel().getResults().observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult result) {
                // Both the refresh and load-more indicators stop on every result, whichever
                // gesture started it; the null check covers results arriving after the views were
                // unbound.
                if (result.code == 1) {
                    if (refreshView != null) {
                        refreshView.refreshFinish(0);
                        refreshView.loadMoreFinish(0);
                    }

                    if (result.data == null)
                        return;

                    if (result.tag.equals("mallysglist")) {
                        final List<ProductEntity> orders = (List<ProductEntity>) result.data;
                        // Example: pages 1 and 2 of 10 items each leave 20 in goods, and a later
                        // page-1 result drops back to its own items. The empty view shows only
                        // when the combined list is empty.
                        if (page == 1) goods.clear();
                        goods.addAll(orders);
                        goodsAdapter.setProducts(goods);
                        goodsAdapter.notifyDataSetChanged();
                        if(goods.size()==0){
                            nodata.setVisibility(View.VISIBLE);
                        }else {
                            nodata.setVisibility(View.GONE);
                        }
                    } else if (result.tag.equals("malloneclass")) {
                        final List<CategoryBean> data = (List<CategoryBean>) result.data;
                        categories.clear();
                        categories.addAll(data);
                        // With no categories the strip is redrawn empty and no refetch is sent, so
                        // the grid keeps the unfiltered first load.
                        if (categories.isEmpty()) {
                            categoryAdapter.notifyDataSetChanged();
                            return;
                        }
                        // The first category becomes the selection and the grid restarts at page 1
                        // with its filter, replacing the unfiltered first load.
                        categoryId = categories.get(0).getCategory_id();
                        categoryAdapter.setSelectedName(categories.get(0).getCategory_name());
                        categoryAdapter.notifyDataSetChanged();
                        page = 1;
                        getViewModel().fetchFiltered(1, "7",categoryId);
                    } else if (result.tag.equals("mallcommdata")) {
                        YxdCommData commData = (YxdCommData) result.data;
                        tv_desc.setText(commData.deduct);
                    }
                } else {
                    if (refreshView != null) {
                        refreshView.refreshFinish(0);
                        refreshView.loadMoreFinish(0);
                    }
                    // Only a failed product page undoes the increment made in onLoadMore, so the
                    // next pull-up asks for the same page again; page 1 is never decremented.
                    if (page > 1 && result.tag.equals("mallysglist")) {
                        page--;
                    }
                    ToastUtils.show(result.message);
                }
            }
        });
    }

    @Override
    public void initView(View root) {
        super.initView(root);

        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is incremented before the request; a failed load steps it back.
                page = page + 1;
                getViewModel().fetchFiltered(page, "7",categoryId);
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                getViewModel().fetchFiltered(page, "7",categoryId);
            }
        });


        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full list with the same "7" value, passed as a JSON params string.
                Intent intent = new Intent(getFragmentContext(YsgFragment.this), CommodityList.class);
                intent.putExtra("fromActivity", "productlists");
                intent.putExtra("params", "{\"stype\":\"7\"}");
                getActivityContext(YsgFragment.this).startActivity(intent);
            }
        });
    }
}
