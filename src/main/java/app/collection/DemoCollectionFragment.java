/*
 * Shows a ListView of placeholder strings under pull-to-refresh without any data source. Load-more
 * appends two more items after a two-second delay, and refresh only closes its indicator after the
 * same delay. onCreateView binds the views and sets up the list.
 */
package app.collection;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.zalralia.app.R;

import app.ui.adapter.VoucherAdapter;

import java.util.ArrayList;
import java.util.List;

public class DemoCollectionFragment extends Fragment {

    private PullToRefreshLayout refreshLayout;
    private ListView listView;

    private List<String> items = new ArrayList<>();

    private VoucherAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView =  inflater.inflate(R.layout.collectionfragment2, container, false);
        bindViews(contentView);

        setupList();
        return contentView;
    }

    /**
     * Appends "0" and "1" on every call, so items repeats the same two strings rather than
     * counting on.
     */
    private void populateItems() {
        for (int i = 0; i < 2; i++) {
            items.add(i+"");
        }
    }

    private void setupList() {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // A Handler delays the update by 2000 ms on the thread that created it; the items
                // grow, the adapter is notified, and load-more ends with status 0.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        populateItems();
                        adapter.notifyDataSetChanged();
                        pullToRefreshLayout.loadMoreFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 2000);
            }

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {

                // Refresh adds no data and only ends the refresh gesture after the delay.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 2000);
            }
        });

        // The list starts with two items before the adapter is attached.
        populateItems();

        adapter = new VoucherAdapter(getActivity(), items);
        listView.setAdapter(adapter);
    }

    private void bindViews(View contentView) {
        refreshLayout = contentView.findViewById(R.id.refresh_view);
        listView = contentView.findViewById(R.id.list_view);
    }
}
