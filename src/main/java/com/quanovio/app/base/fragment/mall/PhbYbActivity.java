/*
 * Shows a ranking screen. It asks a ShopViewModel for a chart, puts the first three entries into
 * fixed podium views, and shows the rest in a RecyclerView list. initView attaches an adapter
 * built on chartList and sets up the pull-to-refresh container. initData starts the fetch and
 * observes results; each successful result with the expected tag refills chartList, removes up to
 * three leading entries for the podium, and notifies the adapter. Two tab views switch their
 * highlight through onClick and resetTabs.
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
import com.quanovio.app.my.view.CircularImage;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableRecyclerView;

import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.mall.core.module.net.ApiResult;
import app.common.compat.StatusBarUtils;
import app.mall.adapter.RankAdapter;
import lib.shop.app.common.toast.ToastUtils;
import app.util.ImageLoader;
import app.viewmodel.shop.ShopViewModel;

import java.util.ArrayList;
import java.util.List;

public class PhbYbActivity extends BaseActivity<ShopViewModel> {

    @BindView(4149)
    public TextView tvNb;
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
    @BindView(4015)
    public TextView title;
    @BindView(3782)
    public PullToRefreshLayout refreshView;
    @BindView(2839)
    public PullableRecyclerView body;
    @BindView(3333)
    public ImageView ivBack;
    /**
     * Created in initView from chartList; it must be told about changes through
     * notifyDataSetChanged because chartList is edited in place.
     */
    public RankAdapter adapter;
    /**
     * After a result is applied, this list holds only the entries below the podium.
     */
    public List<PhbBean.ChartBean> chartList = new ArrayList<>();


    /**
     * Handles the back button and the two tab views. Clicks on the other listed views reach this
     * method but match no branch and do nothing.
     */
    @OnClick({3333, 4142, 3401, 4186, 4149})
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes.iv_back) {
            finish();
        } else if (id == IdRes.tv_yb) {
            // Both tabs are reset first so that only one stays highlighted. The chosen tab then
            // gets an opaque ARGB highlight color and its own background.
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
     * Puts both tabs in their unselected look, with unselected backgrounds and gray text. onClick
     * relies on this before it highlights one tab.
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


    @BindView(4186)
    public TextView tvYb;
    @BindView(4142)
    public TextView tvList;
    @BindView(4151)
    public TextView tvNodata;
    @BindView(4161)
    public TextView tvScore;
    @BindView(4154)
    public TextView tvPh;
    @BindView(3354)
    public CircularImage iv_tx;

    /**
     * Page number sent with the fetch; nothing in this class changes it from 1.
     */
    public int page = 1;

    @Override
    public void initView(View view) {
        super.initView(view);
        refreshView.init(); //初始化下拉刷新控件
        //状态栏沉浸
        StatusBarUtils.setTransparentStatusBar(this);
        // chartList is never replaced, only cleared and refilled, so the adapter built from it
        // here stays tied to the list that initData edits.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        adapter = new RankAdapter(chartList);
        body.setAdapter(adapter);
        body.setLayoutManager(manager);

        //设置刷新监听
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }


            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }

        });
    }

    @Override
    public void initData() {
        super.initData();
        // The type extra defaults to 1 when absent and is sent as a string, so an extra of 2
        // becomes "2".
        getViewModel().fetchWithCallback(page, getIntent().getIntExtra("type", 1) + "");
        // The observer is tied to this activity's lifecycle. Results are told apart by tag below,
        // so only one tagged phblist2 changes this screen.
        getViewModel().getResults().observe(this, new Observer<ApiResult>() {

            @Override
            public void onChanged(ApiResult apiResult) {
                // Code 1 counts as success; any other code shows the result's message as a toast
                // and changes nothing else.
                if (apiResult.code == 1) {
                    // The refresh and load indicators are stopped before the null-data check, so a
                    // successful response with no data still ends them.
                    if (refreshView != null) {
                        refreshView.finishRefresh(0); //刷新完成
                        refreshView.finishLoadMore(0); //加载完成
                    }
                    if (apiResult.data == null) {
                        return;
                    }
                    if (apiResult.tag.equals("phblist2")) {
                        PhbBean bean = (PhbBean) apiResult.data;
                        chartList.clear();
                        // The list is refilled rather than replaced, so the adapter's list is the
                        // one being changed.
                        chartList.addAll(bean.getChart());

                        // This check runs before the podium entries are removed. With fewer than
                        // four entries nothing is left for the list: 3 entries fill the podium and
                        // leave the list empty, so the no-data text shows, while 5 entries leave 2
                        // rows and hide it.
                        if (chartList.size() < 4) {
                            tvNodata.setVisibility(View.VISIBLE);
                        } else {
                            tvNodata.setVisibility(View.GONE);
                        }

                        title.setText(bean.getTitle());

                        // The first three entries go to the podium views, the rest stay in the list
                        switch (chartList.size()) {
                            // The default branch covers three or more entries, since only 0, 1 and
                            // 2 have their own cases. Podium text and images are read from
                            // bean.getChart(), while entries are removed from chartList, its own
                            // ArrayList filled by addAll.
                            default:
                                tvScore1.setText(bean.getChart().get(0).getScore());
                                tvName1.setText(bean.getChart().get(0).getNickname());
                                ImageLoader.loadBitmapDisplay(PhbYbActivity.this, bean.getChart().get(0).getLogo(), ivTx1);
                                tvScore2.setText(bean.getChart().get(1).getScore());
                                tvName2.setText(bean.getChart().get(1).getNickname());
                                ImageLoader.loadBitmapDisplay(PhbYbActivity.this, bean.getChart().get(1).getLogo(), ivTx2);
                                tvScore3.setText(bean.getChart().get(2).getScore());
                                tvName3.setText(bean.getChart().get(2).getNickname());
                                ImageLoader.loadBitmapDisplay(PhbYbActivity.this, bean.getChart().get(2).getLogo(), ivTx3);
                                // Removing index 0 three times drops the first three entries, so 7
                                // entries leave ranks 4 to 7 for the list.
                                chartList.remove(0);
                                chartList.remove(0);
                                chartList.remove(0);
                                break;
                            // With exactly two entries only the first two podium slots are filled.
                            // The third slot's views are not touched here.
                            case 2:
                                tvScore1.setText(bean.getChart().get(0).getScore());
                                tvName1.setText(bean.getChart().get(0).getNickname());
                                ImageLoader.loadBitmapDisplay(PhbYbActivity.this, bean.getChart().get(0).getLogo(), ivTx1);
                                tvScore2.setText(bean.getChart().get(1).getScore());
                                tvName2.setText(bean.getChart().get(1).getNickname());
                                ImageLoader.loadBitmapDisplay(PhbYbActivity.this, bean.getChart().get(1).getLogo(), ivTx2);
                                chartList.remove(0);
                                chartList.remove(0);
                                break;

                            case 1:
                                tvScore1.setText(bean.getChart().get(0).getScore());
                                tvName1.setText(bean.getChart().get(0).getNickname());
                                ImageLoader.loadBitmapDisplay(PhbYbActivity.this, bean.getChart().get(0).getLogo(), ivTx1);
                                chartList.remove(0);
                                break;

                            // An empty chart leaves the podium views as they were and the list
                            // empty.
                            case 0:
                                break;

                        }
                        // Runs for every chart size, so the list redraws with whatever entries
                        // remain after the podium entries were removed.
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    ToastUtils.show(apiResult.message);
                }
            }
        });

    }
}
