/*
 * Lists wallet transaction history page by page, with pull-to-refresh, load-more and a trade-type
 * filter. Every load goes through loadHistory, which sends the wallet type, the chosen trade key
 * and the page number, then merges the reply into the shared histories list shown by the adapter.
 * The same reply also rebuilds the trade types offered by the filter dialog, so the filter has
 * nothing to show until a load has returned types.
 */
package com.quanovio.app.my;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.pojo.ResultList;
import com.quanovio.app.pojo.WalletHistory;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.api2.WalletApi;
import app.common.compat.StatusBarUtils;
import app.common.ui.dialog.SimpleDialog;
import app.ui.adapter.TradeTypeAdapter;
import app.ui.adapter.WalletHistoryAdapter;
import app.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Consumption extends BaseActivity implements  View.OnClickListener  {
    private TitleBarView titleBar;
    private PullToRefreshLayout refreshLayout;
    private ListView listView;
    private LinearLayout topLayout;
    private WalletHistoryAdapter adapter;
    private List<WalletHistory.History> histories = new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * Required from the "wallet_type" extra. Without it the screen closes in initData.
     */
    private String walletType = null;
    /**
     * Null until a filter item is chosen. toMap then sends it as "".
     */
    private String tradeKey = null;
    private String walletTitle = null;
    private View noDataView = null;
    private View dataView = null;
    private List<WalletHistory.TradeType> tradeTypes = new  ArrayList<>();
    /**
     * Starts at 1. Refresh and filter reset it, load-more advances it, and each successful reply
     * replaces it with the server's current page.
     */
    private int page = 1;
    private WalletApi api = WalletApi.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_consumption);

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void initData() {
        super.initData();

        walletType = getIntent().getStringExtra("wallet_type");

        if (TextUtils.isEmpty(walletType)) {
            finish();
            return;
        }
        walletTitle = getIntent().getStringExtra("wallet_title");

        if (walletTitle != null) {
            // The title is only changed when the caller passes a wallet title.
            titleBar.setText(walletTitle + getString(R.string.shoukuanjilu));
        }

        titleBar.setRightText(getString(R.string.wallet_history_filter));
        titleBar.setRightTextColor(getResources().getColor(R.color.default_stress_color));

        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {

                //打开交易筛选条件
                buildTradeFilter();
			}

            @Override
            public void onLeftClick() {
                finish();
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Advanced before the request. Passing only the load-more view tells loadHistory
                // to append and to skip the loading dialog.
                page++;
				loadHistory(false, null, pullToRefreshLayout);
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
				// Passing the refresh view makes a successful reply clear the list before adding
				// the new page.
				loadHistory(false, pullToRefreshLayout, null);
            }
        });
		// First load: first = true clears the list and, with no layouts passed, the loading dialog
		// is shown.
		loadHistory(true, null, null);
        adapter = new WalletHistoryAdapter(this, histories);
        listView.setAdapter(adapter);
    }

	/**
	 * 弹出交易类型筛选框
	 */
    private void buildTradeFilter() {
        // Does nothing until a load has returned a non-empty trade type map.
        if (tradeTypes == null ||tradeTypes.size() == 0) {

			return;
		}

        View popView = LayoutInflater.from(this)
				.inflate(R.layout.money_hisoty_filter_list, null);
        final SimpleDialog simpleDialog = new SimpleDialog(this, popView, "");

        simpleDialog.show();
        ListView listView = popView.findViewById(R.id.listview);
        popView.findViewById(R.id.title).setOnClickListener(v -> {
            simpleDialog.dismiss();
        });

        listView.setAdapter(new TradeTypeAdapter(this, tradeTypes));

        listView.setOnItemClickListener((adapterView, view, i, l) -> {

            // Choosing a type reloads from page 1 and clears the list, so earlier results of
            // another type are dropped.
            tradeKey = tradeTypes.get(i).key;
            page = 1;
            loadHistory(true, null, null);
            simpleDialog.dismiss();
        });
    }

    @Override
    public void findViews() {
        super.findViews();
        titleBar = findViewById(R.id.title_bar);
        this.refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        this.listView = (ListView) findViewById(R.id.list_view);
        this.topLayout = (LinearLayout) findViewById(R.id.top);

        // On every API level except LOLLIPOP_MR1 (22), the status bar is made transparent and the
        // top layout padded by its height so content sits below it.
        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            StatusBarUtils.setTransparentStatusBar(this);
            topLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        }

        noDataView = findViewById(R.id.nodata);
        dataView = findViewById(R.id.data);

        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.hold_on));
    }

    public Map toMap(String[] keys, String[] values) {
        Map map = new HashMap();

        // Null arrays, unequal lengths or empty arrays give an empty map. Otherwise each key maps
        // to its value, with null or empty values stored as "".
        if (keys == null || values == null || keys.length != values.length || keys.length <= 0) {
            return map;
        }

        for (int i = 0, len = keys.length; i < len; i++) {

            if (!TextUtils.isEmpty(values[i])) {
                map.put(keys[i], values[i]);
            } else {
                map.put(keys[i], "");
            }
        }
        return map;
    }



	/**
	 * 加载历史记录
	 *
	 * @param first 是否清空已有记录
	 * @param updatedView 下拉刷新的布局
	 * @param loadmoreView 上拉加载的布局
	 */
	private void loadHistory(final boolean first, final PullToRefreshLayout updatedView, final PullToRefreshLayout loadmoreView) {
		if (null == updatedView && null == loadmoreView) {
			// The loading dialog is shown only when neither pull layout is busy, since each layout
			// shows its own progress.
			loadingDialog.show();
		}

		// For example, with wallet type "a", no filter and page 2, this sends wallet_type "a",
		// leixing "", numtype "" and page "2".
		Map param = this.toMap(new String[] { "wallet_type", "leixing", "numtype", "page" }, new String[] { this.walletType, this.tradeKey, "", String.valueOf(page) });

		api.getWalletHistory(param, result -> {
			this.loadingDialog.dismiss();
			if (result != null) {
				List<WalletHistory.History> data = null;
				if (result.isSuccess()) {

					// Only the first load, a filter change or a refresh replaces the list;
					// load-more appends.
					if (first || updatedView != null) {
						this.histories.clear();
					}

					WalletHistory wh = result.getData();

					if (wh != null) {
						Map<String, String> tradeTypeMap = wh.trade_type;

						ResultList<WalletHistory.History> resultList = wh.list;

						// Page is taken from the reply, so the next load-more continues from the
						// server's position.
						this.page = resultList.getCurrent_page();
						data = resultList.getData();


						if (data != null)
						for (WalletHistory.History item : data) {
							// A type missing from trade_type, or no map at all, gives an empty name.
							Object typname = tradeTypeMap != null ? tradeTypeMap.get(item.type) : null;
							item.typname = typname != null ? typname.toString() : "";
						}

						// The filter choices are replaced only when the reply carries a non-empty
						// type map; otherwise the previous choices stay.
						if (tradeTypeMap != null && !tradeTypeMap.isEmpty()) {
							tradeTypes.clear();
							Iterator<Map.Entry<String, String>> iterator = tradeTypeMap.entrySet()
									.iterator();
							while (iterator.hasNext()) {
								Map.Entry<String, String> entry = iterator.next();
								WalletHistory.TradeType tt = new WalletHistory.TradeType();
								tt.name = entry.getValue();
								tt.key = entry.getKey();
								tradeTypes.add(tt);
							}
						}

						if (data != null && data.size() > 0) {
							this.histories.addAll(data);
						}

						this.adapter.notifyDataSetChanged();

					}

				} else {
					showMessage(result.getInfo());
				}

				// The empty view can show after a first load, a filter change or a refresh, but
				// never after load-more. There the list is kept and a toast reports that no more
				// records came.
				boolean mightEmpty = true;
				if (updatedView != null) {
					updatedView.refreshFinish(0);
				}

				if (loadmoreView != null) {
					mightEmpty = false;
					if (data == null || data.size() == 0) {
						showMessage(getString(R.string.wallet_change_result));
					}
					loadmoreView.loadmoreFinish(0);
				}

				// The empty state is judged on the whole list, not just this reply. A refresh that
				// returns nothing clears the list and shows the no-data view.
				if (mightEmpty && this.histories.size() == 0) {
					this.noDataView.setVisibility(View.VISIBLE);
					this.dataView.setVisibility(View.GONE);
				} else {
					this.dataView.setVisibility(View.VISIBLE);
					this.noDataView.setVisibility(View.GONE);

				}
			}

		});
	}

}
