/*
 * Lets the user pick an address from a list fetched through MallViewModel and returns the chosen
 * address id to the caller as the activity result. initView binds the views, registers an observer
 * on addressesLiveData, starts the first load and wires the clicks. Every later reload goes
 * through loadData, either after the screen opened with request code 1 returns or on an IntBox
 * event with value 2. The same observer then refills the shared addresses list and switches
 * between the list and the empty view.
 */
package com.quanovio.app.mall;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.pojo.Address;
import com.quanovio.app.ui.view.TitleBarView;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.ui.dialog.LoadingDialog;
import app.shop.api.MallViewModel;
import app.common.ui.IntBox;
import app.mall.adapter2.AddressListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ChoiceAddress extends BaseActivity<MallViewModel> {

    public TitleBarView titleBar;



    public ListView listView;

    public AddressListAdapter adapter;


    public List<Address> addresses = new ArrayList<>();

    public Intent intent;

    /**
     * Id taken from the selectAddressID extra and passed to the adapter; it is null when the
     * caller supplied no such extra.
     */
    public String selectID;
    /**
     *
     * 没有数据
     */
    public View nodata;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
    /**
     * 加载地址列表
     */
    public final void loadData() {
        // The loading indicator is hidden again in the addressesLiveData observer, so each call
        // expects one reply from the view model; the empty TreeMap sends no query parameters.
        this.showLoading();
        viewModel.loadAddresses(new TreeMap<String, Object>());
    }
    @Override
    public void initView(View view) {
        super.initView(view);
        selectID = getIntent().getStringExtra("selectAddressID");
        titleBar = findViewById(IdRes.title_bar);
        listView = findViewById(IdRes.listview);
        nodata = findViewById(IdRes.nodata);
        new LoadingDialog(this,getResources().getString(StringRes.hold_on));


        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {
                // Request code 1 is what onActivityResult matches to reload the list once the
                // opened screen closes.
                intent = ActivityRouter.getIntent(ChoiceAddress.this,"com.quanovio.app.my.Address");
                startActivityForResult(intent,1);
            }

            @Override
            public void onBackClick() {
                // Only an empty list produces an explicit result, with id "", telling the caller
                // there is nothing to choose; with addresses present the activity finishes without
                // setResult, so the caller gets RESULT_CANCELED and no data.
                if (addresses.size()==0){
                    intent =  new Intent();
                    intent.putExtra("id","");
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
        getViewModel().onResult(getViewModel().addressesLiveData, new Observer<List<Address>>() {
            @Override
            public void onChanged(List<Address> data) {
                hideLoading();
                // A null delivery leaves the previous list and visibility untouched, though the
                // loading indicator is still hidden.
                if (null != data){

                    // The list is refilled in place rather than reassigned, because this same
                    // object was given to the adapter and is indexed by the item click handler.
                    addresses.clear();
                    addresses.addAll(data);
                    adapter.notifyDataSetChanged();
                    // For example, 0 addresses makes nodata VISIBLE and the list GONE, while 3
                    // addresses does the reverse.
                    if (addresses.size()==0){
                        nodata.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }else {
                        nodata.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        loadData();
        adapter = new AddressListAdapter(this,addresses,selectID);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent =  new Intent();
                // position maps straight into addresses because that list backs the adapter; the
                // caller reads the chosen id under the key id.
                intent.putExtra("id",addresses.get(position).getId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whenever request 1 returns, whatever the resultCode, so the list is refreshed
        // even when that screen closes without RESULT_OK.
        if (requestCode == 1){


            loadData();
        }
    }
    @Override
    public void onMessageEvent(Object event) {
        if (event instanceof IntBox) {
            int code = ((IntBox) event).value;
            switch (code) {
                // Value 2 triggers a reload; any other IntBox value, or any other event type, is
                // ignored.
                case 2:
                    loadData();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutRes.activity_choiceaddress;
    }
}
