/*
 * Shows a paged list of outgoing transfers for the coin named by the "wallet_type" extra.
 * onLayoutReady binds the views and attaches an adapter over the shared historyList. onDataReady
 * reads the type, installs refresh and load-more handlers, and fetches page 1. loadHistory relies
 * on loadingDialog2, ptrl, adapter and noDataView, so the layout setup has to run before any load.
 * Page 1 responses replace the list and later pages append to it, while failed later pages roll
 * the page counter back.
 */
package com.quanovio.app.my.wallet.walletdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.my.adapter.WalletOutHistoryAdapter;
import com.quanovio.app.my.beans.BaseWalletOutHistoryBean;
import com.quanovio.app.my.beans.WalletOutHistoryBean;
import app.common.net.callback.ErrorObserver;
import app.mall.api.UserRepository;
import app.ui.dialog.LoadingDialog;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableListView;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class WalletOutHitoryListActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public TitleBarView titleBarView;
    @BindView(R.id.list_view)
    public PullableListView listView;
    @BindView(R.id.refresh_view)
    public PullToRefreshLayout ptrl;
    public WalletOutHistoryAdapter adapter;
    public String walletType = "";
    /**
     * A 1-based page number that is changed before each request: refresh sets it to 1, load-more
     * adds one, and a failed later page subtracts one.
     */
    public int page = 1;
    public View noDataView = null;
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    public List<WalletOutHistoryBean> historyList = new ArrayList<>();
    public UserRepository walletApi = new UserRepository();
    public Gson gson = new Gson();
    public LoadingDialog loadingDialog2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_wallet_outhistory_list);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        walletType = getIntent().getStringExtra("wallet_type");
        if (TextUtils.isEmpty(walletType)) {
            finish();
            return;
        }

        titleBarView.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                WalletOutHitoryListActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                // Pulling to refresh always starts over from page 1, and the list is cleared only
                // once that response arrives.
                loadHistory();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The counter is raised before the request, so the callbacks read the page that
                // was actually asked for.
                page++;
                loadHistory();
            }
        });
        loadHistory();
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        ButterKnife.bind(this);
        noDataView = findViewById(R.id.nodata);
        adapter = new WalletOutHistoryAdapter(this, historyList);
        listView.setAdapter(adapter);
        loadingDialog2 = new LoadingDialog(this, getString(R.string.hold_on));
    }

    public final void loadHistory() {
        loadingDialog2.showLoading();
        Map params = new TreeMap<>();
        params.put("symbol", walletType);
        // The page is sent as a string, for example "2".
        params.put("page", "" + page);
        walletApi.getUserOutLogs(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadingDialog2.dismissLoading();
                // The pull gesture is ended with 1 on failure, where handleNext passes 0.
                if (page == 1) ptrl.refreshFinish(1);
                else {
                    ptrl.loadMoreFinish(1);
                    // Rolling back makes the next load-more ask for the same page again; a failure
                    // on page 3 sets it to 2, and the next pull requests 3.
                    page--;
                }
            }

            @Override
            public void handleNext(BaseEntity jsonObject) {
                loadingDialog2.dismissLoading();
                if (page == 1) {
                    // Page 1 clears the old rows before any data is added, even if the status
                    // below turns out not to be 1.
                    historyList.clear();
                    ptrl.refreshFinish(0);
                } else {
                    ptrl.loadMoreFinish(0);
                }
                if (jsonObject.getStatus() == 1) {
                    // The untyped payload is serialized back to JSON and parsed again as
                    // BaseWalletOutHistoryBean to get typed rows.
                    BaseWalletOutHistoryBean walletOutHistoryBean = gson.fromJson(gson.toJson(jsonObject.getData()), BaseWalletOutHistoryBean.class);
                    historyList.addAll(walletOutHistoryBean.getList().getData());
                    // An empty result shows the no-data view and hides the list container; any
                    // rows show the list instead.
                    if (historyList != null && historyList.size() >= 1) {
                        noDataView.setVisibility(View.GONE);
                        ptrl.setVisibility(View.VISIBLE);
                    } else {
                        noDataView.setVisibility(View.VISIBLE);
                        ptrl.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                } else if (page == 1) {
                    noDataView.setVisibility(View.VISIBLE);
                    ptrl.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    // A failed status on a later page keeps the rows already shown and rolls the
                    // page back so the next pull tries it again.
                    page--;
                }
            }
        });

    }

}
