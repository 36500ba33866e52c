/*
 * Shows a paged, pull-to-refresh list of collected shops and removes one on a long press.
 * requestPage raises page, asks CollectionActionViewModel for that page and clears needLoad until
 * the observer on the shared result LiveData answers. Successful list responses rebuild items on
 * page 1 or append to them on later pages. del_collect responses drop the row stored in
 * selectedIndex. Refresh, load-more and onResume all go through requestPage, and setListeners
 * relies on bindViews having bound the views first.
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

import app.callback3.ItemActionListener;
import app.collection2.CollectionActionViewModel;
import app.common.ui.IntBox;
import app.core.RxEventBus;
import app.ui.adapter.CollectionAdapter2;
import app.ui.dialog.IconToast;

import com.quanovio.app.mall.ShopList;
import com.quanovio.app.my.beans.Collection2Bean_data;
import com.quanovio.app.my.beans.Collection2Bean_list;
import com.quanovio.app.my.view.NoDataView;
import com.quanovio.app.ui.view.PullToRefreshLayout;

import com.zalralia.app.R;
import app.mall.core.module.net.ApiResult;
import lib.shop.app.common.toast.ToastUtils;
import lib.shop.app.ui.base.BaseFragment;
import app.common.ui.pager.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollectionFragment2 extends BaseFragment<CollectionActionViewModel> implements BaseFragmentPagerAdapter.CollectionView {

    public PullToRefreshLayout refreshLayout;
    public ListView listView;
    public View emptyView;
    public NoDataView noDataView;

    /**
     * Rows shown by the list; changed only inside the observer, each change followed by
     * notifyDataSetChanged.
     */
    public List<Collection2Bean_data> items = new ArrayList<>();
    /**
     * Last page requested; 0 before the first request or after a reset, so requestPage then asks
     * for page 1.
     */
    public int page = 0;
    /**
     * Position of the long-pressed row, read when the del_collect response arrives.
     */
    public int selectedIndex;
    /**
     * True while no list request is pending; cleared by requestPage and restored by the observer.
     */
    public boolean needLoad = true;
    public CollectionAdapter2 adapter;

    @Override
    public void setListeners() {
        observeCollection();

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Resetting to 0 makes requestPage fetch page 1 again instead of the next page.
                // Ignored while another request is pending.
                if (needLoad) {
                    page = 0;
                    requestPage();
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Goes through requestPage, which returns at once while a request is pending.
                requestPage();
            }
        });

        noDataView.setOnNodataViewClickListener(new NoDataView.OnNodataViewClickListener() {
            @Override
            public void onLeftClick() {
                Intent intent2 = new Intent(getActivity(), ShopList.class);
                startActivity(intent2);
            }

            @Override
            public void onRightClick() {
            }
        });

        // The listener is attached before the adapter is set on the list, so taps and long presses
        // are handled from the first layout on.
        adapter = new CollectionAdapter2(getActivity(), items);
        adapter.setListener(new ItemActionListener() {

            @Override
            public void onItemLongClick(int index) {
                selectedIndex = index;
                // The id is read from items at the long-pressed index and sent as user_id; the
                // index is kept for removing the row later.
                getViewModel().deleteCollect(items.get(index).getUser_id(), "1");
            }

            @Override
            public void onItemDelete(int index) {
            }

            @Override
            public void onItemClick(int index) {
            }
        });
        listView.setAdapter(adapter);
    }

    /**
     * Only one request can be in flight; needLoad is restored when a response arrives.
     */
    public final void requestPage() {
        if (!needLoad) return;
        // Raised before the request, e.g. from 0 to 1 after a refresh; the null-data branch steps
        // it back.
        page++;
        getViewModel().getCollectList("" + page, "1");
        needLoad = false;
    }

    public void observeCollection() {
        getViewModel().getResultLiveData().observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult result) {
                if (result.code != 1) {
                    ToastUtils.show(result.message);
                    needLoad = true;
                    refreshLayout.refreshFinish(1);
                    refreshLayout.loadMoreFinish(1);
                    return;
                }

                // Steps page back so a retry requests the same page; needLoad is restored
                // here.
                if (result.data == null) {
                    needLoad = true;
                    page--;
                    refreshLayout.refreshFinish(1);
                    refreshLayout.loadMoreFinish(1);
                    return;
                }

                // Both indicators are finished for every success carrying data, before the action
                // check, so a del_collect response also stops a running refresh or load-more.
                refreshLayout.refreshFinish(0);
                refreshLayout.loadMoreFinish(0);
                // needLoad is released here and in the error branches; del_collect responses leave
                // it unchanged.
                if (result.action.equals("collect_list")) {
                    needLoad = true;

                    Collection2Bean_list bean = (Collection2Bean_list) result.data;
                    // A null list inside the bean becomes an empty list, so the size checks below
                    // work on empty replies.
                    List<Collection2Bean_data> data = bean.getData() != null ? bean.getData() : new ArrayList<Collection2Bean_data>();

                    // Page 1 replaces the rows and picks the empty state from this page alone;
                    // later pages only append.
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
                    // Example: a page 3 reply with 5 rows adds them after the rows from pages 1
                    // and 2.
                    if (data.size() > 0) {
                        items.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                } else if (result.action.equals("del_collect")) {
                    // Centred toast without its icon, confirming the removal.
                    IconToast iconToast = new IconToast(getActivity(), "移除成功！");
                    iconToast.hideIcon();
                    iconToast.setGravity(Gravity.CENTER, 0, 0);
                    iconToast.show();

                    // Posts IntBox(10) on the app-wide RxEventBus after each successful removal.
                    RxEventBus.getInstance().post(new IntBox(10));
                    // Removes by position, so selectedIndex must still match the row that was
                    // removed on the server.
                    items.remove(selectedIndex);
                    adapter.notifyDataSetChanged();
                    // The empty state follows the remaining rows, so removing the last one shows
                    // noDataView.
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
    public void bindViews(View root) {
        refreshLayout = (PullToRefreshLayout) root.findViewById(R.id.refresh_view);
        listView = (ListView) root.findViewById(R.id.list_view);
        // emptyView is shown while rows exist and noDataView otherwise; updateEmptyState switches
        // them.
        emptyView = root.findViewById(R.id.yes);
        noDataView = (NoDataView) root.findViewById(R.id.no);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return inflater.inflate(R.layout.collectionfragment2, group, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts from page 1 unless a request is pending.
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
