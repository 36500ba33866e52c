/*
 * Lists the recorded history of one refund, identified by the "id" intent extra. initData builds
 * the adapter over the shared items list and a requester whose replies go to onMessage, then calls
 * loadHistory, which posts the refund id. onMessage appends the parsed records and switches to the
 * empty view when nothing has arrived.
 */
package com.quanovio.app.merchants.ui;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.merchants.beans.RetreatHistoryBean;
import com.quanovio.app.my.view.NoDataView;
import com.quanovio.app.ui.view.TitleBarView;

import app.shop.api.ApiUrls;
import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import app.res.IdRes;
import app.res.LayoutRes;
import app.adapter.RetreatHistoryAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RetreatHistory extends BaseActivity implements MessageListener {

    /**
     * Shared with the adapter, which is built over this same list, so changes here appear after
     * notifyDataSetChanged.
     */
    public List<RetreatHistoryBean> items = new ArrayList<RetreatHistoryBean>();
    public ListView listView;
    public NoDataView noDataView;

    public RetreatHistoryAdapter adapter;
    public HttpRequester presenter;

    public String targetId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_retreathistory);
    }

    @Override
    public void initData() {
        super.initData();

        targetId = getIntent().getStringExtra("id");
        // Without an id there is nothing to load, so the screen closes before any request is made.
        if (targetId == null) {
            finish();
            return;
        }

        adapter = new RetreatHistoryAdapter(this, items);
        // listView is assigned in initViews, so that method must already have run when initData
        // reaches here.
        listView.setAdapter(adapter);

        presenter = new HttpRequester(this);
        presenter.setMessageListener(this);

        // The list is shown up front and is swapped for the no-data view only once a response
        // leaves items empty.
        showList(true);

        loadHistory();
    }

    @Override
    public void initViews() {
        super.initViews();

        TitleBarView titleBar = (TitleBarView) findViewById(IdRes.title_bar);
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        listView = (ListView) findViewById(IdRes.list_view);
        noDataView = (NoDataView) findViewById(IdRes.no);
    }

    /**
     * 加载数据
     */
    public final void loadHistory() {
        String[] keys = new String[] { "refund_id" };
        String[] values = new String[] { targetId };

        String url = ApiUrls.REFUND_HISTORY;
        String map = presenter.buildParams(keys, values);
        // Request code 1 matches the check in onMessage.
        presenter.postJson(url, map, true, 1);
    }

    @Override
    public void onMessage(int what, String result) {
        if (what == 1 && !TextUtils.isEmpty(result)) { // 获取售后历史操作记录列表
            Type type = new TypeToken<List<RetreatHistoryBean>>() {
            }.getType();
            List<RetreatHistoryBean> bean;
            try {
                bean = presenter.getGson().fromJson(result, type);
            } catch (JsonParseException e) {
                // A body that is not valid JSON for a record list is treated like an empty one.
                bean = null;
            }

            // New records are appended and never cleared, so calling loadHistory again would
            // duplicate rows.
            if (bean != null && bean.size() > 0) {
                items.addAll(bean);
                adapter.notifyDataSetChanged();
            }

            // An empty result, whether an empty array or unparsable text, leads here when nothing
            // was loaded before.
            if (items.size() == 0) {
                showList(false);
            }
        }
    }

    /**
     * 显示列表
     */
    public final void showList(boolean show) {
        if (show) {
            listView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

}
