/*
 * Runs a keyword search screen whose launch extras choose the search type and whether the query
 * goes back to the calling screen or opens a new result list. Past queries are kept oldest first
 * as one JSON string array in the default shared preferences, and are shown newest first. onCreate
 * fills the fields that initView reads before it calls setLayout, and initData reloads the history
 * and re-attaches the listeners on every onResume. performSearch records the trimmed query, with
 * duplicates removed and at most 20 kept, then dispatches on searchType.
 */
package com.quanovio.app.mall;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanovio.app.mall.adapter.SeachHistoryListAdapter;
import com.quanovio.app.offlineshop.businesslist.OffLineShopList2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.mall.shop.SearchTypePopup;

import java.util.ArrayList;
import java.util.List;

public class Search extends BaseActivity implements View.OnClickListener {


    private TextView typeLabel;
    private EditText searchEdit;
    private ListView historyList;
    private Intent intent;
    /**
     * Set from the type extra to "shop", "productdlist", "offline" or "other". performSearch
     * checks it to choose between returning a result and starting a new screen.
     */
    private String source = "other";//搜索来源
    private Gson gson;
    private SharedPreferences prefs;
    private SeachHistoryListAdapter historyAdapter;
    /**
     * Comes from the type extra or from the popup choice, and picks the branch taken in
     * performSearch.
     */
    private String searchType = "product";//搜索种类
    private SearchTypePopup typePopup;
    /**
     * Stored order, oldest first; this is what gets serialized.
     */
    private List<String> history = new ArrayList<>();
    /**
     * Reversed copy of history that the adapter shows, newest first.
     */
    private List<String> historyItems = new ArrayList<>();
    private String initialKeyword = "";
    private RelativeLayout popLayout;
    private String businessId = "";
    /**
     * Forced to false for commonSearch; initView then hides popLayout.
     */
    private boolean showPopup = true;
    private String industryId;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.back) {
            finish();
        } else if (id == IdRes.search) {
            performSearch();
        } else if (id == IdRes.clean_history) {
            history.clear();
            historyItems.clear();
            historyAdapter.notifyDataSetChanged();
            // Saves an empty JSON array rather than removing the key, so initData parses it back
            // to an empty list.
            prefs.edit().putString("seachHistory", gson.toJson(history)).apply();
        } else if (id == IdRes.seact_type) {
            // Offline searches keep their fixed type, so the type chooser does nothing.
            if ("offline".equals(source)) {
                return;
            }
            typePopup.toggle(typeLabel);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a type extra, searchType stays "product" but source becomes "other", so a search
        // starts the product list instead of returning a result.
        if(getIntent()!=null&&getIntent().getStringExtra("type")!=null){
            searchType = getIntent().getStringExtra("type");
            if (searchType!=null&&searchType.equals("shop")) {
                source = "shop";
            } else if (searchType.equals("product")) {
                source = "productdlist";
            } else if (searchType.equals("offline")) {
                source ="offline";
                // Read only for offline searches and forwarded unchanged in performSearch.
                industryId = getIntent().getStringExtra("mIndustryId");
            }
        }else{
            source = "other";
        }
        // May be null; initView skips both null and the literal text "null".
        initialKeyword = getIntent().getStringExtra("key");
        businessId = getIntent().getStringExtra("businessId");
        showPopup = getIntent().getBooleanExtra("showPop", true);
        if(searchType.equals("commonSearch")){
            showPopup=false;
        }
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        gson = new Gson();
        typePopup = new SearchTypePopup(this);
        setLayout(LayoutRes.activity_search);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        // 历史记录
        String historyJson = prefs.getString("seachHistory", "");
        // Cleared on every resume so that re-reading the stored history does not add the entries
        // twice.
        historyItems.clear();
        // 读取搜索历史
        if (historyJson != null && historyJson.trim().length() > 0) {
            // Replaces the in-memory list; when the stored string is empty, the current history
            // list is kept.
            history = gson.fromJson(historyJson, new TypeToken<List<String>>() {
            }.getType());
            // Walks backwards so the newest query comes first; stored [a, b, c] is shown as c, b,
            // a.
            for (int i = history.size() - 1; i >= 0; i--) {
                historyItems.add(history.get(i));
            }
            // 显示搜索历史
            historyAdapter.setHistoryList(historyItems);
            historyAdapter.notifyDataSetChanged();
        }

        // 搜索类型
        typePopup.setItemListener(new SearchTypePopup.SearchTypeListener() {

            @Override
            public void onTypeSelected(int pos) {
                typePopup.dismiss();
                // Position 0 selects products; any other position selects shops.
                if (pos == 0) {
                    searchType = "product";
                    typeLabel.setText(getString(StringRes.mall_190));
                } else {
                    searchType = "shop";
                    typeLabel.setText(getString(StringRes.mall_191));
                }
            }
        });
        // 搜索历史列表单击事件
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @SuppressWarnings("unchecked")
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                // Indexes historyItems, not history, because the adapter shows the reversed list.
                String temp = historyItems.get(pos);
                searchEdit.setText(temp);
                performSearch();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_NULL triggers a search, yet returning true consumes every editor
                // action.
                if (actionId == EditorInfo.IME_NULL) {
                    performSearch();
                }
                return true;
            }
        });

    }

    @Override
    public void initView() {
        super.initView();
        typeLabel = (TextView) findViewById(IdRes.seact_type);
        searchEdit = (EditText) findViewById(IdRes.seach_edit);
        if (initialKeyword != null && !"null".equals(initialKeyword)) {
            searchEdit.setText(initialKeyword);
        }
        historyList = (ListView) findViewById(IdRes.seach_history_list);

        findViewById(IdRes.back).setOnClickListener(this);
        findViewById(IdRes.search).setOnClickListener(this);
        findViewById(IdRes.clean_history).setOnClickListener(this);
        findViewById(IdRes.seact_type).setOnClickListener(this);

        historyAdapter = new SeachHistoryListAdapter(this);
        historyList.setAdapter(historyAdapter);
        // Shop and offline searches show a different type label from the product default.
        if(searchType.equals("shop") || searchType.equals("offline")){
            typeLabel.setText(getString(StringRes.mall_189));
        }
        popLayout = (RelativeLayout) findViewById(IdRes.pop_layout);
        if(!showPopup){
            popLayout.setVisibility(View.GONE);
        }
    }


    private void performSearch() {
        String tempString = "";
        tempString = searchEdit.getText().toString().trim();
        // An empty query is not recorded, but the dispatch below still runs with an empty keyword.
        if (tempString.length() > 0) {// 搜索内容非空
            // 去除重复搜索项
            for (int i = 0; i < history.size(); i++) {
                // After a removal, i is stepped back so the element that shifted into slot i is
                // checked too.
                if (history.get(i).equals(tempString)) {
                    history.remove(i);
                    i--;
                }
            }
            // 放入历史记录，最多保留20条
            history.add(tempString);
            // Because duplicates are removed first, the list holds at most 21 entries here; with
            // 20 stored plus a new one, index 0 (the oldest) is dropped.
            if (history.size() > 20) {
                history.remove(0);
            }
            prefs.edit().putString("seachHistory", gson.toJson(history)).apply();
        }
        // searchType matches exactly one of the cases below, or none.
        switch (searchType) {
            case "product":
                intent = new Intent(Search.this, CommodityList.class);
                intent.putExtra("fromActivity", "keyword");
                intent.putExtra("keyword", tempString);
                intent.putExtra("uid", businessId);
                // -1 equals Activity.RESULT_OK. The list screen that launched this one gets the
                // keyword back; any other source opens a new list.
                if ("productdlist".equals(source)) {
                    setResult(-1, intent);
                } else {
                    startActivity(intent);
                }
                finish();
                break;
            case "shop":
                intent = new Intent(Search.this, ShopList.class);
                intent.putExtra("keyword", tempString);
                if ("shop".equals(source)) {
                    setResult(-1, intent);
                } else {
                    startActivity(intent);
                }
                finish();
                break;
            // The commonSearch, skill and TYPE_SKILL_goods cases only return the keyword to the
            // caller, with no target screen.
            case "commonSearch":
                intent = new Intent();
                intent.putExtra("keyword", tempString);
                setResult(-1, intent);
                finish();
                break;
            // Offline always opens a new offline shop list, whatever the source.
            case "offline":
                intent = new Intent(Search.this, OffLineShopList2.class);
                intent.putExtra("keyword", tempString);
                intent.putExtra("mIndustryId",industryId);
                startActivity(intent);
                finish();
                break;
            case "skill":
                intent = new Intent();
                intent.putExtra("keyword", tempString);
                setResult(-1, intent);
                finish();
                break;
            case "TYPE_SKILL_goods":
                intent = new Intent();
                intent.putExtra("keyword", tempString);
                setResult(-1, intent);
                finish();
                break;
            // An unknown type neither starts nor returns anything, and the screen stays open.
            default:
                break;
        }
    }


}
