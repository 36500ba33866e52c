/*
 * Shows a paged, pull-to-refresh list of KcBean items for the id passed in the intent, and opens
 * an item's detail page through Web when its lin child is tapped. initView reads the title and id
 * from the intent and wires the back button and pull gestures. initData builds the adapter over
 * courseList, requests the first page from ShopViewModel and observes its results. Gestures change
 * pageNo before each fetchList call, and the observer uses pageNo to choose between replacing and
 * appending, so the two must agree on the page in flight.
 */
package com.quanovio.app.base.fragment.mall;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.lifecycle.Observer;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.quanovio.app.base.fragment.mall.adapter.bean.KcBean;
import com.quanovio.app.my.Web;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableRecyclerView;
import com.quanovio.app.ui.view.TitleBarView;

import app.mall.adapter.KcAdapter;
import app.viewmodel.shop.ShopViewModel;
import app.mall.core.module.net.ApiResult;
import lib.shared.base.core.http.request.config.ApiConfig;
import app.res.IdRes;
import app.res.LayoutRes;
import lib.shop.app.common.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class KcActivity extends BaseActivity<ShopViewModel> {
    @BindView(2839)
    public PullableRecyclerView body;
    @BindView(3782)
    public PullToRefreshLayout refreshView;
    @BindView(3540)
    public View nodata;
    @BindView(4020)
    public TitleBarView titleBar;

    public KcAdapter adapter;

    /**
     * Page of the last request: starts at 1, is raised by load-more and is reset to 1 by refresh.
     */
    public int pageNo = 1;
    public String courseId;
    public List<KcBean> courseList = new ArrayList<>();
    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter works on courseList itself, so the observer edits that list in place and
        // then only notifies the adapter.
        adapter = new KcAdapter(courseList);
        body.setAdapter(adapter);
        body.setLayoutManager(manager);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == IdRes.lin) {
                    // The detail URL is ApiConfig.initialPhone plus a path and the item id, and
                    // the item title becomes the page title; position indexes courseList, the list
                    // the adapter shows.
                    Web.openUrl(KcActivity.this, ApiConfig.initialPhone+"wap/#/notice/detail/"+courseList.get(position).id, courseList.get(position).title,null);
                }
            }
        });
        // First page request; its result arrives only through the observer registered below.
        getViewModel().fetchList(pageNo, courseId);

        getViewModel().getResults().observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult result) {
                // Status 1 is success. Any other status shows the message, ends the refresh
                // indicators and steps back the page counter, leaving the list as it is.
                if (result.status == 1) {
                    if (refreshView != null) {
                        refreshView.refreshFinish(0);
                        refreshView.loadMoreFinish(0);
                    }
                    if (result.data == null) {
                        return;
                    }
                    // Only results tagged mallkclist touch the list; other successful tags end the
                    // indicators and change nothing else.
                    if (result.tag.equals("mallkclist")) {
                        List<KcBean> newList = (List<KcBean>) result.data;
                        // A refresh (pageNo 1) replaces the list; any later page is appended.
                        if (pageNo == 1) {
                            courseList.clear();
                        }
                        courseList.addAll(newList);
                        adapter.notifyDataSetChanged();

                        // The empty view follows the merged list, so an empty later page after a
                        // full first page leaves it hidden.
                        if (courseList.size() == 0) {
                            nodata.setVisibility(View.VISIBLE);
                        } else {
                            nodata.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (refreshView != null) {
                        refreshView.refreshFinish(0);
                        refreshView.loadMoreFinish(0);
                    }
                    // Undoes the increment from onLoadMore so a failed page is asked for again:
                    // page 2 fails, pageNo returns to 1, and the next load-more requests 2 once
                    // more.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    ToastUtils.show(result.message);
                }
            }
        });
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutRes.activity_kc;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        titleBar.setText(getIntent().getStringExtra("title"));
        courseId = getIntent().getStringExtra("id");
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {

            }
            @Override
            public void onBackClick() {
                finish();
            }
        });
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout view) {
                // Raised before the request; the observer lowers it again if the request fails.
                pageNo++;
                getViewModel().fetchList(pageNo, courseId);
            }

            @Override
            public void onRefresh(PullToRefreshLayout view) {
                // With pageNo at 1 the observer clears courseList before adding the response.
                pageNo = 1;
                getViewModel().fetchList(pageNo, courseId);
            }
        });
    }
}
