/*
 * Shows a ranking with a month/year tab pair. It requests a ranking from the ShopViewModel, then
 * splits the returned chart into a three-place podium and a scrolling list of the remaining
 * entries; it can also open a rules page or a separate list screen. initView wires the
 * RecyclerView to chartList through RankAdapter, so chartList must be refilled in place and
 * followed by notifyDataSetChanged. Tab clicks and the rules button send requests, and their
 * replies are handled in the single results observer in initData, which tells ranking data from
 * rule data by apiResult.type. rankType is shared state: it selects the ranking requested, the
 * type passed to the list screen and which rule URL opens.
 */
package com.quanovio.app.base.fragment.mall;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanovio.app.base.fragment.mall.adapter.bean.PhbBean;
import com.quanovio.app.base.fragment.mall.viewmodel.Img2Activity;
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
 * 排行榜页面，可切换月榜与年榜
 */
public class PhbActivity extends BaseActivity<ShopViewModel> {
    @BindView(3333)
    public ImageView ivBack;
    @BindView(4186)
    public TextView tvYb;
    @BindView(4149)
    public TextView tvNb;
    @BindView(4142)
    public TextView tvList;
    @BindView(3355)
    public CircularImage ivTx1;
    @BindView(4146)
    public TextView tvName1;
    @BindView(4162)
    public TextView tvScore1;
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
    @BindView(3401)
    public LinearLayout linGz;
    @BindView(4151)
    public TextView tvNodata;
    @BindView(4161)
    public TextView tvScore;
    @BindView(4154)
    public TextView tvPh;
    @BindView(3354)
    public CircularImage iv_tx;
    @BindView(2839)
    public PullableRecyclerView body;
    @BindView(3782)
    public PullToRefreshLayout refreshView;

    /**
     * Backing list of RankAdapter. The same instance is kept for the activity's life and is only
     * cleared and refilled, because the adapter was built on this reference. Once a ranking
     * arrives it holds only the entries below the top three.
     */
    public List<PhbBean.ChartBean> chartList = new ArrayList<>();

    /**
     * Page number sent with each ranking request; it starts at 1 and no code in this class changes
     * it.
     */
    public int page = 1;
    /**
     * 1 selects the monthly ranking and 2 the yearly one, matching the highlighted tab; the rule
     * branch opens the month rule only for 1 and the year rule otherwise.
     */
    public int rankType = 1;
    public RankAdapter adapter;

    @Override
    public void initView(View view) {
        super.initView(view);
        refreshView.init();
        StatusBarUtils.apply(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The adapter keeps the chartList reference, so later updates go through that list plus
        // notifyDataSetChanged rather than a new adapter.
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


    /**
     * Receives clicks on the five clickable views and dispatches by comparing the view id with
     * IdRes constants, so each id handled here must be one the binding attaches a listener to.
     */
    @OnClick({3333, 4142, 3401, 4186, 4149})
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes.iv_back) {
            finish();
        } else if (id == IdRes.tv_list) {
            // Opens the list screen, passing the current rankType as the int extra "type".
            Intent intent = new Intent(this, PhbYbActivity.class);
            intent.putExtra("type", rankType);
            startActivity(intent);
        } else if (id == IdRes.lin_gz) {
            // Requests the rule for the current ranking type as a string; the reply is handled as
            // a "phbgz" result in the observer below.
            getViewModel().fetchByKey(rankType + "");
        } else if (id == IdRes.tv_yb) {
            // resetTabs runs first so both tabs return to the unselected style and the podium is
            // blanked; only then is the tapped tab highlighted. Reversing the order would wipe the
            // highlight.
            resetTabs();
            tvYb.setTextColor(0xFFF62B1C);
            tvYb.setBackgroundResource(DrawableRes.phb_lt_bg);
            // rankType is set before the request so the request, later rule lookups and list
            // launches all use the month ranking.
            rankType = 1;
            getViewModel().fetchWithListener(page, rankType + "");
        } else if (id == IdRes.tv_nb) {
            resetTabs();
            tvNb.setTextColor(0xFFF62B1C);
            tvNb.setBackgroundResource(DrawableRes.phb_rt_bg);
            rankType = 2;
            getViewModel().fetchWithListener(page, rankType + "");
        }
    }

    public final void resetTabs() {
        tvYb.setBackgroundResource(DrawableRes.phb_lf_bg);
        tvNb.setBackgroundResource(DrawableRes.phb_rf_bg);
        tvYb.setTextColor(0xFF666666);
        tvNb.setTextColor(0xFF666666);
        tvScore1.setText("");
        tvName1.setText("");
        tvScore2.setText("");
        tvName2.setText("");
        tvScore3.setText("");
        tvName3.setText("");
        ivTx1.setImageResource(DrawableRes.icon_phbtx);
        ivTx2.setImageResource(DrawableRes.icon_phbtx);
        ivTx3.setImageResource(DrawableRes.icon_phbtx);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutRes.activity_phb;
    }

