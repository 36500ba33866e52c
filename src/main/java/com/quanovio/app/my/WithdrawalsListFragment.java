/*
 * Shows a paged list of withdrawal records, filtered by a withdrawal type and wallet type taken
 * from the fragment arguments. onCreateView binds the views, initData reads the arguments, and
 * setupListeners wires pull-to-refresh and load-more, starts the first load and attaches an
 * adapter with a delete handler. Every load goes through loadList, and the page counter is shared
 * by all of these callbacks. Which PullToRefreshLayout is passed to loadList marks the load as a
 * refresh (clear, then add) or a load-more (append).
 */
package com.quanovio.app.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quanovio.app.my.beans.WithdrawalsInfo;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableListView;
import com.zalralia.app.R;

import app.api2.WalletApi;
import lib.shop.app.common.toast.ToastUtils;
import app.ui.adapter.WithdrawalHistoryAdapter;
import app.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalsListFragment extends Fragment {

    @BindView(R.id.title)
    public TextView title;
    public int withdrawType; // 提现操作类型
    public WithdrawalHistoryAdapter adapter;
    public WalletApi walletService = WalletApi.getInstance();
    public String walletType = "";  // 钱包类型
    /**
     * One-based page number of the last request; on success it is replaced by the server's
     * current_page.
     */
    public int page = 1;
    /**
     * The adapter is built on this same list, so clearing or adding to it shows up after
     * notifyDataSetChanged.
     */
    public List<WithdrawalsInfo.History> histories = new ArrayList<>();
    @BindView(R.id.list_view)
    public PullableListView listview;
    @BindView(R.id.refresh_view)
    public PullToRefreshLayout ptrl;
    public Unbinder unbinder;
    public LoadingDialog loadingDialog;
    public View dataView;
    public View emptyView;

    /**
     * The keys "type" and "wallet_type" are the ones initData reads back.
     */
    public static WithdrawalsListFragment newInstance(int applyListType, String walletType) {
        Bundle args = new Bundle();
        args.putInt("type", applyListType);
        args.putString("wallet_type", walletType);
        WithdrawalsListFragment fragment = new WithdrawalsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdrawalslist, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Both views must be found before initData, which sets a click listener on emptyView.
        dataView = view.findViewById(R.id.data);
        emptyView = view.findViewById(R.id.nodata);
        initData();
        setupListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife fields, so a network callback arriving after this point finds
        // ptrl null; the delete callback then stops there.
        unbinder.unbind();
    }

    public void setupListeners() {
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                loadList(pullToRefreshLayout, null);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Page is advanced before the request; an empty load-more leaves it advanced, a
                // failed one steps it back.
                page++;
                loadList(null, pullToRefreshLayout);
            }
        });
        loadList(null, null);

        adapter = new WithdrawalHistoryAdapter(getActivity(), histories);
        // Deleting shows the loading dialog, sends the record id, and on success reloads from page
        // 1 as a refresh.
        adapter.setListener(withdrawalsRecord -> {
            final String id = withdrawalsRecord.id;
            loadingDialog.show();
            WalletApi.getInstance().deleteWithdrawal(id, result -> {
                loadingDialog.dismiss();
                if (result == null || !result.isSuccess()) {
                    ToastUtils.showToast(result.getInfo());
                } else if (ptrl != null) {
                    page = 1;
                    ptrl.stopRefresh();
                    // Reloaded through ptrl, so histories is cleared before page 1 is added.
                    loadList(ptrl, null);
                    ToastUtils.showToast(getString(R.string.app_string_458));
                }
            });
        });
        listview.setAdapter(adapter);
    }

    /**
     * prtl non-null means a refresh and ptlm non-null means a load-more; the first load passes
     * both as null. A null result does nothing, not even finishing the refresh or load-more
     * animation.
     */
    public final void loadList(final PullToRefreshLayout prtl, final PullToRefreshLayout ptlm) {
        walletService.getWithdrawalsRecord(withdrawType, walletType, String.valueOf(page), result -> {
            if (result != null) {
                if (result.isSuccess()) {
                    if (prtl != null) {
                        histories.clear();
                    }
                    WithdrawalsInfo.Record data = result.getData();
                    // True when data, its list, or the page items are null, or the page is empty;
                    // a load-more with an empty page gets the toast only when data itself was
                    // present.
                    if (data == null || data.list == null || data.list.getData() == null
                            || (data != null
                            && data.list != null
                            && (data.list.getData() == null
                            || data.list.getData().size() == 0))) {
                        if (ptlm != null && data != null)
                            ToastUtils.showToast(getString(R.string.wallet_change_result));
                    } else {
                        // Example: a load-more sent with page 3 that returns current_page 3 keeps
                        // page at 3.
                        page = data.list.getCurrent_page();
                        histories.addAll(data.list.getData());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(result.getInfo());
                    if (ptlm != null) page--;
                }
                if (prtl != null) {
                    prtl.refreshFinish(0);
                }
                // A load-more always keeps the data view shown; other loads show the empty view
                // only when histories is empty.
                boolean noData = true;
                if (ptlm != null) {
                    ptlm.loadMoreFinish(0);
                    noData = false;
                }
                if (noData && histories.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    dataView.setVisibility(View.GONE);
                } else {
                    dataView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    public void initData() {
        loadingDialog = new LoadingDialog(getActivity(), getString(R.string.hold_on));
        // getArguments() is null unless the fragment was created through newInstance or given
        // arguments some other way.
        withdrawType = getArguments().getInt("type", 0);
        walletType = getArguments().getString("wallet_type");
        // Tapping the empty view reloads page 1 as a refresh, so the list is cleared first.
        emptyView.setOnClickListener(v -> {
            page = 1;
            loadList(ptrl, null);
        });
    }
}
