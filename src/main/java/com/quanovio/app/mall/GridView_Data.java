/*
 * Shows a product grid whose query comes from the launching intent. initView finds the views by
 * id; initData sets the title from the "title" extra, parses the "type" extra into a parameter
 * map, builds a GridPresenterImpl with that map, wires the title-bar and pull listeners, attaches
 * the adapter and calls presenter.start(). The presenter reports back through the GridView2
 * callbacks showProducts and showError, which update the adapter and end the refresh and load-more
 * indicators.
 */
package com.quanovio.app.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;

import com.quanovio.app.base.fragment.mall.model.ProductEntity;
import com.quanovio.app.mall.adapter.GridView_DataAdapter;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.TitleBarView;

import app.res.IdRes;
import app.res.LayoutRes;
import app.mall.shop.GridPresenter;
import app.mall.shop.GridPresenterImpl;
import app.mall.shop.GridView2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GridView_Data extends BaseActivity implements GridView2 {

    public TitleBarView titleBar;
    public PullToRefreshLayout refreshView;
    public GridView gridView;
    public GridView_DataAdapter adapter;
    public Intent intent;
    public GridPresenter presenter;

    public GridView_Data() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(LayoutRes.activity_gridviewdata);
    }

    @Override
    public void initView() {
        super.initView();
        titleBar = findViewById(IdRes.title_bar);
        refreshView = findViewById(IdRes.refresh_view);
        gridView = findViewById(IdRes.content_view);
    }

    @Override
    public void initData() {
        super.initData();
        intent = getIntent();
        titleBar.setText(intent.getStringExtra("title"));
        String type = intent.getStringExtra("type");
        //分割类型成Map
        Map<String,Object> paramMap = new TreeMap<>();
        if (!TextUtils.isEmpty(type)){
            // "type" is a list of key:value pairs separated by semicolons; for example
            // "cat:3;sort:new" becomes {cat=3, sort=new}. A segment without a colon is skipped,
            // "a:b:c" keeps only a=b, and a repeated key keeps its last value.
            String [] typeArr = type.split(";");
            for (int i = 0;i<typeArr.length;i++){
                String [] typeSubArr = typeArr[i].split(":");
                if (typeSubArr.length > 1){
                    paramMap.put(typeSubArr[0], typeSubArr[1]);
                }
            }
        }
        //创建Presenter
        presenter = new GridPresenterImpl(this,this,paramMap);
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            // Only the right button closes the screen; the left button does nothing.
            @Override
            public void onRightClick() {
                finish();
            }
            @Override
            public void onLeftClick() {
            }
        });

        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down calls loadGrid and pull-up calls reload; the paging itself is left to
                // the presenter.
                presenter.loadGrid();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                presenter.reload();
            }
        });
        adapter = new GridView_DataAdapter(this);
        gridView.setAdapter(adapter);

        presenter.start();
    }

    @Override
    public void showProducts(List<ProductEntity> pList) {
        if (pList != null){
            adapter.setProductList(pList);
        }
        adapter.notifyDataSetChanged();
        refreshView.finishRefresh(0);
        refreshView.finishLoadMore(0);
    }

    @Override
    public void showError() {
        // Errors end the indicators with 1, where showProducts passes 0.
        refreshView.finishRefresh(1);
        refreshView.finishLoadMore(1);
    }
}
