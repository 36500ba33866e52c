/*
 * Product list screen backed by MallYouLikeGoodsAdapter3 in type 3, with a label showing a
 * remaining purchase count. loadData builds the list, requests the first getMallFareList page with
 * "5" and getMallCommData, then observes the shared result stream and dispatches on the tag:
 * "mallfarelist" fills the products and "mallcommdata" fills the count label. initView makes the
 * status bar transparent, wires the back button, and hooks refresh and load-more to the same
 * requests. The page field is shared between the listeners and the observer.
 */
package com.quanovio.app.base.fragment.mall;

import com.zalralia.app.R;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.quanovio.app.base.fragment.mall.adapter.MallYouLikeGoodsAdapter3;
import com.quanovio.app.base.fragment.mall.adapter.bean.YxdCommData;
import com.quanovio.app.base.fragment.mall.model.ProductEntity;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableRecyclerView;

import lib.shop.app.common.toast.ToastUtils;
import app.common.compat.StatusBarUtils;
import app.mall.core.module.net.ApiResult;
import app.viewmodel.shop.ShopViewModel;
import app.res.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public class FlActivity extends com.quanovio.app.mvvm.base.BaseActivity<ShopViewModel> {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_buynumber)
    public TextView tvBuynumber;
    @BindView(R.id.body)
    public PullableRecyclerView body;
    @BindView(R.id.refresh_view)
    public PullToRefreshLayout refreshView;
    @BindView(R.id.nodata)
    public View nodata;
    public int page=1;
    public MallYouLikeGoodsAdapter3 adapter;
    /**
     * Given to the adapter through setProducts; the observer clears and appends it.
     */
    public List<ProductEntity> goods=new ArrayList<>();

    @Override
    public void loadData() {
        super.loadData();
        // The list and its adapter are set up here in loadData, before any request is made, so the
        // observer always has an adapter to notify.
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MallYouLikeGoodsAdapter3(this);
        adapter.setProducts(goods);
        adapter.setType(3);
        body.setAdapter(adapter);
        body.setLayoutManager(layoutManager);

        // The first request uses page, which is 1 here. getMallCommData follows it, before the
        // observer is attached.
        getViewModel().getMallFareList(page,"5");
        getViewModel().getMallCommData();
        getViewModel().getResults().observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult apiResult) {
                // Every code finishes the indicators. Other codes also show the message as a
                // toast.
                if (apiResult.code==1){
                    if (refreshView!=null){
                        refreshView.refreshFinish(0);
                        refreshView.loadMoreFinish(0);
                    }
                    if (apiResult.data==null){
                        return;
                    }
                    // One LiveData carries both responses, so they are told apart by tag; a
                    // successful result with any other tag is ignored.
                    if (apiResult.tag.equals("mallfarelist")){
                        List<ProductEntity> data = (List<ProductEntity>) apiResult.data;
                        // Page 1 replaces the product rows and later pages append;
                        // notifyDataSetChanged runs before the empty view is toggled.
                        if (page==1){
                            goods.clear();
                        }
                        goods.addAll(data);
                        adapter.notifyDataSetChanged();
                        // nodata shows only when the accumulated product list is empty.
                        if (goods.size()==0){
                            nodata.setVisibility(View.VISIBLE);
                        }else{
                            nodata.setVisibility(View.GONE);
                        }
                    }else if (apiResult.tag.equals("mallcommdata")){
                        YxdCommData data= (YxdCommData) apiResult.data;
                        // buy_num is appended to the fixed label text as it is.
                        tvBuynumber.setText("剩余购买次数："+data.buy_num);
                    }
                }else{
                    if (refreshView!=null){
                        refreshView.refreshFinish(0);
                        refreshView.loadMoreFinish(0);
                    }
                    // Only a failed list request rolls page back, because getMallCommData never
                    // changes page; for example, load-more moves page from 2 to 3, the list
                    // request fails, and page returns to 2.
                    if (page>1 && apiResult.tag.equals("mallfarelist")){
                        page--;
                    }
                    ToastUtils.show(apiResult.message);
                }
            }
        });
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutRes.activity_newwelfare;
    }

    @Override
    public void initView(View mRootView) {
        super.initView(mRootView);
        StatusBarUtils.setTransparentStatusBar(this);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Incremented before the request; the observer undoes it if the list response
                // fails.
                page++;
                getViewModel().getMallFareList(page,"5");

            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh repeats the first-load sequence: reset page, getMallCommData, then
                // request page 1.
                page=1;
                getViewModel().getMallCommData();
                getViewModel().getMallFareList(page,"5");
            }
        });
    }
}
