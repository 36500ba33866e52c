package com.quanovio.app.merchants.ui.logisticscost;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quanovio.app.base.model.http.bean.PageData;
import app.callback3.ItemActionListener;
import lib.shared.base.core.http.request.config.ApiConfig;
import com.zalralia.app.R;
import app.adapter.LogisticsCostAdapter;
import com.quanovio.app.merchants.beans.LogisticsCostListBean;
import com.quanovio.app.merchants.ui.addlogisticscost.AddLogisticsCost;
import app.viewmodel.logisticslist.LogisticsCostListViewModel;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.my.view.NoDataView;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Screen listing logistics cost entries page by page, with an edit mode toggle. Adding and
 * modifying both open AddLogisticsCost with request code 1, so returning with RESULT_OK reloads
 * from page 1.
 */
public class LogisticsCost extends BaseActivity<LogisticsCostListViewModel> implements View.OnClickListener {
    public TitleBarView titleBar;
    public ListView listView;
    public PullToRefreshLayout refreshLayout;
    public List<LogisticsCostListBean> dataList = new ArrayList<>();
    public LogisticsCostAdapter adapter;
    /**
     * True means the next showManager() call enters edit mode.
     */
    public boolean isManager = true;
    public Button ok;
    public LinearLayout manager;
    /**
     * The page to request next. It starts at 1, rises on load-more, returns to 1 on refresh, and
     * drops back by one when a load of a later page returns null.
     */
    public int page = 1;
    /**
     * Set on long-click and read later by the deleteResult observer. It must still point at the
     * same row when that result arrives.
     */
    public int selectPos;  // Position of selected item in listview
    public NoDataView no;  // view to display when no data
    public Intent intent;  

    /**
     * for BaseActivity
     */
    @Override
    public int getLayoutId(Bundle savedInstanceState) {

        return R.layout.activity_logisticscost;
    }

    /**
     * for BaseActivity
     */
    @Override
    public void initData() {
        super.initData();

        ok.setOnClickListener(this); // set click listener for ok button

        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {
                // do nothing
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });

