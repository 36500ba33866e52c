/*
 * Shows the user's saved addresses in a list, loading them through WalletApi.listAddresses and
 * showing either the list or an empty-state view depending on whether any rows exist. initViews
 * looks up the views and builds the loading dialog, and initData wires the title bar, starts the
 * load and attaches an AddressAdapter that shares the addresses list with the activity. Each load
 * clears and refills that one list in place, so the adapter sees the new rows once it is notified.
 * An IntBox event with value 2 triggers a reload, and the add button opens NewAddress.
 */
package com.quanovio.app.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.api2.WalletApi;
import app.common.ui.IntBox;
import app.ui.adapter.AddressAdapter;
import app.ui.dialog.LoadingDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class Address extends BaseActivity implements View.OnClickListener {
    
    /**
     * This one list instance is handed to the adapter and afterwards only cleared and refilled,
     * never replaced, so the adapter and the visibility checks always read the same rows.
     */
    public List<com.quanovio.app.pojo.Address> addresses = new ArrayList();
    public Intent intent;
    public ListView listView;
    public AddressAdapter adapter;
    public TitleBarView titleBar;
    public LoadingDialog loadingDialog;
    public View noDataView;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_address);
    }
    
    @Override
    public void initData() {
        super.initData();
        // Uses titleBar, listView and noDataView, which are assigned in initViews, so initViews
        // must run before this method.
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            
            @Override
            public void onRightClick() {
                
            }
            
            @Override
            public void onBackClick() {
                finish();
            }
        });
        loadAddresses();
        
        adapter = new AddressAdapter(this, addresses);
        adapter.setDeleteListener(new AddressAdapter.AddressDeleteListener() {
            @Override
            public void onDeleted() {
                // Runs after the adapter reports a deletion and checks the activity's list, the
                // same one passed to the adapter; once the last row is gone, size 0 shows the
                // empty-state view and hides the list.
                if (addresses.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    noDataView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            }
        });
        listView.setAdapter(adapter);
    }
    
    public final void loadAddresses() {
        WalletApi walletApi = WalletApi.getInstance();
        // The callback first dismisses the dialog and empties the list, so a failed reply leaves
        // no stale rows; a null reply stops there and does not change which view is visible.
        Consumer<Result> callback = data -> {
            loadingDialog.dismiss();
            addresses.clear();
            adapter.notifyDataSetChanged();
            if (data != null) {
                if (data.isSuccess()) {
                    // An empty or null payload adds no rows, so the visibility
                    // switch below must still run to show the empty-state view.
                    if (data.getData() != null && ((List) data.getData()).size() > 0) {
                        addresses.clear();
                        addresses.addAll((List) data.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // On failure the server's info text is shown and the list stays empty, so the
                    // check below shows the empty-state view.
                    showToast(data.getInfo());
                }
                
                if (addresses.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    noDataView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            }
        };
        // The dialog is shown before the request and dismissed as the first step of the callback.
        loadingDialog.show();
        walletApi.listAddresses(callback);
    }
    
    @Override
    public void onEvent(Object data) {
        if (data instanceof IntBox) {
            IntBox box = (IntBox) data;
            // Only an IntBox with value 2 reloads; other values and other event types are ignored.
            if (box.value == 2) {
                loadAddresses();
            }
        }
    }
    
    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public void initViews() {
        super.initViews();
        titleBar = (TitleBarView) this.findViewById(R.id.title_bar);
        findViewById(R.id.xinzeng).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listview);
        this.noDataView = findViewById(R.id.nodata);
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.hold_on));
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The view with id xinzeng opens NewAddress; clicks from any other view fall through
            // the switch and do nothing.
            case R.id.xinzeng:
                intent = new Intent(this, NewAddress.class);
                startActivity(intent);
                break;
        }
    }
    
}
