/*
 * Shows a paged list of products with live countdowns through a presenter. onLayoutReady binds
 * views, creates the presenter and adapter over the shared products list, and requests page 1. It
 * also starts a handler loop that redraws the list each second. Pull-to-refresh resets the page to
 * 1 and load-more increments it. The presenter answers through showProducts, showError and
 * onLoadFinished, and tapping a row opens the product details. onDestroy drops pending handler
 * messages so the loop stops.
 */
package com.quanovio.app.mall.groupbuy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.mall.CommodityDetails;
import com.quanovio.app.mall.miaosha.bean.MiaoShaProductBean;
import com.quanovio.app.my.view.NoDataView;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableListView;
import com.quanovio.app.ui.view.TitleBarView;

import app.res.IdRes;
import app.res.LayoutRes;
import app.mall.miaosha.MiaoShaPresenter;
import app.mall.miaosha.MiaoShaPresenterImpl;
import app.mall.miaosha.MiaoShaView;
import lib.shop.app.common.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢购列表
 */
public class GroupBuyListActivity extends BaseActivity implements MiaoShaView {

	@BindView(IdRes.title_bar)
	public TitleBarView mTitleBar;
	@BindView(IdRes.list_view)
	public PullableListView mListView;
	@BindView(IdRes.refresh_view)
	public PullToRefreshLayout mRefreshView;
	@BindView(IdRes.no_data_view)
	public NoDataView mNoDataView;

	public GroupBuyAdapter adapter;
	public MiaoShaPresenter presenter;
	/**
	 * The adapter holds this same list, so it is cleared and refilled in place rather than
	 * replaced.
	 */
	public List<MiaoShaProductBean> products = new ArrayList<>();
	
	/**
	 * The last requested page; showError rolls it back after a failed load-more.
	 */
	public int page = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(LayoutRes.activity_tuangou);
	}


	@Override
	public void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onDataReady() {
		super.onDataReady();

	}

	@Override
	public void onLayoutReady() {
		super.onLayoutReady();
		// Views must be bound before any listener or adapter below touches the fields.
		ButterKnife.bind(this);
		presenter = new MiaoShaPresenterImpl(this, this);
		adapter = new GroupBuyAdapter(this, products);

		mTitleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
			@Override
			public void onBackClick() {
				finish();
			}

			@Override
			public void onRightClick() {

			}
		});

		mRefreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				page++;
				presenter.loadPage(page);
			}

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				page = 1;
				presenter.loadPage(page);
			}
		});
		mListView.setAdapter(adapter);
		presenter.loadPage(page);

		mListView.setOnItemClickListener((adapterView, view, i, l) -> {
			MiaoShaProductBean product = products.get(i);
			Intent intent = new Intent(GroupBuyListActivity.this, CommodityDetails.class);
			// The id is concatenated into a String, so the details screen receives the productId
			// extra as text.
			intent.putExtra("productId", ""+product.product_id);
			startActivity(intent);
		});

		// Starts the one-second redraw; each handleMessage reposts, so the loop runs until
		// onDestroy clears it.
		handler.sendEmptyMessageDelayed(0, 1000);

	}



	@Override
	public void showProducts(List<MiaoShaProductBean> products, int page) {
		// Page 1 replaces the contents and switches between the list and the no-data view; a later
		// page only reports when it came back empty.
		if(page == 1){
			this.products.clear();
			if(products != null && products.size() > 0){
				mRefreshView.setVisibility(View.VISIBLE);
				mNoDataView.setVisibility(View.GONE);
			}else{
				mRefreshView.setVisibility(View.GONE);
				mNoDataView.setVisibility(View.VISIBLE);
			}
		}else{
			if(products == null || products.size() == 0){
				ToastUtils.show("没有更多数据了！");
			}
		}
		if(products != null && products.size() > 0){
			this.products.addAll(products);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void showLoading() {
		loadingDialog.showDialog();
	}

	@Override
	public void hideLoading() {
		loadingDialog.dismissDialog();
	}

	@Override
	public void showError() {
		// Undoing the increment makes the next load-more retry the same page; page 1 is never
		// decremented.
		if(page > 1){
			page--;
		}
		if(mRefreshView != null){
			// Both indicators are finished because no field records whether a refresh or a
			// load-more started the request.
			mRefreshView.refreshFinish(0);
			mRefreshView.loadMoreFinish(0);
		}
	}

	@Override
	public void onLoadFinished() {
		if(mRefreshView != null){
			mRefreshView.refreshFinish(0);
			mRefreshView.loadMoreFinish(0);
		}
	}

	// redraws the list every second so the countdowns stay current
	public Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			adapter.notifyDataSetChanged();
			// Reposting from inside the handler keeps the countdowns ticking without a timer
			// thread.
			handler.sendEmptyMessageDelayed(0,1000);
		}
	};

}
