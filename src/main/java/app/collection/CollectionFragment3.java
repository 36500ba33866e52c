/*
 * Shows a paged, pull-to-refresh list of collected entries backed by CollectionViewModel and
 * removes one on request. requestPage raises page and calls loadCollection1, holding needLoad
 * false until collection1Result emits. The list observer then rebuilds items on page 1 or appends
 * to them on later pages, and a null emission steps page back. A separate observer on actionResult
 * treats each emission as a finished removal of the row at selectedIndex. Refresh, load-more and
 * onResume all go through requestPage.
 */
package app.collection;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.collection2.CollectionViewModel;
import app.common.ui.IntBox;
import app.core.RxEventBus;
import app.ui.adapter.CollectionAdapter;
import app.ui.dialog.IconToast;

import com.quanovio.app.my.beans.Collection1Bean_data;
import com.quanovio.app.my.beans.Collection1Bean_list;
import com.quanovio.app.my.view.NoDataView;
import com.quanovio.app.offlineshop.business.BusinessActivity;
import com.quanovio.app.ui.view.PullToRefreshLayout;

import com.zalralia.app.R;
import lib.shop.app.ui.base.BaseFragment;
import app.common.ui.pager.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollectionFragment3 extends BaseFragment<CollectionViewModel> implements BaseFragmentPagerAdapter.CollectionView {

    public PullToRefreshLayout refreshLayout;
    public ListView listView;
    public View emptyView;
    public NoDataView noDataView;

    /**
     * Rows shown by the list, changed only in the two observers.
     */
    public List<Collection1Bean_data> items = new ArrayList<>();
    public int page = 0;
    public int selectedIndex;
    /**
     * True while no list request is pending; cleared by requestPage and restored on every
     * collection1Result emission.
     */
    public boolean needLoad = true;
    public CollectionAdapter adapter;

    @Override
    public void setListeners() {
        observeCollection();

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                if (needLoad) {
                    page = 0;
                    requestPage();
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                requestPage();
            }
        });

        noDataView.setOnNodataViewClickListener(new NoDataView.OnNodataViewClickListener() {
            @Override
            public void onLeftClick() {
                Intent intent2 = new Intent(getActivity(),
                        BusinessActivity.class);
                startActivity(intent2);
            }

            @Override
            public void onRightClick() {
            }
        });

        adapter = new CollectionAdapter(getActivity(), items);
        // Puts the adapter in mode 1 before it is attached; CollectionFragment1 uses the same
        // adapter without calling setMode.
        adapter.setMode(1);
        listView.setAdapter(adapter);

        adapter.setListener(new CollectionAdapter.CollectionActionListener() {
            @Override
            public void onItemAction(int index, String id) {
                // Stored so the actionResult observer knows which row to drop; the id comes from
                // the adapter.
                selectedIndex = index;
                getViewModel().operateCollection(id, "0");
            }
        });
    }

    public final void requestPage() {
        if (!needLoad) return;
        // Raised before the request, so from page 0 the request is for page 1; a null reply steps
        // it back.
        page++;
        getViewModel().loadCollection1("" + page, "0");
        needLoad = false;
    }

    public void observeCollection() {
        // Each emission on collection1Result answers one loadCollection1 call and is observed
        // through the view model's observe helper.
        getViewModel().observe(getViewModel().collection1Result, new Observer<Collection1Bean_list>() {
            @Override
            public void onChanged(Collection1Bean_list bean) {

                // Released on every emission, null included, so the next refresh or load-more can
                // run.
                needLoad = true;

                // A null bean ends the request without data: e.g. after asking for page 3, page
                // returns to 2 so the next load-more asks for page 3 again.
                if (bean == null) {
                    page--;
                    refreshLayout.refreshFinish(1);
                    refreshLayout.loadMoreFinish(1);
                } else {
                    List<Collection1Bean_data> data = bean.getData();

                    // Page 1 replaces the rows and picks the empty state from this page; later
                    // pages only finish the load-more indicator.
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
                    // Non-empty pages are appended, e.g. 8 rows on page 2 follow the rows of page
                    // 1.
                    if (data.size() > 0) {
                        items.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // Every emission on actionResult is handled as a finished removal; the payload itself is
        // not read.
        getViewModel().observe(getViewModel().actionResult, new Observer<Object>() {
            @Override
            public void onChanged(Object result) {
                IconToast iconToast = new IconToast(getActivity(), "移除成功！");
                iconToast.hideIcon();
                iconToast.setGravity(Gravity.CENTER, 0, 0);
                iconToast.show();

                // Posts IntBox(10) on the app-wide RxEventBus after each removal.
                RxEventBus.getInstance().post(new IntBox(10));
                // Removes by position, so selectedIndex must still point at the row the request
                // was sent for.
                items.remove(selectedIndex);
                adapter.notifyDataSetChanged();
                if (items.size() > 0) {
                    updateEmptyState(true);
                } else {
                    updateEmptyState(false);
                }
            }
        });
    }

    @Override
    public void bindViews(View v) {
        refreshLayout = (PullToRefreshLayout) v.findViewById(R.id.refresh_view);
        listView = (ListView) v.findViewById(R.id.list_view);
        emptyView = v.findViewById(R.id.yes);
        noDataView = (NoDataView) v.findViewById(R.id.no);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Reuses the collectionfragment1 layout, which carries the view ids bindViews looks up.
        return inflater.inflate(R.layout.collectionfragment1, group, false);
    }

    @Override
    public void onResume() {
        super.onResume();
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
