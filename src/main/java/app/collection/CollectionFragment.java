/*
 * Shows a paged, pull-to-refresh list of collection entries fetched through the view model, and
 * lets a long press remove an entry. Each page request goes through loadNextPage, which advances
 * page and sets canLoadPage to false until the collection2Result observer reports back. That
 * observer clears the list on page 1 or appends to it otherwise, then switches between the list
 * container and the empty view. A removal saves the pressed position, and the actionResult
 * observer deletes that row once the view model returns a non-null result. setupViews uses the
 * views found by bindViews, so they must be bound first.
 */
package app.collection;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quanovio.app.my.beans.Collection2Bean_data;
import com.quanovio.app.my.beans.Collection2Bean_list;
import com.quanovio.app.my.view.NoDataView;
import com.quanovio.app.offlineshop.business.BusinessActivity;
import com.quanovio.app.ui.view.PullToRefreshLayout;

import androidx.lifecycle.Observer;

import app.core.RxEventBus;
import app.res.IdRes;
import app.res.LayoutRes;
import lib.shop.app.ui.base.BaseFragment;
import app.collection2.CollectionViewModel;
import app.common.ui.IntBox;
import app.common.ui.pager.BaseFragmentPagerAdapter;
import app.callback3.ItemActionListener;
import app.ui.adapter.CollectionAdapter2;
import app.ui.dialog.IconToast;

import java.util.ArrayList;
import java.util.List;

public class CollectionFragment extends BaseFragment<CollectionViewModel> implements BaseFragmentPagerAdapter.CollectionView {

    private PullToRefreshLayout refreshLayout;
    private ListView listView;

    private View contentView;
    private NoDataView emptyView;

    private List<Collection2Bean_data> dataList = new ArrayList<>();
    private CollectionAdapter2 adapter;

    /**
     * Row index of the last long-pressed item. The removal observer deletes this index, so it must
     * still point at the same row when the result arrives.
     */
    private int selectedPosition;

    // Current page; no further page is requested until the pending one has arrived
    private int page = 0;
    /**
     * False from the moment a request is sent until the collection2Result observer fires, whether
     * the result is data or null.
     */
    private boolean canLoadPage = true;

    /**
     * Advances page and asks the view model for it, passing the page number as a string. It does
     * nothing while a request is pending, so repeated pull-ups send only one request. For example,
     * with page 2 and canLoadPage true, page becomes 3 and "3" is requested.
     */
    private void loadNextPage() {
        if (canLoadPage) {
            page++;
            getViewModel().loadCollection2(page + "", "1");
            canLoadPage = false;
        }
    }

    public void observeData() {
        getViewModel().observe(getViewModel().collection2Result, new Observer<Collection2Bean_list>() {
            @Override
            public void onChanged(Collection2Bean_list collection2Bean_list) {
                // Any result, including null, ends the pending request so the next refresh or
                // load-more can go out.
                canLoadPage = true;

                if (collection2Bean_list == null) {
                    // A null result counts as a failed load. page steps back so the next
                    // loadNextPage asks for the same page again, and both gestures end with status
                    // 1 instead of 0.
                    --page;
                    refreshLayout.refreshFinish(1);
                    refreshLayout.loadMoreFinish(1);
                    return;
                } else {
                    refreshLayout.refreshFinish(0);
                    refreshLayout.loadMoreFinish(0);
                }



                List<Collection2Bean_data> newList = collection2Bean_list.getData();
                // Page 1 means a fresh load from a resume or a pull-down, so old rows are dropped
                // before the new ones are added. An empty first page shows the empty view.
                if (page == 1) {
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                    if (newList.size() > 0) {
                        setContentVisible(true);
                    } else {
                        setContentVisible(false);
                    }
                } else {
                    refreshLayout.loadMoreFinish(0);
                }

                // An empty later page adds nothing and leaves the list as shown.
                if (newList.size() > 0) {
                    dataList.addAll(newList);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        getViewModel().observe(getViewModel().actionResult, new Observer<Object>() {
            @Override
            public void onChanged(Object str) {
                // A null action result is ignored; any non-null value counts as a successful
                // removal.
                if (str != null) {

                    IconToast toast = new IconToast(getActivity(), "移除成功！");
                    toast.hideIcon();
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                    RxEventBus.getInstance().post(new IntBox(10));

                    // Removes the row at the position saved on long press, so the list changes
                    // locally without a reload.
                    dataList.remove(selectedPosition);
                    adapter.notifyDataSetChanged();

                    if (dataList.size() > 0) {
                        setContentVisible(true);
                    } else {
                        setContentVisible(false);
                    }
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.collectionfragment2, container, false);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Every resume reloads from the first page unless a request is pending. Setting 0 here
        // makes loadNextPage request page 1.
        if (canLoadPage) {
            page = 0;
            loadNextPage();
        }
    }


    @Override
    public void setupViews() {
        observeData();

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

                // A pull-down reload restarts from page 1, but only when no request is pending.
                // Otherwise the refresh indicator is closed when the pending request's result
                // arrives.
                if (canLoadPage) {
                    page = 0;
                    loadNextPage();
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more needs no check here because loadNextPage tests canLoadPage itself.
                loadNextPage();
            }
        });

        emptyView.setOnNodataViewClickListener(new NoDataView.OnNodataViewClickListener() {
            @Override
            public void onLeftClick() {
                // The empty view's left action opens BusinessActivity; its right action does
                // nothing.
                Intent intent = new Intent(getActivity(), BusinessActivity.class);
                startActivity(intent);
            }

            @Override
            public void onRightClick() {

            }
        });
        // The adapter is given dataList itself, so every later add, clear or remove shows once
        // notifyDataSetChanged is called.
        adapter = new CollectionAdapter2(getActivity(), dataList);
        adapter.setMode(1);
        adapter.setListener(new ItemActionListener() {

            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onItemLongClick(int position) {
                selectedPosition = position;
                // Asks the view model to act on this entry's user id. The row is removed only
                // after actionResult reports back.
                getViewModel().operateCollection(dataList.get(position).getUser_id(), "1");
            }

            @Override
            public void onItemDelete(int position) {

            }
        });
        listView.setAdapter(adapter);
    }


    @Override
    public void bindViews(View contentView) {
        refreshLayout = contentView.findViewById(IdRes.refresh_view);
        listView = contentView.findViewById(IdRes.list_view);
        // This container and the empty view below are shown in turn by setContentVisible.
        this.contentView = contentView.findViewById(IdRes.yes);
        emptyView = contentView.findViewById(IdRes.no);
    }

    /**
     * Makes exactly one of the list container and the empty view visible, and hides the other.
     */
    private void setContentVisible(boolean isVisible) {
        if (isVisible) {
            contentView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }


}
