/*
 * Shows a list with an inflated header inside a pull-to-refresh layout, filled from the items list
 * of placeholder strings. Pulling down waits two seconds, appends items, refreshes the adapter and
 * ends the refresh. Pulling up only waits two seconds and ends the load. initView must run before
 * initData, which uses the bound views and the inflated header.
 */
package com.quanovio.app.my;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.ui.adapter.FishpondAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 鱼塘
 */

public class FishPond extends BaseActivity implements View.OnClickListener {
    public TitleBarView titleBar;
    public PullToRefreshLayout refreshLayout;
    public ListView listView;
    public FishpondAdapter adapter;
    public View headerView;
    public List<String> items = new ArrayList<>();

    /**
     * Appends six strings, 0 to 5, without clearing the list: after the first load and one refresh
     * it holds 12 entries.
     */
    public final void loadItems() {
        for (int i = 0; i < 6; i++) {
            items.add("" + i);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_fishpond);
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // Each callback creates a Handler on the calling thread's looper and posts a message
        // delayed by 2000 ms, so the work runs later on that same thread.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(android.os.Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        // 模拟这里加载完数据要提示一个更新
                        loadItems();
                        // The adapter is notified after the append, so the new rows show before
                        // the refresh indicator is closed.
                        adapter.notifyDataSetChanged();
                        pullToRefreshLayout.finishRefresh(0);
                    }
                }.sendEmptyMessageDelayed(0, 2000);
            }


            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler() {
                    @Override
                    public void handleMessage(android.os.Message msg) {
                        // 千万别忘了告诉控件加载完毕了哦！
                        pullToRefreshLayout.finishLoadMore(0);
                    }
                }.sendEmptyMessageDelayed(0, 2000);
            }
        });

        loadItems();
        adapter = new FishpondAdapter(this, items);
        // The header is added before setAdapter, which ListView required on older Android
        // versions.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);

    }

    @Override
    public void initView() {
        super.initView();
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (ListView) findViewById(R.id.list_view);
        // Inflated without a parent, so layout parameters on the header's root element are not
        // applied.
        headerView = LayoutInflater.from(this).inflate(R.layout.fishpond_top, null);

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
    }

}
