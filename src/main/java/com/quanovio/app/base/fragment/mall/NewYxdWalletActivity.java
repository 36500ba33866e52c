/*
 * Shows one wallet: four summary figures, a paged history list filtered by tab, and a withdraw
 * entry that appears only for qualifying users. Every fetch goes through the view model's
 * fetchPaged with the current page, the intent's "type" extra and filterType. All replies arrive
 * through a single results LiveData observed in loadData, which branches on the result type. The
 * page field is shared by tab clicks, pull-to-refresh, load-more and that observer, and the title
 * bar's right action opens the transfer screen through ActivityRouter.
 */
package com.quanovio.app.base.fragment.mall;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.fragment.mall.adapter.bean.NewWalletBean;
import com.quanovio.app.im.pojo.UserInfo;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableRecyclerView;
import com.quanovio.app.ui.view.TitleBarView;

import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.mall.core.module.net.ApiResult;
import app.mall.adapter.WalletHistoryAdapter;
import lib.shop.app.common.toast.ToastUtils;
import app.viewmodel.shop.ShopViewModel;

import java.util.ArrayList;
import java.util.List;

public class NewYxdWalletActivity extends com.quanovio.app.mvvm.base.BaseActivity<ShopViewModel> {

    @BindView(IdRes.title_bar)
    public TitleBarView titleBar;
    @BindView(IdRes.tv_zrsy)
    public TextView tvZrsy;
    @BindView(IdRes.tv_bysy)
    public TextView tvBysy;
    @BindView(IdRes.tv_jrsy)
    public TextView tvJrsy;
    @BindView(IdRes.tv_zsy)
    public TextView tvZsy;
    @BindView(IdRes.tv_all)
    public TextView tvAll;
    @BindView(IdRes.tv_sr)
    public TextView tvSr;
    @BindView(IdRes.tv_zc)
    public TextView tvZc;
    @BindView(IdRes.tv_tx)
    public TextView tv_tx;
    @BindView(IdRes.body)
    public PullableRecyclerView body;
    @BindView(IdRes.refresh_view)
    public PullToRefreshLayout refreshView;
    @BindView(IdRes.nodata)
    public View nodata;

    //当前列表分页
    public int page = 1;

    /**
     * Filter sent with every fetch; it stays null until a tab is tapped, then becomes "", "ru" or
     * "out" for the tvAll, tvSr and tvZc tabs.
     */
    public String filterType;

    /**
     * Handed to WalletHistoryAdapter by reference; the observer clears and appends to this same
     * list and then notifies the adapter, so reassigning the field would detach it from what is
     * shown.
     */
    public List<NewWalletBean.History> history = new ArrayList<>();
    //钱包明细
    public WalletHistoryAdapter historyAdapter;

