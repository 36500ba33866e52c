/*
 * Shows four performance totals and a paged list of records with pull-to-refresh and load-more.
 * page holds the page number: onRefresh resets it to 1 and onLoadMore raises it, and each calls
 * getAchieveList(page). The results observer fills the totals from every "yjlist" reply, replaces
 * items on page 1 or appends them otherwise, and toggles the empty view. The observer uses
 * yjAdapter, which is created in initView, so a reply handled before initView has run would find
 * it null.
 */
package com.quanovio.app.base.fragment.mall;

import androidx.lifecycle.Observer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.quanovio.app.base.fragment.mall.adapter.bean.YjBean;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableRecyclerView;
import com.quanovio.app.ui.view.TitleBarView;

import app.mall.core.module.net.ApiResult;
import app.res.LayoutRes;
import com.zalralia.app.R2;
import app.mall.adapter.CommissionAdapter;
import lib.shop.app.common.toast.ToastUtils;
import app.viewmodel.shop.ShopViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 业绩界面
 */
public class YjActivity extends BaseActivity<ShopViewModel> {
    @BindView(R2.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R2.id.refresh_view)
    public PullToRefreshLayout refreshView;
    @BindView(R2.id.body)
    public PullableRecyclerView body;
    @BindView(R2.id.tv_zyj)
    public TextView tvZyj;
    @BindView(R2.id.tv_byyj)
    public TextView tvByyj;
    @BindView(R2.id.tv_zrsy)
    public TextView tvZrsy;
    @BindView(R2.id.tv_jryj)
    public TextView tvJryj;
    @BindView(R2.id.nodata)
    public View nodata;
    public CommissionAdapter yjAdapter;
    /**
     * The page number is 1-based; a failed request lowers it again only when it is above 1.
     */
    public  int page = 1;


    /**
     * The records shown by yjAdapter, which receives this list in initView; replies clear or
     * extend it in place.
     */
    public List<YjBean.Bean> items = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();

        // getAchieveList is called with the page number to fetch that page; the result arrives
        // tagged "yjlist".
        getViewModel().getAchieveList(page);

        ((ShopViewModel) getViewModel()).getResults().observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult result) {
                if (result.code == 1) {
                    // The indicators are stopped before the null-data check, so a success without
                    // data still ends the spinner.
                    if (refreshView != null) {
                        refreshView.finishRefresh(0);
                        refreshView.finishLoadMore(0);
                    }
                    if (result.data == null) {

                        return;
                    }

                    if (result.tag.equals("yjlist")) {
                        YjBean data = (YjBean) result.data;
                        // The four totals are overwritten by every reply, load-more pages
                        // included.
                        tvZyj.setText(data.yj_all);
                        tvByyj.setText(data.yj_month);
                        tvZrsy.setText(data.yj_yesterday);
                        tvJryj.setText(data.yj_today);

                        // For example, a refresh sets page to 1, so the list is cleared and
                        // rebuilt, while load-more to page 2 appends.
                        if (page == 1){
                            items.clear();
                        }

                        items.addAll(data.list.getData());

                        // The empty view shows only when no records are held after the merge.
                        if (items.size() == 0) {
                            nodata.setVisibility(View.VISIBLE);
                        } else {
                            nodata.setVisibility(View.GONE);

                        }


                        yjAdapter.notifyDataSetChanged();


                    }


                } else {
                    if (refreshView != null) {
                        refreshView.finishRefresh(0);
                        refreshView.finishLoadMore(0);
                    }
                    // For example, a failed load-more that raised page from 3 to 4 brings it back
                    // to 3, so the next load-more asks for page 4 again.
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
        return LayoutRes.activity_yj;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        titleBar.setText("我的业绩");
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefresh) {
                // Page is raised before the request; a failed reply lowers it again.
                page++;
                getViewModel().getAchieveList(page);
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefresh) {
                page = 1;
                getViewModel().getAchieveList(page);
            }
        });
        // The adapter is built over items, which is still empty, before any reply can be handled.
        yjAdapter = new CommissionAdapter(items);
        body.setAdapter(yjAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        body.setLayoutManager(linearLayoutManager);


    }


}
