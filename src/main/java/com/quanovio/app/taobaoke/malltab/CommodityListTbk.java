/*
 * Lists affiliate items fetched from one endpoint and opens an item's link in the web view when it
 * is tapped. BaseActivity drives the setup: initViews binds the views and an adapter over goods,
 * initData sets the title and item clicks, and loadData turns the params extra into a request map
 * and calls the static load. load fills the list it is handed in place and toggles the no-data
 * view, so it needs only the list, adapter and view passed in.
 */
package com.quanovio.app.taobaoke.malltab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.my.Web;
import com.quanovio.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.res.IdRes;
import app.res.LayoutRes;
import app.shop.api.MallApi;
import app.shop.core.net.http.request.callback.ApiCallback;

/**
 * An affiliate item list (the "tbkproductlists" advert, extras title and params, the advert's
 * link_objid as a JSON map): the items buyer/tbk/TaobaoItem gives for those params; an item opens
 * its link in the web view.
 */
public class CommodityListTbk extends BaseActivity {

    /**
     * The endpoint loadData asks; load itself accepts any path.
     */
    public static final String ITEMS_PATH = "buyer/tbk/TaobaoItem";

    public TitleBarView titleBar;
    public ListView goodsList;
    public View nodata;
    public List<TbkGoodsBean> goods = new ArrayList<>();
    public TbkGoodsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_tbk_goods);
    }

    @Override
    public void initViews() {
        titleBar = findViewById(IdRes.title_bar);
        goodsList = findViewById(IdRes.goods_list);
        nodata = findViewById(IdRes.nodata);
        adapter = new TbkGoodsAdapter(this, goods);
        goodsList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra("title");
        // A missing or empty title leaves the title bar's existing text.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setText(title);
        }
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        // position indexes goods, the same list the adapter shows.
        goodsList.setOnItemClickListener((parent, view, position, id) ->
                Web.open(this, goods.get(position).getClick_url(), goods.get(position).getTitle(), null));
    }

    @Override
    public void loadData() {
        Map<String, Object> params = new HashMap<>();
        String values = getIntent().getStringExtra("params");
        // A missing or empty params extra sends the request with an empty map.
        if (!TextUtils.isEmpty(values)) {
            try {
                // Gson turns JSON numbers in a Map<String, Object> into Double, so {"page":1} puts
                // 1.0 into params.
                Map<String, Object> given = new Gson().fromJson(values, new TypeToken<Map<String, Object>>() {
                }.getType());
                // The JSON text null parses to null, which is skipped.
                if (given != null) {
                    params.putAll(given);
                }
            } catch (RuntimeException e) {
                // not a JSON map: the list is asked for without it
            }
        }
        // Hands over this screen's own list, adapter and empty view, so the static load updates
        // this screen.
        load(this, ITEMS_PATH, params, goods, adapter, nodata);
    }

    /** Asks path for a list of items and shows it. */
    public static void load(BaseActivity screen, String path, Map<String, Object> params, List<TbkGoodsBean> goods,
                            TbkGoodsAdapter adapter, View nodata) {
        MallApi.getInstance().request(path, params, new ApiCallback<List<TbkGoodsBean>>(null) {
            @Override
            public void onSuccess(List<TbkGoodsBean> data) {
                // A reply that arrives after the screen began finishing is dropped, so no view of
                // a closing screen is updated.
                if (screen.isFinishing()) {
                    return;
                }
                // Replaces rather than appends: each call shows only the latest reply, and a null
                // reply empties the list.
                goods.clear();
                if (data != null) {
                    goods.addAll(data);
                }
                adapter.notifyDataSetChanged();
                // The no-data view shows exactly when the list ends up empty, as after a null or
                // [] reply.
                nodata.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
