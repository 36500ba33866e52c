/*
 * Shows a paged, pull-to-refresh list of collected entries and lets the user remove one.
 * requestPage raises page, asks CollectionActionViewModel for that page and clears needLoad. A
 * single observer on the view model's result LiveData then branches on result.action: it rebuilds
 * items on page 1, appends on later pages, and for a removal drops the row at selectedIndex.
 * Refresh, load-more and onResume all go through requestPage, so page and needLoad are the state
 * that keeps requests in order. setListeners uses the bound views, so bindViews must have run
 * first.
 */
package app.collection;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import app.collection2.CollectionActionViewModel;
import app.common.ui.IntBox;
import app.core.RxEventBus;
import app.ui.adapter.CollectionAdapter;
import app.ui.dialog.IconToast;

import com.quanovio.app.mall.CommodityList;
import com.quanovio.app.my.beans.Collection1Bean_data;
import com.quanovio.app.my.beans.Collection1Bean_list;
import com.quanovio.app.my.view.NoDataView;
import com.quanovio.app.ui.view.PullToRefreshLayout;

import com.zalralia.app.R;
import app.mall.core.module.net.ApiResult;
import lib.shop.app.common.toast.ToastUtils;
import lib.shop.app.ui.base.BaseFragment;
import app.common.ui.pager.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollectionFragment1 extends BaseFragment<CollectionActionViewModel> implements BaseFragmentPagerAdapter.CollectionView {

    public PullToRefreshLayout refreshLayout;
    public ListView listView;
    public View emptyView;
    public NoDataView noDataView;

    /**
     * Rows shown by the list; changed only inside the observer, and each change is followed by
     * adapter.notifyDataSetChanged.
     */
    public List<Collection1Bean_data> items = new ArrayList<>();
    /**
     * Last page requested; 0 means nothing requested yet, so the next requestPage asks for page 1.
     */
    public int page = 0;
    /**
     * Row picked for removal; the del_collect branch of the observer removes this position once
     * the server answers.
     */
    public int selectedIndex;
    /**
     * True while no list request is pending; requestPage clears it and the observer's list and
     * error branches set it back.
     */
    public boolean needLoad = true;
    public CollectionAdapter adapter;

    @Override
    public void setListeners() {
        observeCollection();

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Resetting to 0 makes requestPage fetch page 1, so the list is reloaded from the
                // start rather than extended. Ignored while another request is pending.
                if (needLoad) {
                    page = 0;
                    requestPage();
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more goes straight to requestPage, which returns at once while a request is
                // pending and otherwise fetches page + 1.
                requestPage();
            }
        });

        noDataView.setOnNodataViewClickListener(new NoDataView.OnNodataViewClickListener() {
            @Override
            public void onLeftClick() {
                Intent intent2 = new Intent(getActivity(), CommodityList.class);
                startActivity(intent2);
            }

            @Override
            public void onRightClick() {
            }
        });

        // Built over items here, after observeCollection was registered, so later responses update
        // this adapter.
        adapter = new CollectionAdapter(getActivity(), items);
        listView.setAdapter(adapter);

        adapter.setListener(new CollectionAdapter.CollectionActionListener() {
            @Override
            public void onItemAction(int index, String merchantId) {
                // Stored before the request so the del_collect response knows which row to drop;
                // merchantId comes from the adapter.
                selectedIndex = index;
                getViewModel().deleteCollect(merchantId, "0");
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int fVI, int vC, int tIC) {
            }
        });
    }

    /**
     * needLoad lets only one request run at a time; it is set back to true when a response
     * arrives.
     */
    public final void requestPage() {
        if (!needLoad) return;
        // Incremented before the call, so from page 0 the request is for page 1; the null-data
        // branch of the observer steps it back.
        page++;
        // The page number is sent as a string, e.g. page 2 becomes "2".
        getViewModel().getCollectListByType("" + page, "0");
        needLoad = false;
    }

    public void observeCollection() {
        // Observed with this fragment as lifecycle owner; list and removal responses arrive on the
        // same LiveData and are told apart by result.action.
        getViewModel().getResultLiveData().observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult result) {
                // On a non-success code needLoad is set back to true and the indicators are
                // finished, so a later requestPage call can try again.
                if (result.code != 1) {
                    needLoad = true;
                    refreshLayout.refreshFinish(1);
                    refreshLayout.loadMoreFinish(1);
                    ToastUtils.show(result.message);
                    return;
                }

                // Undoes the increment from requestPage, so the next attempt asks for the same
                // page again; the needLoad flag is set back to true here.
                if (result.data == null) {
                    needLoad = true;
                    page--;
                    refreshLayout.refreshFinish(1);
                    refreshLayout.loadMoreFinish(1);
                    return;
                }

                // needLoad is released on this branch and the error branches; the del_collect
                // branch leaves it as it is.
                if (result.action.equals("collect_list")) {
                    needLoad = true;

                    Collection1Bean_list bean = (Collection1Bean_list) result.data;
                    // A null list inside the bean is treated as empty, so the size checks below
                    // never see null.
                    List<Collection1Bean_data> data = bean.getData() != null ? bean.getData() : new ArrayList<Collection1Bean_data>();

                    // Page 1 means a reload: old rows are cleared and the empty state is chosen
                    // from this page alone; later pages only finish the load-more indicator.
                    if (page == 1) {
                        refreshLayout.refreshFinish(0);
                        items.clear();
                        if (data.size() > 0) {
                            updateEmptyState(true);
                        } else {
                            updateEmptyState(false);
                        }
                    } else {
                        refreshLayout.loadMoreFinish(0);
                    }
                    // Example: page 2 with 10 rows appends them after the existing rows; an empty
                    // later page leaves items and the adapter unchanged.
                    if (data.size() > 0) {
                        items.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                } else if (result.action.equals("del_collect")) {
                    // Centred toast with its icon hidden, confirming the removal.
                    IconToast iconToast = new IconToast(getActivity(), "移除成功！");
                    iconToast.hideIcon();
                    iconToast.setGravity(Gravity.CENTER, 0, 0);
                    iconToast.show();

                    // Posts IntBox(10) on the app-wide RxEventBus after each successful removal.
                    RxEventBus.getInstance().post(new IntBox(10));
                    // Removes by position, so selectedIndex must still point at the row that was
                    // removed on the server.
                    items.remove(selectedIndex);
                    adapter.notifyDataSetChanged();
                    // The empty state follows the rows left after the removal, e.g. removing the
                    // last row shows noDataView.
                    if (items.size() > 0) {
                        updateEmptyState(true);
                    } else {
                        updateEmptyState(false);
                    }
                }
            }
        });
    }

    @Override
    public void bindViews(View v) {
        refreshLayout = (PullToRefreshLayout) v.findViewById(R.id.refresh_view);
        listView = (ListView) v.findViewById(R.id.list_view);
        // emptyView is shown while there are rows and noDataView when there are none;
        // updateEmptyState switches between them.
        emptyView = v.findViewById(R.id.yes);
        noDataView = (NoDataView) v.findViewById(R.id.no);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return inflater.inflate(R.layout.collectionfragment1, group, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1 unless a request is pending.
        if (needLoad) {
            page = 0;
            requestPage();
        }
    }

    /**
     * true shows emptyView and hides noDataView; false does the reverse.
     */
    public final void updateEmptyState(boolean b) {
        if (b) {
            emptyView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }
}
