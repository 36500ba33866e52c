/*
 * Lets the user pick an industry from a list fetched from the server, with a search box that
 * filters it by name. initData keeps the launch intent, creates the HttpRequester and asks for up
 * to 100 industries. onMessage fills both lists and builds an adapter over filteredData. Each
 * keystroke rebuilds filteredData from allData in place. Tapping a row returns that industry's id
 * and name as the result and closes the screen.
 */
package com.quanovio.app.merchants.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.merchants.beans.IndustryBean;
import com.quanovio.app.merchants.beans.IndustryDataBean;
import com.quanovio.app.ui.view.TitleBarView;

import app.adapter.IndustryListAdapter;
import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import app.res.IdRes;
import app.res.LayoutRes;
import app.shop.api.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class IndustryActivity extends BaseActivity implements MessageListener {

    public TitleBarView titleBarView;
    public HttpRequester presenter;

    /**
     * Holds the starting intent at first, and its "name" extra is passed to the adapter. A row tap
     * replaces it with the result intent.
     */
    public Intent launchIntent;
    public EditText searchEdit;

    /**
     * allData keeps the full response, and filteredData is what the list shows. The adapter keeps
     * the filteredData list itself, so that list is only cleared and refilled, never replaced.
     */
    public List<IndustryDataBean> allData = new ArrayList<IndustryDataBean>();
    public List<IndustryDataBean> filteredData = new ArrayList<IndustryDataBean>();
    public IndustryListAdapter adapter;
    public ListView listView;

    /**
     * Asks for at most 100 industries. The reply comes to onMessage under tag 1.
     */
    public final void loadIndustries () {
        String[] params = {"limit"};
        String[] options = {"100"};
        presenter.postJson(ApiUrls.INDUSTRY_LIST, presenter.buildParams(params, options), true, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_industry);
    }

    @Override
    public void initData() {
        super.initData();
        launchIntent = getIntent();
        titleBarView.setOnTitleBarClickListener(
                new TitleBarView.OnTitleBarClickListener() {
                    @Override
                    public void onLeftClick() {
                        IndustryActivity.this.finish();
                    }

                    @Override
                    public void onRightClick() {

                    }
                });


        presenter = new HttpRequester(this);
        presenter.setMessageListener(this);
        loadIndustries();
    }

    @Override
    public void initView() {
        super.initView();
        titleBarView = (TitleBarView) findViewById(IdRes.title_bar);
        GridView gridView = (GridView) findViewById(IdRes.gridview);
        listView = (ListView) findViewById(IdRes.listview);
        searchEdit= (EditText) findViewById(IdRes.seach);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Reads the EditText itself rather than the s argument. Both hold the same text at
                // this point.
                String inputText = searchEdit.getText().toString();
                if(allData != null) {
                    // Returns while allData is empty. This covers the time before the first reply,
                    // when adapter is still null and notifyDataSetChanged could not be called.
                    if(allData.size()<1)
                        return;
                    filteredData.clear();
                    if(TextUtils.isEmpty(inputText)) {
                        filteredData.addAll(allData);
                        adapter.notifyDataSetChanged();
                    }else {
                        for(int i = 0; i < allData.size(); i ++) {
                            String name = allData.get(i).getName();
                            // contains is a case-sensitive substring match: "art" keeps "Fine art"
                            // but not "Art".
                            if(name.contains(inputText)) {
                                filteredData.add(allData.get(i));
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public void onMessage(int tag, String msg) {
        if (msg != null) {
            // Every reply is parsed as an IndustryBean, since the only request sent is the
            // industry list.
            IndustryBean data = presenter.getGson().fromJson(msg, new TypeToken<IndustryBean>() {
            }.getType());

            // Both lists are cleared before adding, so a repeated reply replaces the rows instead
            // of appending to them.
            allData.clear();
            filteredData.clear();
            allData.addAll(data.getData());
            filteredData.addAll(data.getData());
            adapter = new IndustryListAdapter(this, filteredData, launchIntent.getStringExtra("name"));
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // position indexes filteredData, the list the adapter shows, so the result
                    // matches the tapped row even while a filter is active. The result carries the
                    // "id" and "name" extras.
                    launchIntent = new Intent(IndustryActivity.this, ApplicationStoreActivity.class);
                    launchIntent.putExtra("id", filteredData.get(position).getId());
                    launchIntent.putExtra("name", filteredData.get(position).getName());
                    setResult(RESULT_OK, launchIntent);
                    finish();
                }
            });
        }
    }
}
