/*
 * Displays a product list for the mall, built from a request-parameter map that onCreate fills
 * from the launching Intent. A presenter is created in initData and loads products and filter
 * options from that map. Results come back through the ProductListView callbacks showProducts,
 * showShaixuan and showError. The shared requestParams map is changed by the sort headers, the
 * search screen result and the right-hand filter drawer, and each change triggers a new load with
 * the whole map. The list and grid PullToRefreshLayouts show the same data, and refreshType
 * records which gesture started a load so the callbacks stop the matching indicator.
 */
package com.quanovio.app.mall;

import com.zalralia.app.R;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanovio.app.base.fragment.mall.model.ProductEntity;
import com.quanovio.app.mall.adapter.IntegralAdapter;
import com.quanovio.app.mall.adapter.IntegralAdapters;
import com.quanovio.app.mall.adapter.ShaiXuanPopListViewViewBinder;
import com.quanovio.app.mall.adapter.ShaixuanPopGvAdapter;
import com.quanovio.app.mall.bean.ShaixuanPopBean;
import com.quanovio.app.mall.shoppingcart.ShoppingCartFragment;
import com.quanovio.app.ui.view.NoScrollGridView;
import com.quanovio.app.ui.view.PullToRefreshLayout;

import app.mall.shop.ProductListPresenter;
import app.mall.shop.ProductListPresenterImpl;
import app.mall.shop.ProductListView;
import app.common.base.ui.adapter.PopAdapter;
import app.ui.dialog.LoadingDialog;
import app.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the header, sort, search and cart views, and as the view that the
 * presenter reports its results to.
 */
public class CommodityList extends BaseActivity implements View.OnClickListener, ProductListView {

    public PullToRefreshLayout refreshLayout;
    public PullToRefreshLayout gridRefreshLayout;
    public ListView listView;
    public GridView gridView;
    /**
     * True while the list view is showing. The qiehuan button flips it and swaps which
     * PullToRefreshLayout is visible.
     */
    public boolean isListShown = true;
    public Intent search;
    public TextView sortTextDefault, sortTextLook, sortTextSell, sortTextPrice;
    public ImageView sortArrow0, sortArrow1, sortArrow2, sortArrow3;
    /**
     * Set to 3 only by the price header and back to 0 by the other three headers; the price arrow
     * flips direction only when this is already 3.
     */
    public int sortType = 0;
    /**
     * Sent as the "_sort" value, either "0" or "1"; only repeated taps on the price header produce
     * "1".
     */
    public String sortDirection = "0";
    public IntegralAdapter listAdapter;
    public IntegralAdapters gridAdapter;
    public TextView switchView;
    public LinearLayout filterLayout;
    public RelativeLayout productDataLayout;
    public TextView searchText;
    public View noDataView;
    public String fromActivity = "";
    /**
     * Gesture that started the current load: 1 list refresh, 2 list load-more, 3 grid refresh, 4
     * grid load-more, 0 before any gesture.
     */
    public int refreshType = 0;
    public ProductListPresenter productPresenter;
    public LoadingDialog loadingDialog;
    public DrawerLayout drawerLayout;
    //筛选布局
    public RecyclerView propList;
    public PopAdapter popAdapter;
    public ShaixuanPopBean filterBean;
    /**
     * Both are rebuilt from scratch by buildFilterParams on every filter submit.
     */
    public StringBuffer propPath, brandIds;
    public NoScrollGridView brandGrid;
    public LinearLayout brandTitleLayout, brandLayout;
    public ShaixuanPopGvAdapter brandAdapter;
    public ImageView brandArrow;

