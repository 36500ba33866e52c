/*
 * Shows a list of entries through a VoucherAdapter, filled by loadBeans, inside a pull-to-refresh
 * layout. initViews finds the views. initData then sets up the title bar, whose right button opens
 * AddBeans, registers the refresh handlers, loads the first entries and attaches the adapter to
 * the same list. Pulling down clears and reloads the list after a 2000 ms delay, while pulling up
 * only ends the load-more state after the same delay.
 */
package com.quanovio.app.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.ui.adapter.VoucherAdapter;

import java.util.ArrayList;
import java.util.List;

public class Beans extends BaseActivity implements View.OnClickListener {
    
    /**
     * This list is shared with the adapter, so a refresh edits it in place and then notifies the
     * adapter.
     */
    public List<String> beanList = new ArrayList<String>();
    public Intent addBeansIntent;
    public VoucherAdapter adapter;
    public PullToRefreshLayout refreshLayout;
    public ListView listView;
    public TitleBarView titleBar;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_beans);
    }
    
    @Override
    public void initData() {
        super.initData();
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            
            @Override
            public void onRightClick() {
                addBeansIntent = new Intent(Beans.this, AddBeans.class);
                startActivity(addBeansIntent);
            }
            
            @Override
            public void onBackClick() {
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            
            // The reload is posted through a Handler with a 2000 ms delay, so the refresh state
            // ends only after that delay.
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // loadBeans appends, so the list is cleared before reloading.
                        beanList.clear();
                        loadBeans();
                        adapter.notifyDataSetChanged();
                        pullToRefreshLayout.finishRefresh(0);
                    }
                }.sendEmptyMessageDelayed(0, 2000);
            }
            
            // No rows are added here; the handler only ends the load-more state after 2000 ms.
            @Override
            public void onLoadMore(
                    final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.finishLoadMore(0);
                    }
                }.sendEmptyMessageDelayed(0, 2000);
            }
        });
        // This runs before the adapter exists, so the first two entries are already in the list
        // when the adapter is built from it.
        loadBeans();
        
        adapter = new VoucherAdapter(this, beanList);
        listView.setAdapter(adapter);

    }
    
    /**
     * Each call appends two entries, "0" and "1", so calling it twice without clearing leaves four
     * rows.
     */
    public final void loadBeans() {
        for (int i = 0; i < 2; i++) {
            beanList.add("" + i);
        }
    }
    
    @Override
    public void initViews() {
        super.initViews();
        titleBar = (TitleBarView) this.findViewById(R.id.title_bar);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (ListView) findViewById(R.id.list_view);
    }
    
    @Override
    public void onClick(View view) {
        view.getId();
    }
}