    /**
     * Each filter tab refetches from page 1 with its own filter value. It then highlights itself
     * and clears the other two tabs. tv_tx only opens TxActivity.
     */
    @OnClick({IdRes.tv_all, IdRes.tv_sr, IdRes.tv_zc,IdRes.tv_tx})
    public void onClick(View v) {
        if (v.getId() == IdRes.tv_all) {
            filterType = "";
            // page is set to 1 inside the call, so when the reply arrives the observer sees page 1
            // and replaces the list instead of appending to the previous filter's rows.
            getViewModel().fetchPaged(page = 1, getIntent().getStringExtra("type"), filterType);
            tvAll.setTextColor(Color.WHITE);
            tvSr.setTextColor(0xff999999);
            tvZc.setTextColor(0xff999999);

            tvAll.setBackgroundResource(DrawableRes.newwallet_r_bg);
            tvSr.setBackground(null);
            tvZc.setBackground(null);


        } else if (v.getId() == IdRes.tv_sr) {
            filterType = "ru";
            getViewModel().fetchPaged(page = 1, getIntent().getStringExtra("type"), filterType);
            tvAll.setTextColor(0xff999999);
            tvSr.setTextColor(0xffffffff);
            tvZc.setTextColor(0xff999999);

            tvAll.setBackground(null);
            tvSr.setBackgroundResource(DrawableRes.newwallet_r_bg);
            tvZc.setBackground(null);

        } else if (v.getId() == IdRes.tv_zc) {
            filterType = "out";
            getViewModel().fetchPaged(page = 1, getIntent().getStringExtra("type"), filterType);
            tvAll.setTextColor(0xff999999);
            tvSr.setTextColor(0xff999999);
            tvZc.setTextColor(0xffffffff);

            tvAll.setBackground(null);
            tvSr.setBackground(null);
            tvZc.setBackgroundResource(DrawableRes.newwallet_r_bg);

        }else if (v.getId() == IdRes.tv_tx){
            startActivity(new Intent(this,TxActivity.class));
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutRes.activity_newyxdwallet;
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        // The "" prefix turns a missing title extra into the text "null" rather than passing null
        // to setText.
        titleBar.setText("" + getIntent().getStringExtra("title"));
        titleBar.setRightText("转账");
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {
                Intent intent = ActivityRouter.getIntent(NewYxdWalletActivity.this, "com.quanovio.app.my.TransferAccounts");
                startActivity(intent);
            }

            @Override
            public void onBackClick() {
                finish();
            }
        });
        historyAdapter = new WalletHistoryAdapter(history);
        body.setAdapter(historyAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        body.setLayoutManager(linearLayoutManager);

        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Increments before fetching, so the reply is requested for the next page and
                // appended by the observer.
                page++;
                getViewModel().fetchPaged(page, getIntent().getStringExtra("type"), filterType);
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Resetting to 1 makes the observer clear the list before adding the fresh first
                // page.
                page = 1;
                getViewModel().fetchPaged(page, getIntent().getStringExtra("type"), filterType);
            }
        });

    }

    @Override
    public void loadData() {
        super.loadData();
        // The first fetch uses page 1 and whatever filterType holds, null until a tab is tapped.
        // User info is requested alongside it, and both replies come through the observer
        // registered below.
        getViewModel().fetchPaged(page, getIntent().getStringExtra("type"), filterType);
        getViewModel().getUserInfo();


        // observe ties the callback to this activity's lifecycle, so it runs only while the
        // activity is at least started and is removed when it is destroyed.
        getViewModel().getResults().observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult apiResult) {
                if (apiResult.status == 1) {
                    // The spinners stop for any successful reply, including user info, before the
                    // null-data check, so an empty reply still ends the pull gesture.
                    if (refreshView != null) {
                        refreshView.stopRefresh(0);
                        refreshView.stopLoadMore(0);
                    }
                    if (apiResult.data == null) return;
                    if (apiResult.type.equals("mallwallet")) {
                        NewWalletBean newWalletBean = (NewWalletBean) apiResult.data;

                        tvZrsy.setText(newWalletBean.yesterday_in);
                        tvBysy.setText(newWalletBean.month_in);
                        tvJrsy.setText(newWalletBean.today_in);
                        tvZsy.setText(newWalletBean.getTotal_in());

                        // Page 1 means a first load, a refresh or a tab change, so earlier rows
                        // are dropped; any higher page appends to what is already shown.
                        if (page == 1) {
                            history.clear();
                        }
                        history.addAll(newWalletBean.list.getData());
                        historyAdapter.notifyDataSetChanged();
                        // The empty view reflects the whole accumulated list rather than this page
                        // alone, so an empty later page keeps it hidden.
                        if (history.size() == 0) {
                            nodata.setVisibility(View.VISIBLE);
                        } else {
                            nodata.setVisibility(View.GONE);
                        }
                    } else if (apiResult.type.equals("userinfo")) {
                        // Besides rank and approval, the intent's "type" extra must equal "money".
                        // This branch only ever makes tv_tx visible, and nothing in this class
                        // hides it again.
                        UserInfo userInfo = (UserInfo) apiResult.data;
                        // 等级达到20且已认证的用户才可在余额钱包中提现
                        if (userInfo.getRank() >= 20 && userInfo.approve_license==1 &&
                                getIntent().getStringExtra("type").equals("money")){
                            tv_tx.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (refreshView != null) {
                        refreshView.stopRefresh(0);
                        refreshView.stopLoadMore(0);
                    }
                    // Undoes the load-more increment so the failed page is asked for again: if
                    // page 3 fails, page drops to 2 and the next pull requests 3 once more. Page 1
                    // is never lowered.
                    if (page > 1) {
                        page--;
                    }
                    // On failure the server message is shown as a toast and the list keeps its
                    // previous contents.
                    ToastUtils.show(apiResult.message);
                }
            }
        });
    }

}
