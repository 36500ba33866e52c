/*
 * Shows a paged, pull-to-refresh list of refunds for one status, passed in the "status" extra
 * along with a "title" for the title bar. Refresh and load-more both go through loadRefunds, which
 * advances the page counter and posts the status, page and five optional filters. onMessage
 * replaces the items for page 1 and appends them for later pages. The title bar's right button
 * opens Screen for filters and openRefund opens Auditing; a successful return from either calls
 * autoRefresh, which is also what starts the first load.
 */
package com.quanovio.app.merchants.ui;

import com.google.gson.reflect.TypeToken;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.merchants.beans.RetreatListBean;
import com.quanovio.app.my.view.NoDataView;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableListView;
import com.quanovio.app.ui.view.TitleBarView;

import app.shop.api.ApiUrls;
import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import app.res.IdRes;
import app.res.LayoutRes;
import app.adapter.RetreatListAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RetreatList extends BaseActivity implements MessageListener {

    /**
     * Backs the adapter directly; onMessage changes it and then notifies the adapter.
     */
    public List<RetreatListBean.Data> items = new ArrayList<RetreatListBean.Data>();
    public PullToRefreshLayout refreshLayout;
    public PullableListView listView;
    public NoDataView noDataView;

    public TitleBarView titleBar;
    public RetreatListAdapter adapter;
    public HttpRequester presenter;

    public Intent intent;

    public String status;
    /**
     * page is the last requested page; loadRefunds increments it first, so 0 means nothing requested
     * yet.
     */
    public int page = 0;
    /**
     * Null until Screen returns a result. From then on they are sent with every request, including
     * load-more pages, until Screen sets them again.
     */
    public String refundNo, orderNo, buyerName, startDate, endDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_retreatlist);
    }

    @Override
    public void initData() {
        super.initData();

        intent = getIntent();
        status = intent.getStringExtra("status");
        if (status == null) {
            finish();
            return;
        }

        // titleBar must already be bound by initViews, as must refreshLayout and listView below.
        titleBar.setText(intent.getStringExtra("title"));

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout view) {
                // Load-more keeps the current page, so loadRefunds moves on to the next one.
                loadRefunds();
            }

            @Override
            public void onRefresh(PullToRefreshLayout view) {
                // Reset to 0 so that loadRefunds requests page 1, which onMessage treats as a fresh
                // list.
                page = 0;
                loadRefunds();
            }
        });

        adapter = new RetreatListAdapter(this, items);
        listView.setAdapter(adapter);

        presenter = new HttpRequester(this);
        presenter.setMessageListener(this);

        showList(true);
        refreshLayout.autoRefresh();
    }

    @Override
    public void initViews() {
        super.initViews();

        titleBar = (TitleBarView) findViewById(IdRes.title_bar);
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {
                Intent intent1 = new Intent(RetreatList.this, Screen.class);
                // Request code 1 selects the filter branch in onActivityResult.
                startActivityForResult(intent1, 1);
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });

        refreshLayout = (PullToRefreshLayout) findViewById(IdRes.refresh_view);
        listView = (PullableListView) findViewById(IdRes.list_view);
        noDataView = (NoDataView) findViewById(IdRes.no);
    }

    /**
     * 加载数据
     */
    public final void loadRefunds() {
        // Incremented before the request; for example, after page 2 a load-more posts page 3.
        page++;

        String[] keys = new String[] { "role", "_search_status", "page", "_search_refund_no",
                "_search_order_no", "_search_buyer_username", "_search_w_time__start_date",
                "_search_w_time__end_date" };
        // Values line up with keys by index, so both arrays must change together.
        String[] values = new String[] { "seller", status, "" + page, refundNo, orderNo, buyerName,
                startDate, endDate };

        String url = ApiUrls.REFUND_LIST;
        String map = presenter.buildParams(keys, values);
        presenter.postJson(url, map, false, 1);
    }

    /**
     * 打开退款审核页
     */
    public void openRefund(int position) {
        Intent intent = new Intent(this, Auditing.class);
        intent.putExtra("refundid", items.get(position).getRefund_no());
        intent.putExtra("type", items.get(position).getRefund_no());
        // Request code 3 selects the branch in onActivityResult that only refreshes.
        startActivityForResult(intent, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                // Only RESULT_OK replaces the filters; closing Screen any other way leaves the
                // previous filters in force.
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    // Screen sends empty strings for cleared fields, so after a clear these are
                    // empty rather than null.
                    refundNo = bundle.getString("refund");
                    orderNo = bundle.getString("order");
                    buyerName = bundle.getString("username");
                    startDate = bundle.getString("startdate");
                    endDate = bundle.getString("enddate");

                    refreshLayout.autoRefresh();
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    refreshLayout.autoRefresh();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessage(int what, String result) {
        if (what == 1) {
            if (!TextUtils.isEmpty(result)) {
                Type type = new TypeToken<RetreatListBean>() {
                }.getType();
                RetreatListBean bean = presenter.getGson().fromJson(result, type);

                // Page 1 means a refresh, so the old rows are dropped before the new ones are
                // added.
                if (1 == page) {
                    items.clear();
                    refreshLayout.refreshFinish(0);
                } else {
                    refreshLayout.loadMoreFinish(0);

                    // A later page with no rows means the end was reached, and items are left as
                    // they were.
                    if (bean.getList().getData().size() == 0) {
                        showToast("暂无更多数据！");
                    }
                }

                if (bean.getList().getData().size() > 0) {
                    items.addAll(bean.getList().getData());
                    adapter.notifyDataSetChanged();
                }

                // The visible view is recomputed on every response, so a refresh that returns rows
                // brings the list back after an empty state.
                if (items.size() == 0) {
                    showList(false);
                } else {
                    showList(true);
                }
            } else {
                // An empty response undoes the increment so the same page is asked for again; for
                // example, a failed request for page 3 sets page back to 2. Both finish calls pass
                // 1 instead of the 0 used on success, since either gesture may have started the
                // request.
                page--;
                refreshLayout.refreshFinish(1);
                refreshLayout.loadMoreFinish(1);
            }
        }
    }

    /**
     * 显示列表
     */
    public final void showList(boolean show) {
        if (show) {
            refreshLayout.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }
}
