/*
 * Shows a product's reviews in a pull-to-refresh list with filter tabs. The tabs are built from
 * the review summary held by the host CommodityDetails activity, and each carries a type value.
 * Choosing a tab or pulling to refresh resets to page 1, loading more increments page, and
 * loadComments then asks MallViewModel for that type and page. Results arrive through
 * evaluationsLiveData into showCommands, which fills the commands list that the adapter shares.
 */
package app.mall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.quanovio.app.base.model.http.bean.PageData;
import com.quanovio.app.mall.CommodityDetails;
import com.quanovio.app.mall.bean.CommandTitleBean;
import com.quanovio.app.mall.bean.ProductCommandBean;
import com.quanovio.app.mall.bean.ProductDetailBean;
import com.quanovio.app.mall.fragment.EvaluateAdapter;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.TitleBarView;

import androidx.lifecycle.Observer;

import lib.shop.app.ui.base.BaseFragment;
import app.common.compat.StatusBarUtils;
import app.mall.shop.IndexListener;
import app.shop.api.MallViewModel;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ProductEvaluateFragment extends BaseFragment<MallViewModel> {

    public String productId;
    public EvaluateAdapter adapter;
    /**
     * The same list is handed to the adapter, so clearing or adding here changes what it shows
     * after notifyDataSetChanged.
     */
    public List<ProductCommandBean> commands = new ArrayList<>();
    /**
     * Starts as "all", matching the first tab's value, and is the type sent with every request.
     */
    public String filterType = "all";
    public List<CommandTitleBean> titles = new ArrayList<>();
    public TitleBarView titleBar;
    public PullToRefreshLayout refreshLayout;
    public ListView listView;
    public View emptyView;
    /**
     * Read by showCommands when a page arrives, so it must still hold the number of the page that
     * was requested.
     */
    public int page = 1;
    public TabLayout tabLayout;
    /**
     * Must be set through setIndexListener before the title bar's right button is clicked.
     */
    public IndexListener presenter;

    public void setIndexListener(IndexListener presenter) {

        this.presenter = presenter;
    }

    /**
     * productId travels in the arguments so initViews can read it even after the fragment is
     * recreated.
     */
    public static ProductEvaluateFragment newInstance(String productId) {

        Bundle b = new Bundle();
        ProductEvaluateFragment fragment = new ProductEvaluateFragment();
        b.putString("productId", productId);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return LayoutRes.commoditydetails_three;
    }

    @Override
    public void initViews(View view) {

        super.initViews(view);
        productId = getArguments().getString("productId");
        StatusBarUtils.addStatusBarPlaceholder(getActivity(), (ViewGroup) view, -1);
        titleBar = view.findViewById(IdRes.title_bar);
        refreshLayout = view.findViewById(IdRes.refresh_view);
        tabLayout = (TabLayout) view.findViewById(IdRes.main_tab);
        listView = view.findViewById(IdRes.content_view);
        emptyView = view.findViewById(IdRes.nodata);
        // The host activity must be a CommodityDetails. With no summary, no tabs are added and
        // only the "all" filter is ever loaded.
        ProductDetailBean.productEvaSumBean bean = ((CommodityDetails) getActivity()).getEvaluationSummary();
        if (null != bean) {
            // Each label is padded with four spaces on either side and shows its count in
            // parentheses, e.g. a sum of 12 gives the "all" label followed by "(12)".
            titles.add(new CommandTitleBean("    " + getString(StringRes.wallet_history_all) + "(" + bean.getSum() + ")    ", "all"));
            titles.add(new CommandTitleBean("    " + getString(StringRes.shaitu) + "(" + bean.getImg() + ")    ", "img"));
            titles.add(new CommandTitleBean("    " + getString(StringRes.haoping) + "(" + bean.getGood() + ")    ", "good"));
            titles.add(new CommandTitleBean("    " + getString(StringRes.zhongping) + "(" + bean.getNormal() + ")    ", "normal"));
            titles.add(new CommandTitleBean("    " + getString(StringRes.chaping) + "(" + bean.getBad() + ")    ", "bad"));
        }
        for (int k = 0; k < titles.size(); k++) {
            TabLayout.Tab tab1 = tabLayout.newTab();
            tab1.setText(titles.get(k).getName());
            tabLayout.addTab(tab1);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Tabs are added in titles order, so the tab position indexes titles directly.
                int k = tab.getPosition();
                LogUtil.logInfo("log", k + "");
                filterType = titles.get(k).getValue();
                resetAndLoad(filterType);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {

            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {

                presenter.notifyIndex(2);
            }
        });
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onLoadMore(PullToRefreshLayout refreshLayout) {

                // page goes up before the request, so the response is appended instead of
                // replacing the list.
                page++;
                loadComments(filterType);
            }

            @Override
            public void onRefresh(PullToRefreshLayout refreshLayout) {

                resetAndLoad(filterType);
            }
        });
        // Page 1 replaces the list and later pages are added to it (see showCommands).
        getViewModel().observe(getViewModel().evaluationsLiveData, new Observer<PageData<ProductCommandBean>>() {

            @Override
            public void onChanged(PageData<ProductCommandBean> data) {

                if (null != data) {
                    showCommands(data.getData());
                }
            }
        });
        adapter = new EvaluateAdapter(getActivity());
        adapter.setProducts(commands);
        listView.setAdapter(adapter);
        // The first load uses the "all" filter and page 1.
        resetAndLoad(filterType);
    }

    public final void resetAndLoad(String filterType) {

        // Page 1 makes showCommands clear the list before adding the response.
        this.page = 1;
        loadComments(filterType);
    }

    public final void loadComments(String filterType) {

        // Every value is sent as a string under the keys pid, type and page; TreeMap keeps the
        // keys sorted.
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("pid", productId + "");
        param.put("type", filterType + "");
        param.put("page", page + "");
        viewModel.loadEvaluations(param);
    }

    public void showCommands(List<ProductCommandBean> c) {

        // The no-data view shows only when the whole list is empty, not just the latest page.
        if (page == 1) {
            commands.clear();
        }
        // A null page adds nothing but still updates visibility and ends both indicators.
        if (null != c) {
            commands.addAll(c);
        }
        if (commands.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
        // Both indicators are finished, whichever gesture started the load.
        refreshLayout.finishLoadMore(0);
        refreshLayout.finishRefresh(0);
    }
}
