/*
 * Lists the user's recharge history from WalletApi, page by page, in a pull-to-refresh list.
 * initViews finds the views and switches the title when the intent extra type is 1. initData wires
 * back navigation and the refresh listener, sends the first request and attaches the adapter over
 * the shared records list. requestRecords handles every load: refresh resets page to 1 and clears
 * the list before appending, load-more increments page and appends, and each callback closes
 * whichever spinner started it.
 */
package com.quanovio.app.my.recharge_history;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.pojo.MoneyRechargeHistoryBean;
import com.quanovio.app.pojo.RechargeWay;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.api2.WalletApi;

import java.util.ArrayList;
import java.util.List;

public class RechargeHistoryListActivity extends BaseActivity {

    public TitleBarView titleBar;
    public PullToRefreshLayout refreshLayout;
    public ListView listView;

    public List<MoneyRechargeHistoryBean> records = new ArrayList<>();

    public RechargeHistoryLilstAdapter adapter;
    public WalletApi model = WalletApi.getInstance();
    /**
     * Page to request next; after a non-empty response it is overwritten with the server's
     * current_page.
     */
    public int page = 1;
    public View noDataView = null;
    public View dataView = null;
    /**
     * Intent extra "type", 0 when absent; only the value 1 changes the title.
     */
    public int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_rechager_history_list);
    }


    @Override
    public void initData() {
        super.initData();
        if (getIntent().getExtras() != null){
            getIntent().getExtras().getParcelableArrayList("walletItems");
        }
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() { }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout loadMoreView) {
                page++;
                requestRecords(null, loadMoreView);
            }

            @Override
            public void onRefresh(PullToRefreshLayout refreshView) {
                page = 1;
                requestRecords(refreshView, null);
            }
        });
        requestRecords(null, null);
        adapter=new RechargeHistoryLilstAdapter(this,records);
        listView.setAdapter(adapter);
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar = findViewById(R.id.title_bar);
        refreshLayout=findViewById(R.id.refresh_view);
        listView=findViewById(R.id.list_view);
        noDataView = findViewById(R.id.nodata);
        dataView = findViewById(R.id.data);

        type = getIntent().getIntExtra("type",0);

        if (type == 1){
            titleBar.setText(getString(R.string.goumaijilu));
        }

    }

    /**
     * A user gesture passes exactly one of refreshView and loadMoreView as non-null, and the first
     * load passes both as null; the callback uses them to decide whether to clear the list, which
     * spinner to finish and whether to show the empty state.
     */
    public final void requestRecords(final PullToRefreshLayout refreshView, final PullToRefreshLayout loadMoreView) {
        model.getRechargeHistory(String.valueOf(page), result -> {

            if (result != null) {
                if (result.isSuccess()) {
                    RechargeWay.RechargeHistory rechargeHistory = result.getData();
                    if (rechargeHistory != null && rechargeHistory.list != null) {
                        List<MoneyRechargeHistoryBean> rechargeList = rechargeHistory.list.getData();
                        if (rechargeList != null && rechargeList.size() > 0) {
                            // Syncing with the server's page keeps the counter right even when the
                            // server answers with a different page than the one asked for.
                            page = rechargeHistory.list.getCurrent_page();
                            // Only a pull-to-refresh replaces the list; the first load and
                            // load-more append to it.
                            if ( refreshView != null)
                                records.clear();
                            records.addAll(rechargeList);
                            adapter.notifyDataSetChanged();
                        }
                    }

                } else {
                    // An unsuccessful result shows its info message and leaves the list unchanged.
                    showToast(result.getInfo());
                }

                // Stays true only for the first load, when neither spinner is involved.
                boolean hasNoData = true;

                if (refreshView!=null) {
                    refreshView.refreshFinish(0);
                    hasNoData = false;
                }

                if (loadMoreView!=null){
                    // Any missing level or an empty page counts as the end of the data and raises
                    // the no-more toast.
                    if (result.getData() == null ||  result.getData().list == null || result.getData().list.getData() == null || result.getData().list.getData().size() == 0){

                        showToast(getString(R.string.wallet_change_result));
                    }
                    loadMoreView.loadMoreFinish(0);
                    hasNoData = false;
                }
                // The empty view appears only when the first load leaves records empty; loads
                // started by a gesture just make the data view visible.
                if (hasNoData && records.size() == 0){
                    noDataView.setVisibility(View.VISIBLE);
                }else {
                    dataView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