    /**
     * Issues the first ranking request with page 1 and rankType 1, then subscribes to the view
     * model results for the activity's lifecycle. This one observer handles the initial load, tab
     * switches and rule requests.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void initData() {
        super.initData();
        getViewModel().fetchWithListener(page, rankType + "");
        getViewModel().getResults().observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult apiResult) {
                // Code 1 is treated as success; any other code only shows the server message as a
                // toast.
                if (apiResult.code == 1) {
                    // refreshView is null-checked because PhbActivity_ViewBinding.unbind sets it
                    // to null. The pull indicators are stopped before the data check, so they also
                    // stop for an empty payload.
                    if (refreshView != null) {
                        refreshView.refreshFinish(0);
                        refreshView.loadMoreFinish(0);
                    }
                    if (apiResult.data == null)
                        return;
                    if (apiResult.type.equals("phblist")) {
                        PhbBean phbBean = (PhbBean) apiResult.data;
                        // The list is refilled in place, not replaced, so the adapter's reference
                        // stays valid.
                        chartList.clear();
                        chartList.addAll(phbBean.getChart());
                        // The test runs on the full chart before the top three are removed. Fewer
                        // than 4 entries means the scrolling list ends up empty: 3 entries fill
                        // the podium, leave 0 rows and show the no-data text, while 4 leave 1 row
                        // and hide it.
                        if (chartList.size() < 4) {
                            tvNodata.setVisibility(View.VISIBLE);
                        } else {
                            tvNodata.setVisibility(View.GONE);
                        }
                        tvScore.setText(phbBean.getScore());
                        tvPh.setText(phbBean.getSort());
                        ImageLoader.loadBitmapDisplay(PhbActivity.this, ((PhbBean) apiResult.data).getLogo(), iv_tx);
                        int size = chartList.size();
                        // 前三名单独展示，列表只保留其余名次
                        switch (size) {
                            // Podium values are read from phbBean.getChart(), whose entries were
                            // copied into chartList, so removing from chartList does not shift
                            // indices 0-2. With 5 entries the default branch drops three, the
                            // podium shows entries 0-2 and the list keeps the other two.
                            case 0:
                                break;
                            // With one entry only the first podium slot is filled; the other slots
                            // keep their previous contents.
                            case 1:
                                chartList.remove(0);
                                tvScore1.setText(phbBean.getChart().get(0).getScore());
                                tvName1.setText(phbBean.getChart().get(0).getNickname());
                                ImageLoader.loadBitmapDisplay(PhbActivity.this, phbBean.getChart().get(0).getLogo(), ivTx1);
                                break;
                            case 2:
                                chartList.remove(0);
                                chartList.remove(0);
                                tvScore1.setText(phbBean.getChart().get(0).getScore());
                                tvName1.setText(phbBean.getChart().get(0).getNickname());
                                ImageLoader.loadBitmapDisplay(PhbActivity.this, phbBean.getChart().get(0).getLogo(), ivTx1);
                                tvScore2.setText(phbBean.getChart().get(1).getScore());
                                tvName2.setText(phbBean.getChart().get(1).getNickname());
                                ImageLoader.loadBitmapDisplay(PhbActivity.this, phbBean.getChart().get(1).getLogo(), ivTx2);
                                break;
                            // Three or more entries: all three podium slots are filled and the
                            // first three rows are removed from the list.
                            default:
                                chartList.remove(0);
                                chartList.remove(0);
                                chartList.remove(0);
                                tvScore1.setText(phbBean.getChart().get(0).getScore());
                                tvName1.setText(phbBean.getChart().get(0).getNickname());
                                ImageLoader.loadBitmapDisplay(PhbActivity.this, phbBean.getChart().get(0).getLogo(), ivTx1);
                                tvScore2.setText(phbBean.getChart().get(1).getScore());
                                tvName2.setText(phbBean.getChart().get(1).getNickname());
                                ImageLoader.loadBitmapDisplay(PhbActivity.this, phbBean.getChart().get(1).getLogo(), ivTx2);
                                tvScore3.setText(phbBean.getChart().get(2).getScore());
                                tvName3.setText(phbBean.getChart().get(2).getNickname());
                                ImageLoader.loadBitmapDisplay(PhbActivity.this, phbBean.getChart().get(2).getLogo(), ivTx3);
                                break;
                        }
                        // Notifies only after chartList has been refilled and trimmed, so the
                        // adapter draws the final rows.
                        adapter.notifyDataSetChanged();
                    } else if (apiResult.type.equals("phbgz")) {
                        PhbBean phbBean = (PhbBean) apiResult.data;
                        Intent intent = new Intent(PhbActivity.this, Img2Activity.class);
                        // rankType picks the rule: 1 opens the month rule URL with a month title,
                        // and any other value the year rule. Img2Activity receives both as the
                        // "url" and "title" extras.
                        if (rankType == 1) {
                            intent.putExtra("url", phbBean.getMonth_rule());
                            intent.putExtra("title", "月榜规则");
                        } else {
                            intent.putExtra("url", phbBean.getYear_rale());
                            intent.putExtra("title", "年榜规则");
                        }
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(apiResult.message);
                }
            }
        });
    }
}
