/*
 * Shows the user's quick-pay records in a pull-to-refresh list whose header summarises the total
 * paid. The view model holds the data. initView sends the first page request and wires refresh and
 * load-more to resend it with the shared page counter. loadRecords registers an observer on the
 * view model's rapidPayData that merges each delivered page into payRecords and redraws. Page 1
 * replaces the list and later pages append to it, so page must be set before requestPage is
 * called.
 */
package com.quanovio.app.my.quickpayrecord;

import androidx.lifecycle.Observer;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.my.beans.RapidPayBean;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import lib.shop.app.common.toast.ToastUtils;
import app.ui.adapter.RapidPayAdapter;
import core.shared.app.module.rapidpay.viewmodel.RapidPayPresenter;
import app.common.compat.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class QuikPayRecordActivity extends BaseActivity<RapidPayPresenter> {

    public TitleBarView titleBar;
    public PullToRefreshLayout refreshLayout;
    public LinearLayout noDataLayout;
    public ListView listView;
    public RapidPayAdapter adapter;
    public TextView detailText;

    //数据
    public RapidPayBean rapidPayBean;
    /**
     * 1-based page number sent with each request; refresh resets it to 1 and load-more increments
     * it.
     */
    public int page = 1;
    /**
     * Backing list shared with the adapter; it is refilled in place, so the adapter keeps working
     * on the same list.
     */
    public List<RapidPayBean.ListBean.DataBean> payRecords = new ArrayList<>();

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_rapidpay;
    }


    @Override
    public void initData() {
        super.initData();
        getAppName(getContext());
        loadRecords();

    }

    public void loadRecords() {
        // Subscribes to rapidPayData; each non-null value is treated as the page numbered by the
        // current value of page.
        getViewModel().loadRecords(getViewModel().rapidPayData, new Observer<RapidPayBean>() {
            @Override
            public void onChanged(RapidPayBean data) {
                if (data!=null){
                    rapidPayBean=data;
                    // A first-page result, for example after a pull-to-refresh, replaces what was
                    // shown; any other page appends to it.
                    if (page==1){
                        payRecords.clear();
                    }
                    payRecords.addAll(rapidPayBean.getList().getData());
                    // The header summary and the empty-state layout are shown in turn: an empty
                    // list hides the summary and shows the no-data layout.
                    detailText.setVisibility(payRecords.size()<1?View.GONE:View.VISIBLE);
                    noDataLayout.setVisibility(payRecords.size()<1?View.VISIBLE:View.GONE);
                    adapter.setItems(payRecords);
                    String label = getString(R.string.yourfirend);
                    // Builds HTML that wraps the app name and the pay sum in coloured font tags,
                    // which Html.fromHtml renders below.
                    label=label+"<font color=\"#5D9CEC\">"+getAppName(QuikPayRecordActivity.this)+"</font>"+"\n"+getString(R.string.topaywithyou)+"<font color=\"#5D9CEC\">"+rapidPayBean.getPay_sum()+"</font>"+getString(R.string.app_string_64);
                    detailText.setText(Html.fromHtml(label));
                    if (refreshLayout!=null)
                        refreshLayout.refreshFinish(0);
                    if (refreshLayout!=null){
                        // An empty page after page 1 means there is nothing more to load, so a
                        // toast tells the user before the load-more spinner is closed.
                        if (page>1&&rapidPayBean.getList().getData().size()<1){
                            ToastUtils.showToast(getString(R.string.wallet_change_result));
                        }
                        refreshLayout.loadMoreFinish(0);
                    }
                }
            }
        });
    }

    @Override
    public void initView(View findView) {
        super.initView(findView);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        // Inflated without a parent so it can be added as the list's header; detailText lives
        // inside it.
        View headerBtn= LayoutInflater.from(QuikPayRecordActivity.this).inflate(R.layout.rapidpay_text,null, false);
        refreshLayout=findViewById(R.id.refresh_view);
        listView=findViewById(R.id.list_view);
        listView.addHeaderView(headerBtn);
        noDataLayout=findViewById(R.id.nodata);
        detailText=headerBtn.findViewById(R.id.rapid_detil);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() { }
        });
        // Sends the page-1 request; its result arrives through the observer registered in
        // loadRecords.
        requestPage();
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout loadMoreView) {
                page++;
                requestPage();
            }

            @Override
            public void onRefresh(PullToRefreshLayout refreshView) {
                page=1;
                requestPage();
            }
        });

        adapter=new RapidPayAdapter(QuikPayRecordActivity.this,payRecords);
        listView.setAdapter(adapter);
    }

    public final void requestPage() {
        // The page number is sent as a string.
        getViewModel().loadPage(page+"",true);
    }

    public final String getAppName(Context context) {
        // Stays null, and is returned as null, when the package lookup fails.
        String str=null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // Takes the application's label resource id from the package info and resolves it to
            // the displayed app name.
            int labelRes = packageInfo.applicationInfo.labelRes;
            str= context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return str;
    }

}
