/*
 * Shows one ranking chosen by the int "type" extra of the launching Intent, defaulting to 1, with
 * the same podium and list split as PhbActivity. initView wires RankAdapter to chartList. initData
 * requests page 1 of that ranking and handles results in one observer, accepting only those typed
 * "phblist2" and setting the page title from the returned data. Clicks only close the screen or
 * restyle the tab pair: tapping a tab changes its look but sends no request, and the list and rule
 * views do nothing here.
 */
package com.quanovio.app.base.fragment.mall;

import androidx.lifecycle.Observer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanovio.app.base.fragment.mall.adapter.bean.PhbBean;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.my.view.CircularImage;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableRecyclerView;

import app.common.compat.StatusBarUtils;
import app.mall.adapter.RankAdapter;
import app.viewmodel.shop.ShopViewModel;
import app.mall.core.module.net.ApiResult;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;
import lib.shop.app.common.toast.ToastUtils;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜列表页面，榜单类型由 Intent 的 "type" 传入
 */
public class PhbNbActivity extends BaseActivity<ShopViewModel> {
    @BindView(3333)
    public ImageView ivBack;
    @BindView(3401)
    public LinearLayout linGz;
    @BindView(4186)
    public TextView tvYb;
    @BindView(4149)
    public TextView tvNb;
    @BindView(4142)
    public TextView tvList;
    @BindView(2839)
    public PullableRecyclerView body;
    @BindView(3782)
    public PullToRefreshLayout refreshView;
    @BindView(4015)
    public TextView title;
    /**
     * Backing list of RankAdapter; it is refilled in place on each result and left holding only
     * the entries after the top three.
     */
    public List<PhbBean.ChartBean> chartList = new ArrayList<>();
    @BindView(4151)
    public TextView tvNodata;
    @BindView(4161)
    public TextView tvScore;
    @BindView(4154)
    public TextView tvPh;
    @BindView(3354)
    public CircularImage iv_tx;
    @BindView(3355)
    public CircularImage ivTx1;
    @BindView(4162)
    public TextView tvScore1;
    @BindView(4146)
    public TextView tvName1;
    @BindView(3356)
    public CircularImage ivTx2;
    @BindView(4147)
    public TextView tvName2;
    @BindView(4163)
    public TextView tvScore2;
    @BindView(3357)
    public CircularImage ivTx3;
    @BindView(4148)
    public TextView tvName3;
    @BindView(4164)
    public TextView tvScore3;

    /**
     * Page number sent with the request; it starts at 1 and no code here changes it.
     */
    public int page = 1;
    public RankAdapter adapter;

