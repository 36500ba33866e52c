/*
 * Paged two-column grid of VIP products with pull-to-refresh and load-more. The page field is the
 * page number in use: onRefresh resets it to 1 and onLoadMore raises it, and each then calls
 * getMallVipList(page, "6"). The results observer merges "mallviplist" items into products and
 * toggles the empty view. On failure it steps page back and shows the message.
 */
package com.quanovio.app.base.fragment.mall;

import androidx.lifecycle.Observer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.quanovio.app.base.fragment.mall.adapter.MallYouLikeGoodsAdapter4;
import com.quanovio.app.base.fragment.mall.model.ProductEntity;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableRecyclerView;

import app.mall.core.module.net.ApiResult;
import app.res.LayoutRes;
import com.zalralia.app.R2;
import app.common.compat.StatusBarUtils;
import lib.shop.app.common.toast.ToastUtils;
import app.viewmodel.shop.ShopViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP界面
 */
public class VipActivity extends BaseActivity<ShopViewModel> {
    @BindView(R2.id.iv_back)
    public ImageView ivBack;
    @BindView(R2.id.body)
    public PullableRecyclerView body;
    @BindView(R2.id.refresh_view)
    public PullToRefreshLayout refreshView;
    @BindView(R2.id.nodata)
    public View nodata;
    /**
     * The page number is 1-based; it is lowered only when a request fails while it is above 1.
     */
    public  int page = 1;


    public MallYouLikeGoodsAdapter4 goodsAdapter;
    /**
     * Products are handed to the adapter once through setProducts; later replies change this list
     * and then call notifyDataSetChanged.
     */
    public List<ProductEntity> products =new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        goodsAdapter = new MallYouLikeGoodsAdapter4(this);
        goodsAdapter.setProducts(products);
        body.setAdapter(goodsAdapter);
        body.setLayoutManager(manager);
        getViewModel().getMallVipList(page,"6");


        ((ShopViewModel) getViewModel()).getResults().observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult result) {
                if (result.code == 1) {
                    // The refresh and load-more indicators are stopped before the null-data check,
                    // so they also stop when a success carries no data.
                    if (refreshView != null) {
                        refreshView.finishRefresh(0);
                        refreshView.finishLoadMore(0);
                    }
                    if (result.data == null) {

                        return;
                    }

                    if (result.tag.equals("mallviplist")) {
                        List<ProductEntity> items = (List<ProductEntity>) result.data;

                        // Page 1 replaces the list and later pages append: after a refresh, page
                        // is 1 and the list is rebuilt, while load-more to page 2 adds to the
                        // existing rows.
                        if (page == 1){
                            products.clear();
                        }

                        products.addAll(items);
                        goodsAdapter.notifyDataSetChanged();

                        // The empty view shows only when the merged list has no rows at all.
                        if (products.size() == 0) {
                            nodata.setVisibility(View.VISIBLE);
                        } else {
                            nodata.setVisibility(View.GONE);

                        }



                    }


                } else {
                    if (refreshView != null) {
                        refreshView.finishRefresh(0);
                        refreshView.finishLoadMore(0);
                    }
                    // For example, if load-more raises page from 2 to 3 and the request fails,
                    // page goes back to 2, so the next load-more asks for page 3 again.
                    if (page > 1) {
                        page--;
                    }

                    ToastUtils.show(result.message);
                }

            }
        });

    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutRes.activity_vip;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        StatusBarUtils.setTransparentStatusBar(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefresh) {
                // Page is raised before the request; an empty page still leaves it
                // advanced.
                page++;
                getViewModel().getMallVipList(page,"6");
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefresh) {
                page =1;
                getViewModel().getMallVipList(page,"6");
            }
        });

    }



}
