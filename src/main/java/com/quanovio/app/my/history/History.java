/*
 * Shows the user's browsing history as a paged list with pull-to-refresh and load-more, plus an
 * edit mode for picking entries and deleting them. Pull and load-more go through requestPage,
 * which asks FollowViewModel for the next page. Every reply comes back through the single observer
 * in observeData, which branches on the result's action. A first page replaces dataList, later
 * pages are appended, and a delete reply drops the checked rows locally. dataList is the same list
 * the HistoryAdapter draws, so each change is followed by notifyDataSetChanged, and initListener
 * must build the adapter before it registers the observer.
 */
package com.quanovio.app.my.history;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.lifecycle.Observer;

import app.core.RxEventBus;
import app.mall.core.module.net.ApiResult;
import lib.shop.app.common.toast.ToastUtils;
import app.common.ui.IntBox;
import app.ui.adapter.HistoryAdapter;
import app.follow.FollowViewModel;
import app.res.IdRes;
import app.res.LayoutRes;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.my.beans.HistoryproductsBean;
import com.quanovio.app.my.beans.HistoryproductsBean_data;
import com.quanovio.app.my.view.NoDataView;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class History extends BaseActivity<FollowViewModel> implements View.OnClickListener {
    public LinearLayout bottomLayout;

    public CheckBox allCheckBox;
    public HistoryAdapter adapter;
    /**
     * Handed to HistoryAdapter as the same instance and never reassigned, so in-place changes plus
     * notifyDataSetChanged are what refresh the rows.
     */
    public List<HistoryproductsBean_data> dataList = new ArrayList<>();
    public TitleBarView titleBar;
    public ListView listView;
    public PullToRefreshLayout refreshLayout;
    public View yesView;
    /**
     * True while the bottom delete bar is hidden and the adapter is out of edit mode; only
     * toggleEditMode flips it.
     */
    public boolean normalMode = true;
    /**
     * Number of the last page requested. It is raised before each request, so resetting it to 0
     * makes the next request ask for page 1; a refresh then a load-more gives 0 -> 1 -> 2.
     */
    public int pageNum = 0;
    /**
     * Single-flight guard: requestPage clears it and any reply (a "history_list" result, a null
     * data reply or a failure) sets it again, so a second pull or load-more is ignored while one
     * request is pending.
     */
    public boolean canLoadPage = true;
    public NoDataView noDataView;
    /**
     * Set when the empty view's left button closes the screen; onResume then reloads page 1 once
     * and clears it.
     */
    public boolean needRefresh = false;


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutRes.activity_history;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        titleBar = (TitleBarView) findViewById(IdRes.title_bar);
        refreshLayout = (PullToRefreshLayout) findViewById(IdRes.refresh_view);
        listView = (ListView) findViewById(IdRes.list_view);
        bottomLayout = (LinearLayout) findViewById(IdRes.btm);
        allCheckBox = (CheckBox) findViewById(IdRes.all);
        yesView = findViewById(IdRes.yes);
        noDataView = (NoDataView) findViewById(IdRes.no);
        findViewById(IdRes.delete).setOnClickListener(this);
        findViewById(IdRes.quxiao).setOnClickListener(this);
    }


    /**
     * Clears the check flag on every row, redraws, and unticks the select-all box so it agrees
     * with the rows.
     */
    public final void uncheckAll() {
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            HistoryproductsBean_data hdata = dataList.get(i);
            hdata.setCheck(false);
        }
        adapter.notifyDataSetChanged();
        allCheckBox.setChecked(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {
                toggleEditMode();
            }

            @Override
            public void onLeftClick() {
                History.this.finish();
            }
        });
        noDataView.setOnNodataViewClickListener(new NoDataView.OnNodataViewClickListener() {
            @Override
            public void onLeftClick() {
                needRefresh = true;
                // Posts an IntBox holding 17 on the shared RxEventBus before closing.
                RxEventBus.getInstance().post(new IntBox(17));
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-down restarts at page 1, which the observer treats as a replacement of
                // the whole list.
                pageNum = 0;
                requestPage();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more keeps pageNum so the next page is asked for; while a request is
                // pending, canLoadPage makes this do nothing.
                requestPage();
            }
        });
        adapter = new HistoryAdapter(this, dataList);
        listView.setAdapter(adapter);
        adapter.setCheckedListener(new HistoryAdapter.CheckedListener() {
            @Override
            public void onChanged() {
                int checkedNum = 0;
                for (int i = 0; i < dataList.size(); i++) {
                    HistoryproductsBean_data hdata = dataList.get(i);
                    if (hdata.isCheck()) {
                        checkedNum++;
                    }
                }
                if (checkedNum == dataList.size()) {
                    allCheckBox.setChecked(true);
                } else {
                    allCheckBox.setChecked(false);
                }
                adapter.notifyDataSetChanged();
            }
        });
        allCheckBox.setOnClickListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        // The observer is registered here, after the adapter exists, because replies call
        // adapter.notifyDataSetChanged.
        observeData();
        refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs a one-time reload of page 1 when needRefresh was set.
        if (needRefresh) {
            needRefresh = false;
            pageNum = 0;
            requestPage();
        }
    }

    /**
     * Raises pageNum and sends it to the view model as a string; from 0 the first call asks for
     * "1". It then clears canLoadPage until a reply comes in.
     */
    public final void requestPage() {
        if (canLoadPage) {
            pageNum++;
            getViewModel().getHistoryList(pageNum + "");
            canLoadPage = false;
        }

    }


    /**
     * Sets the check flag on every row, redraws, and ticks the select-all box.
     */
    public final void checkAll() {
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            HistoryproductsBean_data hdata = dataList.get(i);
            hdata.setCheck(true);
        }
        adapter.notifyDataSetChanged();
        allCheckBox.setChecked(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // By the time onClick runs, a CheckBox click has already flipped the box, so isChecked
        // gives the new state to apply to every row.
        if (id == IdRes.all) {
            // 全选状态
            if (allCheckBox.isChecked()) {
                checkAll();
                // 全不选状态
            } else {
                uncheckAll();

            }

        } else if (id == IdRes.quxiao) {
            toggleEditMode();
        } else if (id == IdRes.delete) {
            // Joins the ids of checked rows with commas. For example, ids 5 and 8 give "5,8,", and
            // the trailing comma is cut below to "5,8".
            int size = dataList.size();
            String str = "";
            for (int i = 0; i < size; i++) {
                HistoryproductsBean_data hdata = dataList.get(i);
                // 根据ID删除
                if (hdata.isCheck()) {
                    if ("0".equals(hdata.getType())) {
                        str += hdata.getId() + ",";
                    } else {
                        str += hdata.getId() + ",";
                    }
                }
            }
            // An empty string means nothing is checked, so a toast is shown and no request is
            // sent.
            if (str.length() > 0) {
                // 求出真实的 id
                String newid = str.substring(0, str.length() - 1);
                getViewModel().deleteHistoryByIds(newid);
            } else {
                ToastUtils.show("请选择要删除的商品!!");
            }


        }
    }

    /**
     * Switching in either direction unchecks every row, so no selection carries over between
     * modes.
     */
    public final void toggleEditMode() {
        if (normalMode) {
            // 是一般的状态,切换到编辑状态
            bottomLayout.setVisibility(View.VISIBLE);
            adapter.setEditMode(true);
            // 全不选状态
            uncheckAll();
            normalMode = false;
        } else {
            bottomLayout.setVisibility(View.GONE);
            adapter.setEditMode(false);
            // 全部还原为不选择状态
            uncheckAll();
            normalMode = true;

        }
    }

    /**
     * One observer handles every ViewModel result: list pages, deletions and failures.
     */
    public void observeData() {
        ((FollowViewModel) getViewModel()).getResultLiveData().observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult result) {
                // code 1 means success; any other code shows the server message, finishes the
                // indicators and sets canLoadPage again.
                if (result.code == 1) {
                    if (result.data == null) {
                        // Null data rolls back the pageNum increment so the same page is asked for
                        // again. canLoadPage is set again on this path.
                        pageNum--;
                        canLoadPage = true;
                        refreshLayout.finishRefresh(1);
                        refreshLayout.finishLoadMore(1);
                        return;
                    }
                    if (result.action.equals("history_list")) {
                        canLoadPage = true;
                        List<HistoryproductsBean_data> circularizeBeanList = ((HistoryproductsBean) result.data).getList().getData();
                        // Page 1 clears the list and picks the content or the empty view from
                        // whether it has items. Later pages only append, so an empty later page
                        // changes nothing.
                        if (pageNum == 1) {
                            refreshLayout.finishRefresh(0);
                            dataList.clear();
                            if (circularizeBeanList.size() > 0) {
                                setContentVisible(true);
                            } else {
                                setContentVisible(false);
                            }
                        } else {
                            refreshLayout.finishLoadMore(0);
                        }
                        if (circularizeBeanList.size() > 0) {
                            dataList.addAll(circularizeBeanList);
                            adapter.notifyDataSetChanged();
                            allCheckBox.setChecked(false);
                        }
                    }else if(result.action.equals("delhistory_byid")){
                        // Removes by index; i-- and size-- make the row that shifts into slot i
                        // get checked too. For example, checked rows at 0 and 1 are both removed.
                        int size = dataList.size();
                        for (int i = 0; i < size; i++) {
                            HistoryproductsBean_data hdata = dataList.get(i);
                            if (hdata.isCheck()) {
                                dataList.remove(i);
                                i--;
                                size--;
                            }
                        }
                        // If the deletion emptied the list, page 1 is requested again so that
                        // other rows or the empty view can appear.
                        if (dataList.size() < 1) {
                            pageNum = 0;
                            requestPage();
                        }
                        // Posts an IntBox holding 11 on the shared bus, then leaves edit mode,
                        // since the delete button sits in the bar shown only in edit mode.
                        RxEventBus.getInstance().post(new IntBox(11));
                        toggleEditMode();
                    }
                } else {
                    canLoadPage = true;
                    refreshLayout.finishRefresh(1);
                    refreshLayout.finishLoadMore(1);
                    ToastUtils.show(result.message);
                }
            }
        });
    }

    /**
     * Exactly one of the list container and the no-data view is visible after each call.
     */
    public final void setContentVisible(boolean enable) {
        if (enable) {
            yesView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            yesView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }
}