    @Override
    public void initView(View view) {
        super.initView(view);
        refreshView.init();
        StatusBarUtils.apply(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The adapter keeps this chartList reference, so updates must mutate the list and call
        // notifyDataSetChanged.
        adapter = new RankAdapter(chartList);
        body.setAdapter(adapter);
        body.setLayoutManager(linearLayoutManager);

        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }


    @OnClick({3333, 4142, 3401, 4186, 4149})
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes.iv_back) {
            finish();
        } else if (id == IdRes.tv_list) {
            // 此页面不处理
        } else if (id == IdRes.lin_gz) {
            // 此页面不处理
        } else if (id == IdRes.tv_yb) {
            // resetTabs restores both tabs to the unselected style before the tapped one is
            // highlighted; only styling changes, and the shown ranking stays the same.
            resetTabs();
            tvYb.setTextColor(0xFFF62B1C);
            tvYb.setBackgroundResource(DrawableRes.phb_lt_bg);
        } else if (id == IdRes.tv_nb) {
            resetTabs();
            tvNb.setTextColor(0xFFF62B1C);
            tvNb.setBackgroundResource(DrawableRes.phb_rt_bg);
        }
    }

    /**
     * Unlike PhbActivity.resetTabs, this restores only the tab backgrounds and text colours; the
     * podium slots keep their content.
     */
    public final void resetTabs() {
        tvYb.setBackgroundResource(DrawableRes.phb_lf_bg);
        tvNb.setBackgroundResource(DrawableRes.phb_rf_bg);
        tvYb.setTextColor(0xFF666666);
        tvNb.setTextColor(0xFF666666);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutRes.activity_phb2;
    }

    /**
     * The ranking type comes from the "type" extra, read as an int with default 1 and sent as a
     * string; the request is issued before the observer is registered.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void initData() {
        super.initData();
        getViewModel().fetchWithCallback(page,getIntent().getIntExtra("type",1) + "");
        getViewModel().getResults().observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult apiResult) {
                // Code 1 is success; other codes show the server message as a toast.
                if (apiResult.code == 1) {
                    // refreshView is null-checked before the pull indicators are stopped, and
                    // stopping happens even when the data turns out to be null.
                    if (refreshView != null) {
                        refreshView.refreshFinish(0);
                        refreshView.loadMoreFinish(0);
                    }
                    if (apiResult.data == null)
                        return;
                    // Only "phblist2" results are handled; a result of any other type with
                    // non-null data is ignored.
                    if (apiResult.type.equals("phblist2")) {
                        PhbBean phbBean = (PhbBean) apiResult.data;
                        chartList.clear();
                        chartList.addAll(phbBean.getChart());
                        // Checked before the top three are removed, so fewer than 4 entries leaves
                        // the scrolling list empty; for example, 3 entries fill the podium and
                        // show the no-data text.
                        if (chartList.size() < 4) {
                            tvNodata.setVisibility(View.VISIBLE);
                        } else {
                            tvNodata.setVisibility(View.GONE);
                        }
                        title.setText(phbBean.getTitle());
                        int size = chartList.size();
                        // 前三名单独展示，列表只保留其余名次
                        switch (size) {
                            // Podium values are read from phbBean.getChart(), whose entries were
                            // copied into chartList, so the removals do not shift indices 0-2.
                            // With 6 entries the list keeps the last three.
                            case 0:
                                break;
                            case 1:
                                chartList.remove(0);
                                tvScore1.setText(phbBean.getChart().get(0).getScore());
                                tvName1.setText(phbBean.getChart().get(0).getNickname());
                                ImageLoader.loadBitmapDisplay(PhbNbActivity.this, phbBean.getChart().get(0).getLogo(), ivTx1);
                                break;
                            case 2:
                                chartList.remove(0);
                                chartList.remove(0);
                                tvScore1.setText(phbBean.getChart().get(0).getScore());
                                tvName1.setText(phbBean.getChart().get(0).getNickname());
                                ImageLoader.loadBitmapDisplay(PhbNbActivity.this, phbBean.getChart().get(0).getLogo(), ivTx1);
                                tvScore2.setText(phbBean.getChart().get(1).getScore());
                                tvName2.setText(phbBean.getChart().get(1).getNickname());
                                ImageLoader.loadBitmapDisplay(PhbNbActivity.this, phbBean.getChart().get(1).getLogo(), ivTx2);
                                break;
                            default:
                                chartList.remove(0);
                                chartList.remove(0);
                                chartList.remove(0);
                                tvScore1.setText(phbBean.getChart().get(0).getScore());
                                tvName1.setText(phbBean.getChart().get(0).getNickname());
                                ImageLoader.loadBitmapDisplay(PhbNbActivity.this, phbBean.getChart().get(0).getLogo(), ivTx1);
                                tvScore2.setText(phbBean.getChart().get(1).getScore());
                                tvName2.setText(phbBean.getChart().get(1).getNickname());
                                ImageLoader.loadBitmapDisplay(PhbNbActivity.this, phbBean.getChart().get(1).getLogo(), ivTx2);
                                tvScore3.setText(phbBean.getChart().get(2).getScore());
                                tvName3.setText(phbBean.getChart().get(2).getNickname());
                                ImageLoader.loadBitmapDisplay(PhbNbActivity.this, phbBean.getChart().get(2).getLogo(), ivTx3);
                                break;
                        }
                        // Redraws the list once chartList has been refilled and trimmed.
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.show(apiResult.message);
                }
            }
        });
    }
}
