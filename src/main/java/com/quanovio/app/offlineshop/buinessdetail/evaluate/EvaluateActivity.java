/*
 * Shows the evaluations of one shop in a pull-to-refresh list. initView reads the shop id from the
 * intent, builds a LoadingPresenter for that id with this activity as its LoadingView, wires the
 * refresh layout and starts the first load. Pulling down calls the presenter's refresh with "all",
 * and loading more calls loadContent, each after setting pageIndex. The list shows rows through an
 * EvaluateAdapter.
 */
package com.quanovio.app.offlineshop.buinessdetail.evaluate;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.ui.loading.LoadingPresenter;
import app.ui.loading.LoadingPresenterImpl;
import app.ui.loading.LoadingView;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.offlineshop.bean.OfflineShopCommandBean;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class EvaluateActivity extends BaseActivity implements LoadingView {
    @BindView(4020)
    public TitleBarView titleBar;
    @BindView(3782)
    public PullToRefreshLayout refreshView;

    public EvaluateAdapter adapter;
    public ListView contentListView;
    public String shopId;
    public int pageIndex;
    List<OfflineShopCommandBean> commands=new ArrayList<>();
    public LoadingPresenter presenter;

    @Override
    public void initEvent() {
        super.initEvent();
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }


    @Override
    public void initView() {
        super.initView();
        // Fills titleBar and refreshView, so it must run before refreshView gets its listener
        // below.
        ButterKnife.bind(this);
        shopId= getIntent().getStringExtra("shopId");
        // A null or empty id shows a toast and closes the screen, and the return keeps the
        // presenter from being built without an id.
        if(shopId==null||shopId.length()<1){
            Toast.makeText(this,getString(StringRes.mall_501),Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The activity is passed as the LoadingView, so the presenter's callbacks, such as
        // showLoading, come back to this class.
        presenter=new LoadingPresenterImpl(this,this,shopId);
        findViewById(IdRes.nodata);
        contentListView=(ListView)findViewById(IdRes.content_view);


        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-down sets the page to 1 before it asks the presenter to reload
                // everything.
                pageIndex=1;
                presenter.refresh("all");
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Loading more sets the page to 2 and leaves it to the presenter to fetch the next
                // content.
                pageIndex=2;
                presenter.loadContent();
            }
        });


        adapter=new EvaluateAdapter(this);
        contentListView.setAdapter(adapter);

        // The first load makes the same "all" refresh call as a manual pull-down.
        presenter.refresh("all");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(LayoutRes.activity_evaluater_list);
    }

    @Override
    public void showLoading() {
        // loadingDialog is not declared in this class, so it comes from a superclass.
        loadingDialog.show();
    }

}
