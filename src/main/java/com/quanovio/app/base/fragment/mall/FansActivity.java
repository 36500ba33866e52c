/*
 * Paged follower list screen. initView sets up the title bar, wires pull-to-refresh and load-more
 * to fetchPage, and attaches FansAdapter to the fans list. loadData requests the current page and
 * observes the view model's results. A successful "fanslist" result fills four summary TextViews
 * and either replaces or extends the rows depending on page. The page field is shared by the
 * listeners and the observer, which rolls it back when a later page fails.
 */
package com.quanovio.app.base.fragment.mall;

import com.zalralia.app.R;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.quanovio.app.base.fragment.mall.adapter.bean.FansBean;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableRecyclerView;
import com.quanovio.app.ui.view.TitleBarView;

import lib.shop.app.common.toast.ToastUtils;
import app.mall.core.module.net.ApiResult;
import app.mall.adapter.FansAdapter;
import app.viewmodel.shop.ShopViewModel;
import app.res.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public class FansActivity extends com.quanovio.app.mvvm.base.BaseActivity<ShopViewModel> {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.tv_zrxz)
    public TextView tvZrxz;
    @BindView(R.id.tv_jrxz)
    public TextView tvJrxz;
    @BindView(R.id.tv_byxz)
    public TextView tvByxz;
    @BindView(R.id.tv_fszs)
    public TextView tvFszs;
    @BindView(R.id.body)
    public PullableRecyclerView body;
    @BindView(R.id.refresh_view)
    public PullToRefreshLayout refreshView;
    @BindView(R.id.nodata)
    public View nodata;

    /**
     * The list given to FansAdapter; the observer clears and extends it, then calls
     * notifyDataSetChanged.
     */
    public List<FansBean.Bean> fans=new ArrayList<>();
    /**
     * 1-based page number: onRefresh resets it to 1, onLoadMore increments it before the request,
     * and any failed response decrements it while it is above 1.
     */
    public int page=1;
    public FansAdapter adapter;

    @Override
    public void loadData() {
        super.loadData();
        // The request goes out before observe is attached; LiveData hands its latest value to a
        // newly active observer, so the result still arrives here.
        getViewModel().fetchPage(page);
        getViewModel().getResults().observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult apiResult) {
                // Every code finishes the refresh and load-more indicators. Any code other than 1
                // also shows the message as a toast.
                if (apiResult.code==1){
                    if (refreshView!=null) {
                        refreshView.refreshFinish(0);
                        refreshView.loadMoreFinish(0);
                    }
                    if (apiResult.data==null){
                        return;
                    }
                    if (apiResult.tag.equals("fanslist")){
                        FansBean data= (FansBean) apiResult.data;
                        tvZrxz.setText(data.intro_yesterday);
                        tvJrxz.setText(data.intro_today);
                        tvByxz.setText(data.intro_month);
                        tvFszs.setText(data.intro_all);
                        // Page 1 replaces the list (first load or refresh) and later pages append;
                        // for example, page 1 with 10 rows followed by page 2 with 10 rows leaves
                        // 20.
                        if (page==1){
                            fans.clear();
                        }
                        fans.addAll(data.list.getData());
                        // The empty view depends on the accumulated list, so it shows only when
                        // nothing at all has been loaded.
                        if (fans.size()==0){
                            nodata.setVisibility(View.VISIBLE);
                        }else {
                            nodata.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    if (refreshView!=null) {
                        refreshView.refreshFinish(0);
                        refreshView.loadMoreFinish(0);
                    }
                    // Undoes the onLoadMore increment so the next load-more asks for the same page
                    // again; for example, a failure on page 3 sets page to 2, and the next
                    // load-more requests 3. Page 1 is never decremented.
                    if (page>1) {
                        page--;
                    }
                    ToastUtils.show(apiResult.message);
                }
            }
        });
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutRes.activity_fans;
    }

    @Override
    public void initView(View mRootView) {
        super.initView(mRootView);
        titleBar.setText("我的粉丝");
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
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Incremented before the request; the observer rolls it back if the response
                // fails.
                page++;
                getViewModel().fetchPage(page);
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page=1;
                getViewModel().fetchPage(page);
            }
        });


        // The adapter wraps fans, the same list the observer clears and appends to.
        adapter=new FansAdapter(fans);
        body.setAdapter(adapter);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        body.setLayoutManager(layoutManager);
    }
}