        // set listener for refresh view
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) { // load next page
                // Incremented before loadList() because loadList() reads the field.
                page++;
                // load again...
                loadList();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) { // reload from first page
                page = 1;
                // load again...
                loadList();
            }
        });

        adapter = new LogisticsCostAdapter(this, dataList);
        adapter.setListener(new ItemActionListener() { // set listener for list view items
            @Override
            public void onItemClick(int position) {
                // do nothing
            }

            @Override
            public void onItemLongClick(int position) {
                // A long-click sends the delete request straight away. onItemDelete below opens
                // the edit screen instead.
                selectPos = position;
                deleteItem(selectPos);
            }

            @Override
            public void onItemDelete(int position) {
                requestDetail(position);
            }
        });
        listView.setAdapter(adapter);

        // for callback of load list
        getViewModel().observe(getViewModel().costList, new Observer<PageData<LogisticsCostListBean>>() {
            @Override
            public void onChanged(PageData<LogisticsCostListBean> pageData) {
                if (pageData != null) {
                    if (1 == page) { // page for refresh
                        refreshLayout.refreshFinish(0);
                        dataList.clear();
                    } else { // pageData for load more
                        refreshLayout.loadMoreFinish(0);
                    }

                    if (pageData.getData() != null) {
                        dataList.addAll(pageData.getData());
                    }

                    // An empty result after merging hides the refresh layout and shows the
                    // NoDataView.
                    if (dataList.size() == 0) {
                        updateContentVisibility(false);
                    } else {
                        updateContentVisibility(true);
                    }
                    adapter.notifyDataSetChanged();
                } else { // pageData == null
                    // A null load-more result rolls back the page counter. For example, a load-more that
                    // asked for page 3 and got null sets page back to 2, so the next load-more
                    // asks for 3 again. Both finish calls get 1 here, while the success path
                    // passes 0.
                    if (page > 1) {
                        page--;
                    }
                    refreshLayout.refreshFinish(1);
                    refreshLayout.loadMoreFinish(1);
                }
            }
        });

        // for callback of delete action
        getViewModel().observe(getViewModel().deleteResult, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                //remove selected item
                if (aBoolean){
                    // Removes by the index captured at long-click, not by id.
                    dataList.remove(selectPos);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        //for callback of request detail action
        getViewModel().observe(getViewModel().costItem, new Observer<LogisticsCostListBean>() {
            @Override
            public void onChanged(LogisticsCostListBean bean) {
                // The bean is passed under the "freightId" key.
                if (bean != null) { //Use AddlogisticsCost for modifying
                    intent = new Intent(LogisticsCost.this, AddLogisticsCost.class);
                    intent.putExtra("freightId", bean);
                    LogisticsCost.this.startActivityForResult(intent, 1);
                }
            }
        });

        // All observers are registered above before the first request is sent.
        loadList();
    }

    /**
     * for BaseActivity
     */
    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        listView = (ListView) findViewById(R.id.list_view);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        findViewById(R.id.add).setOnClickListener(this);  //set click listener for add-new button
        findViewById(R.id.guanli).setOnClickListener(this);  // set click listener for management button

        ok = (Button) findViewById(R.id.ok);
        manager = (LinearLayout) findViewById(R.id.edit);

        no = (NoDataView) findViewById(R.id.no);
    }

    // Show new layout for edit mode
    public final void showManager() {
        // The adapter gets the value before toggling: true when entering edit mode. In edit mode
        // the ok button is shown and the management row is hidden.
        adapter.setEditable(isManager);

        if (isManager) {
            ok.setVisibility(View.VISIBLE);
            manager.setVisibility(View.GONE);
            isManager = false;
        } else {
            manager.setVisibility(View.VISIBLE);
            ok.setVisibility(View.GONE);
            isManager = true;
        }
    }

    /**
     * Show or hide widgets depending on the case if there is no content or not
     */
    public final void updateContentVisibility(boolean viewBoolean){
        if (viewBoolean) {
            refreshLayout.setVisibility(View.VISIBLE);
            no.setVisibility(View.GONE);
        }else {
            refreshLayout.setVisibility(View.GONE);
            no.setVisibility(View.VISIBLE);
        }
    }

    // Load list
    public final void loadList() {
        String[] keys = {"page"};
        String[] values = {String.valueOf(page)};
        Map<String, String> params = ApiConfig.getInstance().createParams(keys, values);

        getViewModel().loadFreightList(params);
    }

    // delete the selected item (selectedPosition param)
    public final void deleteItem(int selectedPosition){
        String[] keys = {"id"};
        // selectedPosition must be a valid index into dataList, or List.get throws.
        String[] values = {dataList.get(selectedPosition).getId()};
        Map<String, String> params = ApiConfig.getInstance().createParams(keys, values);

        getViewModel().deleteFreight(params);
    }

    // Request detail for modifying (EDIT - MODIFY action)
    public final void requestDetail(int position){
        String[] keys = {"id"};
        String[] values = {dataList.get(position).getId()};
        Map<String, String> params = ApiConfig.getInstance().createParams(keys, values);

        getViewModel().loadFreightInfo(params);
    }

    /**
     * Called when an activity you launched exits.
     * @param requestCode The integer request code originally supplied to startActivityForResult()
     * @param resultCode The integer result code returned by the child activity through its setResult().
     * @param data An Intent, which can return result data to the caller (various data can be attached to Intent "extras").
     */
    // action when another activity finishes and need to reload list
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1 reloads. A cancelled add or edit leaves the list
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case 1: {
                    //reload list with page 1
                    page = 1;
                    loadList();
                }
            }
        }
    }

    // for View.OnClickListener
    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // Both the management button and the ok button toggle edit mode through showManager().
        if (viewId == R.id.guanli) { // Edit button click
            showManager();
        }
        else if (viewId == R.id.ok) { // OK button click
            showManager();
        }
        else if (viewId == R.id.add) {  // Add-new button click
            intent = new Intent(LogisticsCost.this, AddLogisticsCost.class);
            startActivityForResult(intent, 1);
        }
    }
}
