/*
 * Shows a paged list of notices loaded from ShopRepository, with pull-to-refresh, load-more and a
 * tap-through to a detail page. initView binds the views with ButterKnife and builds the adapter
 * over the shared dataList, and initData wires the listeners and starts the first load.
 * loadNotices sends the current page number, converts a successful response into a NoticeBean
 * through Gson and hands its items to updateList, which replaces the list on page 1 and appends on
 * later pages. Each request is tracked in a CompositeDisposable that is disposed when the activity
 * is destroyed.
 */
package com.quanovio.app.mall;

import com.zalralia.app.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.base.fragment.mall.model.NoticeBean;
import com.quanovio.app.mall.adapter.GongGaoListAdapter;
import com.quanovio.app.my.noticeweb.NoticeDetailWeb;
import com.quanovio.app.my.view.NoDataView;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableListView;
import com.quanovio.app.ui.view.TitleBarView;

import com.google.gson.Gson;
import app.res.StringRes;
import app.res.LayoutRes;
import app.ui.dialog.LoadingDialog;
import app.mall.api.ShopRepository;
import app.api2.OrderRepository;
import app.core.AppContext;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GongGaoListActivity extends BaseActivity {


    /**
     * Holds the ButterKnife binding created in initView so onDestroy can release the bound views.
     */
    public Unbinder unbinder;
    @BindView(R.id.title_bar)
    public TitleBarView mTitleBar;
    @BindView(R.id.list_view)
    public PullableListView mListView;
    @BindView(R.id.refresh_view)
    public PullToRefreshLayout mRefreshView;

    @BindView(R.id.data_view)
    public LinearLayout mDataView;
    @BindView(R.id.no_data_view)
    public NoDataView mNoDataView;

    public LoadingDialog loadingDialog;
    public GongGaoListAdapter adapter;
    /**
     * One-based page index sent as the "page" parameter; refresh resets it to 1 and load-more
     * increments it, and updateList reads it to choose between replacing and appending.
     */
    public int page = 1;

    /**
     * This same list instance is given to the adapter, so it is changed in place with clear and
     * addAll rather than reassigned; a new list would not be seen by the adapter.
     */
    public List<NoticeBean.DataBean> dataList;
    public ShopRepository shopRepository;
    public Gson jsonParser;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public GongGaoListActivity() {
        OrderRepository.getInstance();
        // Created here so the adapter built later in initView wraps a non-null list.
        dataList = new ArrayList<>();
        AppContext.getInstance().getAccount();
        shopRepository = new ShopRepository();
        jsonParser = new Gson();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(LayoutRes.activity_gonggao_list);
    }

    @Override
    public void onDestroy() {
        // Disposing first stops any pending response from reaching the views and dialog after
        // teardown.
        disposables.dispose();
        super.onDestroy();
        // Null if initView never ran, so unbinding is skipped.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void initView() {
        super.initView();
        unbinder = ButterKnife.bind(this);
        // loadNotices shows and dismisses this dialog, so initView must have run before any load.
        loadingDialog = new LoadingDialog(this, getResources().getString(StringRes.hold_on));
        adapter = new GongGaoListAdapter(this,dataList);
    }

    public final void loadNotices(){
        // A TreeMap keeps the parameters ordered by key; only "page" is sent here.
        Map map = new TreeMap<>();
        // 第几页
        map.put("page", page + "");
        loadingDialog.show();
        // observeOn the main thread lets both callbacks touch the dialog and the views.
        disposables.add(shopRepository.getNoticeList(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity entity) throws Exception {
                        // The dialog and refresh indicators are closed before the status check, so
                        // they end for every response, successful or not.
                        loadingDialog.dismiss();
                        stopRefresh();
                        // Only status 1 updates the list; any other status leaves the current
                        // items and views as they were.
                        if (entity.getStatus() == 1){
                            // entity.getData() is serialized back to JSON and parsed as
                            // NoticeBean, turning the untyped payload into typed items.
                            String json = jsonParser.toJson(entity.getData());
                            NoticeBean noticeBean = jsonParser.fromJson(json,NoticeBean.class);
                            if (noticeBean != null){
                                updateList(noticeBean.getData());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A failed request only closes the indicators; dataList and the views stay
                        // unchanged.
                        loadingDialog.dismiss();
                        stopRefresh();
                    }
                }));
    }

    /**
     * The views become null after unbind, so the null check keeps a late call from failing.
     */
    public final void stopRefresh(){
        if (mRefreshView != null){
            mRefreshView.finishRefresh(0);
            mRefreshView.finishLoadMore(0);
        }
    }

    /**
     * For example, page 1 with 10 items clears the list and shows 10; page 2 with 5 items gives
     * 15; page 2 with none shows a toast and returns, leaving the list and visibility as they
     * were.
     */
    public final void updateList(List<NoticeBean.DataBean> newDataList){
        if(page == 1){
            dataList.clear();
        }else{
            if(newDataList == null || newDataList.size() == 0){
                showToast(getString(StringRes.mall_167));
                return;
            }
        }

        if (newDataList != null && newDataList.size() > 0){
            dataList.addAll(newDataList);
        }

        // Switches between the list container and the empty-state view depending on whether any
        // item remains after the merge.
        if(dataList != null && dataList.size() >0){
            mDataView.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
        }else{
            mDataView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
        }
        // Needed because the adapter reads dataList directly and is not told about clear or addAll
        // otherwise.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        super.initData();
        // Both title-bar buttons close the screen.
        mTitleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                finish();
            }
        });

        mRefreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Resetting to page 1 makes updateList clear the old items before adding the fresh
                // ones.
                page = 1;
                loadNotices();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                page++;
                loadNotices();
            }
        });
        mListView.setAdapter(adapter);
        // position is used directly as the index into dataList, the adapter's backing list.
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            NoticeBean.DataBean data = dataList.get(position);
            if (data != null) {
                // NoticeDetailWeb receives the notice's title and id as the "title" and "id"
                // extras.
                Intent intent = new Intent(GongGaoListActivity.this, NoticeDetailWeb.class);
                intent.putExtra("title", data.getTitle());
                intent.putExtra("id", data.getId());
                GongGaoListActivity.this.startActivity(intent);
            }
        });
        // First load, with page still at its initial value of 1.
        loadNotices();
    }
}
