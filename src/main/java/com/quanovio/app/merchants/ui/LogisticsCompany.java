/*
 * Shows a list of the strings "0" through "7" under a title bar whose left button closes the
 * screen. initView binds the title bar and the list, and initData then fills items and attaches a
 * TextListAdapter. Clicks are not handled.
 */
package com.quanovio.app.merchants.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.ui.view.TitleBarView;

import app.ui.adapter.TextListAdapter;
import app.res.IdRes;
import app.res.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public class LogisticsCompany extends BaseActivity implements View.OnClickListener{

    public TitleBarView titleBarView;
    public List<String> items = new ArrayList<String>();
    public ListView listView;
    public TextListAdapter adapter;

    /**
     * Appends to items without clearing it first, so each call adds eight more entries, "0" to
     * "7".
     */
    public final void fillItems () {
        for(int i = 0; i < 8; i ++) {
            items.add("" + i);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_logisticscompany);
    }

    @Override
    public void initData() {
        super.initData();
        titleBarView.setOnTitleBarClickListener(
                new TitleBarView.OnTitleBarClickListener() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }

                    @Override
                    public void onRightClick() {

                    }
                });
        fillItems();
        adapter = new TextListAdapter(this, items);
        listView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        super.initView();
        titleBarView = (TitleBarView) findViewById(IdRes.title_bar);
        listView = (ListView) findViewById(IdRes.listview);
    }

    @Override
    public void onClick(View arg0) {

    }
}
