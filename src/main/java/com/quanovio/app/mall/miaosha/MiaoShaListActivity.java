/*
 * Shows a paged, pull-to-refresh list of timed-sale products whose countdowns tick once a second.
 * A presenter fetches pages and calls back showLoading, showProducts, onLoadFinished, showError
 * and hideLoading. The activity appends each page to productList, the same list object the adapter
 * renders, so list positions index it directly. pageIndex is shared by the pull listeners,
 * onResume and showError: it goes back to 1 on refresh or resume, up by one on load-more, and down
 * by one when a later page fails. A Handler loop started after layout rebinds the rows every
 * second and is stopped in onDestroy.
 */
package com.quanovio.app.mall.miaosha;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.mall.CommodityDetails;
import com.quanovio.app.mall.miaosha.adapter.MiaoShaListAdapter;
import com.quanovio.app.mall.miaosha.bean.MiaoShaProductBean;
import com.quanovio.app.my.view.NoDataView;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableListView;
import com.quanovio.app.ui.view.TitleBarView;

import app.res.LayoutRes;
import app.mall.miaosha.MiaoShaView;
import app.mall.miaosha.MiaoShaPresenter;
import app.mall.miaosha.MiaoShaPresenterImpl;
import lib.shop.app.common.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MiaoShaListActivity extends BaseActivity implements MiaoShaView {

    @BindView(3431)
    public PullableListView mListView;
    @BindView(3782)
    public PullToRefreshLayout mRefreshView;
    public MiaoShaListAdapter adapter;
    public MiaoShaPresenter presenter;

    /**
     * Handed to the adapter by reference, so clearing or appending here changes what the adapter
     * shows once notifyDataSetChanged runs.
     */
    public List<MiaoShaProductBean> productList = new ArrayList<>();
    @BindView(4020)
    public TitleBarView mTitleBar;
    @BindView(3057)
    public LinearLayout mDataView;
    @BindView(3538)
    public NoDataView mNoDataView;
    /**
     * Last page asked of the presenter, starting at 1; showProducts gets its own page number,
     * while showError reads this field to choose between the empty view and a rollback.
     */
    public int pageIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(LayoutRes.activity_miaoshalist);
    }

    @Override
    public void onDestroy() {
        // Drops the pending tick so the one-second loop stops and no message reaches the adapter
        // of a destroyed activity.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    //每秒刷新列表，更新倒计时
    public Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick rebinds every row, and rebinding moves each item's countdown on by the real
            // time elapsed.
            adapter.notifyDataSetChanged();
            // Re-posting from inside the handler keeps the loop going; removing messages in
            // onDestroy is the only place it ends.
            refreshHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen, such as coming back from the product detail, reloads from
        // page 1; this uses the presenter made in onLayoutReady, so that must have run first.
        pageIndex = 1;
        presenter.loadPage(pageIndex); //加载产品

    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        ButterKnife.bind(this);
        // The presenter and adapter are made here, after binding, because the listeners and the
        // tick loop set up below use them.
        presenter = new MiaoShaPresenterImpl(this, this);
        adapter = new MiaoShaListAdapter(this, productList);
        mTitleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        mRefreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageIndex = 1;
                presenter.loadPage(pageIndex);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Pre-increment: after page 1 the next request is for page 2, and if it fails
                // showError lowers the field again so the next pull asks for page 2 once more.
                presenter.loadPage(++pageIndex);
            }
        });
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener((view, view1, i, l) -> {
            // Position i indexes productList because the adapter renders this same list object.
            MiaoShaProductBean productBean = productList.get(i);
            Intent intent = new Intent(this, CommodityDetails.class);
            // The id is sent as a String, built by concatenation.
            intent.putExtra("productId", productBean.product_id + "");
            startActivity(intent);
        });
        // Starts the one-second tick, so the first rebind comes a second after layout.
        refreshHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void showProducts(List<MiaoShaProductBean> products, int pageIndex) {
        // The parameter shadows the field, so this checks the page the presenter reports, not the
        // one last asked for.
        if (pageIndex == 1) {
            productList.clear();
            if (products == null || products.size() <= 0) {
                mDataView.setVisibility(View.GONE);
                mNoDataView.setVisibility(View.VISIBLE);
            } else {
                mDataView.setVisibility(View.VISIBLE);
                mNoDataView.setVisibility(View.GONE);
            }
        } else {
            // An empty later page leaves the list as it is and only tells the user there is no
            // more data.
            if (products == null || products.size() == 0) {
                ToastUtils.show("没有更多数据了！");
            }
        }

        if (products != null && products.size() > 0) {
            productList.addAll(products);
        }

        // Notifies even when nothing was added, so a cleared page-1 list also empties the rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void onLoadFinished() {
        // The null check covers calls that arrive while the views are not bound.
        if (mRefreshView != null) {
            mRefreshView.refreshFinish(0);
            mRefreshView.loadMoreFinish(0);
        }
    }

    @Override
    public void showError() {
        if (mRefreshView != null) {
            mRefreshView.refreshFinish(0);
            mRefreshView.loadMoreFinish(0);
            // A failed first page switches to the empty view; a failed later page keeps what is
            // already shown.
            if (pageIndex == 1) {
                mDataView.setVisibility(View.GONE);
                mNoDataView.setVisibility(View.VISIBLE);
            }
        }
        // Rolls back the load-more increment, e.g. 3 back to 2, so the failed page is requested
        // again; page 1 never drops to 0.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }
}
