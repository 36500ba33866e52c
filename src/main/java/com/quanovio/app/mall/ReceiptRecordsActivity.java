/*
 * Shows a paged list of receipt records loaded from ShopRepository, with pull-to-refresh and
 * load-more gestures on the list. initViews binds the views and gives the adapter the shared
 * records list, and loadRecords requests the current page and handles the reply on the main
 * thread. The page field holds the next page to ask for; a refresh resets it to 1 so the reply
 * clears the list before adding rows. When the list ends up empty, the refresh layout is hidden
 * and the no-data view is shown.
 */
package com.quanovio.app.mall;

import com.zalralia.app.R;
import com.zalralia.app.R2;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import app.mall.api.ShopRepository;
import app.common.net.callback.ErrorObserver;
import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.mall.adapter.ReceiptRecordAdapter;
import com.quanovio.app.mall.bean.BaseReceiptRecordBean;
import com.quanovio.app.mall.bean.ReceiptRecordBean;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableListView;
import com.quanovio.app.ui.view.TitleBarView;
import lib.shop.app.common.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ReceiptRecordsActivity extends BaseActivity {

    @BindView(R2.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R2.id.list_view)
    public PullableListView listView;
    @BindView(R2.id.refresh_view)
    public PullToRefreshLayout refreshView;
    /**
     * The next page to request. It only advances after a status-1 reply that is not an empty later
     * page, so after pages 1 and 2 load it is 3.
     */
    public int page = 1;
    public View emptyView;
    public ShopRepository api = new ShopRepository();
    public ReceiptRecordAdapter adapter;
    public Gson gson = new Gson();
    /**
     * Filled in place by loadRecords, which then calls notifyDataSetChanged on the adapter that
     * was given this list.
     */
    public List<ReceiptRecordBean> records = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_receiptrecord);
    }

    @Override
    public void initData() {
        super.initData();
        loadRecords();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Must run before titleBar, listView or refreshView are used, since those fields are set
        // by the binding.
        ButterKnife.bind(this);
        emptyView = findViewById(R.id.nodata);
        titleBar.setRightText(getString(R.string.mall_187));
        adapter = new ReceiptRecordAdapter(this);
        adapter.setRecords(records);
        listView.setAdapter(adapter);
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Going back to page 1 makes the reply clear the old rows instead of appending to
                // them.
                page = 1;
                loadRecords();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more reuses the current page value, which already points past the last page
                // loaded.
                loadRecords();
            }
        });
    }

    public final void loadRecords() {
        TreeMap<String, Object> sendParams = new TreeMap<>();
        sendParams.put("pay", "2");
        sendParams.put("fdate", "");
        sendParams.put("ldate", "");
        // Captured so the reply is judged by the page it asked for, even if a refresh resets page
        // while this request is pending.
        final int requestedPage = page;
        sendParams.put("page", requestedPage);
        loadingDialog.show();
        api.getQuickOrderList(sendParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingDialog.dismiss();
                        // result code 1: the refresh or load failed
                        refreshView.refreshFinish(1);
                        // Both are finished because loadRecords does not record whether a refresh
                        // or a load-more started it.
                        refreshView.loadMoreFinish(1);
                    }

                    @Override
                    public void handleNext(BaseEntity entity) {
                        loadingDialog.dismiss();
                        // result code 0: the refresh or load succeeded
                        refreshView.refreshFinish(0);
                        refreshView.loadMoreFinish(0);
                        // Any other status leaves the list and page unchanged and shows the
                        // server's info text.
                        if (entity.getStatus() == 1) {
                            if (requestedPage == 1) {
                                records.clear();
                            }
                            // The untyped data is written back to JSON and parsed again to turn it
                            // into a BaseReceiptRecordBean.
                            String data = gson.toJson(entity.getData());
                            BaseReceiptRecordBean baseReceiptRecordBean = gson.fromJson(data, BaseReceiptRecordBean.class);
                            // A null or empty list on page 1 still goes on to show the empty view.
                            // On a later page it shows a toast and returns before the page counter
                            // moves.
                            if (baseReceiptRecordBean != null && baseReceiptRecordBean.getList() != null && baseReceiptRecordBean.getList().getData() != null && baseReceiptRecordBean.getList().getData().size() >= 1) {
                                records.addAll(baseReceiptRecordBean.getList().getData());
                            }else if (requestedPage > 1) {
                                ToastUtils.show(getString(R.string.mall_188));
                                return;
                            }
                            if (records.size() > 0) {
                                refreshView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                            }else {
                                refreshView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                            // Requesting page 2 sets page to 3, so the next load-more asks for
                            // page 3.
                            page = requestedPage + 1;
                        }else {
                            ToastUtils.show(entity.getInfo());
                        }
                    }
                });
    }

}