    /**
     * Query sent with every load; sort, keyword, price, brand and property values build up here
     * across calls instead of being rebuilt each time.
     */
    public Map<String, Object> requestParams = new HashMap<>();

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // All handled views share this one listener, so the view id picks the action.
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.qiehuan) {
            // Both layouts stay attached and only their visibility swaps; the adapter that becomes
            // visible is notified so it redraws with the current data, and the button icon and
            // text then show the other mode.
            if (isListShown) {
                refreshLayout.setVisibility(View.GONE);
                gridRefreshLayout.setVisibility(View.VISIBLE);
                switchView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.productlist_listview, 0, 0, 0);
                switchView.setText(R.string.pattern_list);
                gridAdapter.notifyDataSetChanged();
                isListShown = false;
            } else {
                gridRefreshLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                switchView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.productlist_gridview, 0, 0, 0);
                switchView.setText(R.string.pattern_grid);
                listAdapter.notifyDataSetChanged();
                isListShown = true;
            }
        } else if (id == R.id.shaixuan) {
            //显示右边筛选view
            drawerLayout.openDrawer(Gravity.END);
        } else if (id == R.id.top_text_lin) {
            // The default sort drops "_order" entirely, so the request carries only "_sort" with
            // direction "0".
            resetSortTextColors();
            sortTextDefault.setTextColor(ContextCompat.getColor(this, R.color.default_stress_color));
            sortType = 0;
            // The price arrow goes back to rotation 0, so the next price tap starts from the "0"
            // direction.
            sortArrow3.setRotation(0);
            sortDirection = "0";
            requestParams.remove("_order");
            requestParams.put("_sort", String.valueOf(sortDirection));
            productPresenter.loadProducts(requestParams);
        } else if (id == R.id.top_text1_lin) {
            resetSortTextColors();
            sortTextLook.setTextColor(ContextCompat.getColor(this, R.color.default_stress_color));
            sortType = 0;
            sortArrow3.setRotation(0);
            sortDirection = "0";
            requestParams.put("_order", "look_num");
            requestParams.put("_sort", String.valueOf(sortDirection));
            productPresenter.loadProducts(requestParams);
        } else if (id == R.id.top_text2) {
            resetSortTextColors();
            sortTextSell.setTextColor(ContextCompat.getColor(this, R.color.default_stress_color));
            sortType = 0;
            sortArrow3.setRotation(0);
            sortDirection = "0";
            requestParams.put("_order", "sell_num");
            requestParams.put("_sort", String.valueOf(sortDirection));
            productPresenter.loadProducts(requestParams);
        } else if (id == R.id.top_text3_lin) {
            resetSortTextColors();
            sortTextPrice.setTextColor(ContextCompat.getColor(this, R.color.default_stress_color));
            sortArrow3.setVisibility(View.VISIBLE);

            // Tapping price again toggles the direction; tapping it coming from another header
            // keeps "0". Example: tap views, then price: sortType is 0, so "_sort" stays "0". Tap
            // price again: rotation 0 becomes 180 and "_sort" is "1". A third tap gives "0" again.
            if (sortType == 3) {
                //双向箭头
                if (sortArrow3.getRotation() == 0) {
                    // The pivot is the arrow's centre (integer-halved size), so it flips in place
                    // instead of swinging off its position.
                    sortArrow3.setPivotX(sortArrow3.getWidth() / 2);
                    sortArrow3.setPivotY(sortArrow3.getHeight() / 2);
                    sortArrow3.setRotation(180);
                    sortDirection = "1";
                } else {
                    sortArrow3.setPivotX(sortArrow3.getWidth() / 2);
                    sortArrow3.setPivotY(sortArrow3.getHeight() / 2);
                    sortArrow3.setRotation(0);
                    sortDirection = "0";
                }
            }
            // Assigned after the check above, so the first tap on price only selects it and later
            // taps toggle.
            sortType = 3;
            requestParams.put("_order", "sell_price");
            requestParams.put("_sort", String.valueOf(sortDirection));
            productPresenter.loadProducts(requestParams);
        } else if (id == R.id.search) {
            // Request code 2000 is the one onActivityResult handles. The current text goes along
            // as "key" only when it differs from the mall_143 placeholder, so the placeholder is
            // never passed on as a term.
            search = new Intent(this, Search.class);
            search.putExtra("type", "product");
            if (!getString(R.string.mall_143).equals(searchText.getText().toString())) {
                search.putExtra("key", searchText.getText().toString());
            }
            startActivityForResult(search, 2000);
        } else if (id == R.id.shoping_car) {
            // Finishing after the cart opens removes this list from the back stack.
            startActivity(ShoppingCartFragment.getIntent(this));
            finish();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() == null) return;

        // fromActivity may be null; every comparison below is made on a literal, so a null matches
        // no branch and only "_sort" is added.
        fromActivity = getIntent().getStringExtra("fromActivity");
        LogUtil.logError("CommodityList", fromActivity);

        if ("business_class".equals(fromActivity)) {
            String uid = getIntent().getStringExtra("uid");
            // Here an empty or missing uid is stored as ""; the business_type branch stores the
            // extra as is, which HashMap allows even when null.
            requestParams.put("uid", TextUtils.isEmpty(uid) ? "" : uid);
            requestParams.put("scateId", getIntent().getStringExtra("scateId"));
        } else if ("business_type".equals(fromActivity)) {
            requestParams.put("uid", getIntent().getStringExtra("uid"));
            requestParams.put("recommend", getIntent().getStringExtra("recommend"));
        } else if ("class".equals(fromActivity)) {
            requestParams.put("cid", getIntent().getStringExtra("cid"));
        } else if ("brand".equals(fromActivity)) {
            requestParams.put("brand_id", getIntent().getStringExtra("brand_id"));

        } else if ("integral".equals(fromActivity)) {
            requestParams.put("stype", "2");
        } else if ("keyword".equals(fromActivity)) {
            requestParams.put("keyword", getIntent().getStringExtra("keyword"));
            String uid = getIntent().getStringExtra("uid");
            requestParams.put("uid", TextUtils.isEmpty(uid) ? "" : uid);
        } else if ("productlists".equals(fromActivity)) {
            // The "params" extra is a JSON object that replaces the whole map. Gson turns JSON
            // numbers into Double for Map<String, Object>. If parsing throws, the empty map from
            // the field initializer remains.
            String values = getIntent().getStringExtra("params");
            if (values != null && !TextUtils.isEmpty(values)) {

                try {
                    Gson parser = new Gson();
                    LogUtil.logError("CommodityList", values);
                    Map<String, Object> params = parser.fromJson(values, new TypeToken<Map<String, Object>>() {
                    }.getType());
                    requestParams = params;

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        loadingDialog = new LoadingDialog(this, "数据加载中...");
        // Put after any JSON replacement, so this "_sort" overrides one coming from the params
        // extra.
        requestParams.put("_sort", sortDirection);
        setLayout(R.layout.activity_commoditylist);
    }

    @Override
    public void initData() {
        super.initData();
        //初始化筛选列表
        filterBean = new ShaixuanPopBean();
        filterBean.brand_list = new ArrayList<>();
        filterBean.brand_list = new ArrayList<>();
        initFilterViews();

        switchView.setOnClickListener(this);
        // The list layout tags its gestures 1 and 2; a refresh reloads from the start with
        // loadProducts, while load-more asks for the next page with the same map.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refreshType = 1;
                productPresenter.loadProducts(requestParams);

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                refreshType = 2;
                productPresenter.loadNextPage(requestParams);
            }
        });

        // The grid layout does the same with tags 3 and 4.
        gridRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refreshType = 3;
                productPresenter.loadProducts(requestParams);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                refreshType = 4;
                productPresenter.loadNextPage(requestParams);
            }
        });

        // Both adapters are built up front because showProducts feeds the same list to each.
        listAdapter = new IntegralAdapter(this);
        listView.setAdapter(listAdapter);
        gridAdapter = new IntegralAdapters(this);
        gridView.setAdapter(gridAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // The presenter exists only after this point, and the click handlers call it. Filter
        // options are requested with a separate map holding just cid and keyword, so sort, price,
        // brand and property selections do not narrow the offered options.
        productPresenter = new ProductListPresenterImpl(this, this);
        Map<String, Object> params = new HashMap<>();
        params.put("cid", requestParams.get("cid"));
        params.put("keyword", requestParams.get("keyword"));
        productPresenter.loadShaixuan(params);
        productPresenter.loadProducts(requestParams);

    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.back).setOnClickListener(this);
        switchView = (TextView) findViewById(R.id.qiehuan);
        filterLayout = (LinearLayout) findViewById(R.id.shaixuan);
        filterLayout.setOnClickListener(this);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        findViewById(R.id.shoping_car).setOnClickListener(this);

        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        gridRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_views);
        listView = (ListView) findViewById(R.id.list_view);
        gridView = (GridView) findViewById(R.id.grid_view);
        sortArrow0 = (ImageView) findViewById(R.id.top_img);
        sortArrow1 = (ImageView) findViewById(R.id.top_img1);
        sortArrow2 = (ImageView) findViewById(R.id.top_img2);
        sortArrow3 = (ImageView) findViewById(R.id.top_img3);
        sortTextDefault = (TextView) findViewById(R.id.top_text);
        sortTextLook = (TextView) findViewById(R.id.top_text1);
        sortTextSell = (TextView) findViewById(R.id.top_text2);
        sortTextPrice = (TextView) findViewById(R.id.top_text3);
        searchText = (TextView) findViewById(R.id.seach_text);

        noDataView = findViewById(R.id.nodata);
        productDataLayout = (RelativeLayout) findViewById(R.id.product_data);

        findViewById(R.id.top_text_lin).setOnClickListener(this);
        findViewById(R.id.top_text1_lin).setOnClickListener(this);
        sortTextSell.setOnClickListener(this);
        findViewById(R.id.top_text3_lin).setOnClickListener(this);
        // String.valueOf turns a missing key into the text "null", hence that check. The key is
        // read from requestParams, which onCreate fills before calling setLayout.
        String keyword = String.valueOf(requestParams.get("keyword"));
        if (keyword != null && !TextUtils.equals(keyword, "null") && keyword.length() > 0) {
            searchText.setText(keyword);
        }
        findViewById(R.id.search).setOnClickListener(this);
    }

    /**
     * 重置排序颜色
     */
    public final void resetSortTextColors() {
        // Greys all four headers and hides their arrows; each caller then highlights its own
        // header.
        sortTextDefault.setTextColor(ContextCompat.getColor(this, R.color.default_text_three_color));
        sortTextLook.setTextColor(ContextCompat.getColor(this, R.color.default_text_three_color));
        sortTextSell.setTextColor(ContextCompat.getColor(this, R.color.default_text_three_color));
        sortTextPrice.setTextColor(ContextCompat.getColor(this, R.color.default_text_three_color));
        sortArrow0.setVisibility(View.INVISIBLE);
        sortArrow1.setVisibility(View.INVISIBLE);
        sortArrow2.setVisibility(View.INVISIBLE);
        sortArrow3.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showProducts(List<ProductEntity> productEntities) {

        // Stops the indicator of the layout that started the load, passing 0 here where showError
        // passes 1. When refreshType is 0 no layout is touched.
        if (refreshType == 1) {
            refreshLayout.refreshFinish(0);
        } else if (refreshType == 2) {
            refreshLayout.loadMoreFinish(0);
        } else if (refreshType == 3) {
            gridRefreshLayout.refreshFinish(0);
        } else if (refreshType == 4) {
            gridRefreshLayout.loadMoreFinish(0);
        }

        // Data reaches the adapters only when the list is non-empty. On null or empty input the
        // no-data view covers the list, and the adapters keep their previous items.
        if (productEntities != null && productEntities.size() > 0) {

            listAdapter.setProductList(productEntities);
            gridAdapter.setProducts(productEntities);

            noDataView.setVisibility(View.GONE);
            productDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            productDataLayout.setVisibility(View.GONE);
        }

        // Both adapters are notified so the hidden one is current when the user switches mode.
        listAdapter.notifyDataSetChanged();
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void showShaixuan(ShaixuanPopBean shaixuanBean) {
        // The adapters get this object's own lists, and buildFilterParams and clearChoices read
        // the isChoice flags from the same filterBean.
        filterBean = shaixuanBean;
        // With no filter data, both sections are emptied and filterBean stays null, so a later
        // submit sends empty "ppath" and "brand_id".
        if (filterBean == null) {
            brandLayout.setVisibility(View.GONE);
            popAdapter.setItems(new ArrayList());
            brandAdapter.setBrands(new ArrayList<ShaixuanPopBean.Brand>());

            return;
        }
        // The brand section is hidden when the brand list is null or empty.
        if (filterBean.brand_list == null || filterBean.brand_list.size() == 0) {
            brandLayout.setVisibility(View.GONE);
        } else {
            brandLayout.setVisibility(View.VISIBLE);
        }
        popAdapter.setItems(filterBean.props);
        popAdapter.refresh();
        brandAdapter.setBrands(filterBean.brand_list);
    }

    @Override
    public void showError() {
        // Same mapping as showProducts, but with 1 passed to the finish calls.
        if (refreshType == 1) {
            refreshLayout.refreshFinish(1);
        } else if (refreshType == 2) {
            refreshLayout.loadMoreFinish(1);
        } else if (refreshType == 3) {
            gridRefreshLayout.refreshFinish(1);
        } else if (refreshType == 4) {
            gridRefreshLayout.loadMoreFinish(1);
        }

    }

    @Override
    public void hideLoading() {
        loadingDialog.dismissDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or a missing result Intent leaves the keyword and list unchanged.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        // An empty or missing keyword shows the mall_144 text, but the raw value (possibly null)
        // still goes into "keyword". Products and filter options both reload for the new term.
        if (requestCode == 2000) {
            String keyword = data.getStringExtra("keyword");
            if (keyword != null && keyword.length() > 0) {
                searchText.setText(keyword);
            } else {
                searchText.setText(getString(R.string.mall_144));
            }
            //获取数据
            requestParams.put("keyword", keyword);
            productPresenter.loadProducts(requestParams);
            Map<String, Object> params = new HashMap<>();
            params.put("cid", requestParams.get("cid"));
            params.put("keyword", keyword);
            productPresenter.loadShaixuan(params);
        }
    }

    //筛选拼接pids
    public final void buildFilterParams() {
        //属性筛选
        propPath = new StringBuffer();
        // Each chosen value adds "pid:vid;". Example: pid 5 with values 12 and 14 chosen and pid 7
        // with value 3 chosen gives "5:12;5:14;7:3;", trailing semicolon kept.
        if (filterBean != null && filterBean.props != null) {
            for (int i = 0; i < filterBean.props.size(); i++) {
                for (int j = 0; j < filterBean.props.get(i).ext_prop_values.size(); j++) {
                    if (filterBean.props.get(i).ext_prop_values.get(j).isChoice) {
                        propPath.append(filterBean.props.get(i).pid).append(":").append(filterBean.props.get(i).ext_prop_values.get(j).vid).append(";");
                    }
                }
            }
        }
        //品牌
        brandIds = new StringBuffer();
        // Each chosen id is prefixed with a comma and the leading one is removed afterwards.
        // Example: ids 8 and 11 give ",8,11" and then "8,11"; no choice gives "".
        if (filterBean != null && filterBean.brand_list != null) {
            for (int i = 0; i < filterBean.brand_list.size(); i++) {
                if (filterBean.brand_list.get(i).isChoice) {
                    brandIds.append(",").append(filterBean.brand_list.get(i).brand_id);
                }
            }
            if (brandIds.length() > 0) {
                brandIds.deleteCharAt(0);
            }
        }

    }

    /**
     * Reads filterBean.brand_list, so filterBean must already exist; initData creates it first.
     */
    public final void initFilterViews() {
        popAdapter = new PopAdapter();
        popAdapter.register(ShaixuanPopBean.Prop.class, new ShaiXuanPopListViewViewBinder(this));
        brandAdapter = new ShaixuanPopGvAdapter(this, filterBean.brand_list);
        propList = (RecyclerView) findViewById(R.id.pop_list_view);
        brandGrid = (NoScrollGridView) findViewById(R.id.pinpai_gv);
        brandTitleLayout = (LinearLayout) findViewById(R.id.ll_pinpai_title);
        brandLayout = (LinearLayout) findViewById(R.id.ll_pinpai_all);
        brandArrow = (ImageView) findViewById(R.id.pinpai_arrow);

        propList.setLayoutManager(new LinearLayoutManager(this));

        propList.setNestedScrollingEnabled(false);
        propList.setAdapter(popAdapter);
        brandGrid.setAdapter(brandAdapter);


        // Tapping the brand title expands or collapses the brand grid, with the arrow pointing up
        // while it is open.
        brandTitleLayout.setOnClickListener(v -> {
            //品牌的选择
            if (brandGrid.getVisibility() == View.GONE) {
                brandGrid.setVisibility(View.VISIBLE);
                brandArrow.setImageResource(R.drawable.arrow_up_grey);
            } else {
                brandArrow.setImageResource(R.drawable.arrow_down_grey);
                brandGrid.setVisibility(View.GONE);
            }
        });

        // Submit rebuilds both filter strings and stores the price fields as raw text, possibly
        // empty. brand_id is overwritten with the chosen ids, or "" when none are chosen,
        // replacing any brand_id from a brand launch. It then reloads and closes the drawer.
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //属性筛选

                buildFilterParams();
                //价格筛选
                String start_price = ((EditText) findViewById(R.id.start_price)).getText().toString();
                String end_price = ((EditText) findViewById(R.id.end_price)).getText().toString();
                requestParams.put("priceEnd", end_price);
                requestParams.put("priceStart", start_price);
                requestParams.put("brand_id", brandIds.toString());

                Log.i("CommodityList", "onClick: ppath=======" + propPath.toString());
                Log.i("CommodityList", "onClick: sbBrand=======" + brandIds.toString());


                requestParams.put("ppath", propPath.toString());
                requestParams.put("brand_id", brandIds.toString());
                productPresenter.loadProducts(requestParams);


                drawerLayout.closeDrawer(Gravity.END);
            }
        });

        // Reset clears the price fields and choice flags and redraws, but neither edits
        // requestParams nor reloads, so the old filters apply until the next submit.
        findViewById(R.id.btChongZhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((EditText) findViewById(R.id.start_price)).setText("");
                ((EditText) findViewById(R.id.end_price)).setText("");
                clearChoices();
                brandAdapter.notifyDataSetChanged();
                popAdapter.refresh();
            }
        });
    }

    /**
     * Brand flags are cleared only when props is non-null, because the brand loop sits inside the
     * props check.
     */
    public final void clearChoices() {
        if (filterBean != null && filterBean.props != null) {
            for (int i = 0; i < filterBean.props.size(); i++) {
                for (int j = 0; j < filterBean.props.get(i).ext_prop_values.size(); j++) {
                    filterBean.props.get(i).ext_prop_values.get(j).isChoice = false;
                }
            }
            if (filterBean.brand_list != null) {
                for (int i = 0; i < filterBean.brand_list.size(); i++) {
                    filterBean.brand_list.get(i).isChoice = false;
                }
            }
        }
    }
}
