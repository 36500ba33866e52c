/*
 * An Android screen that lists SinceBean entries fetched through a ZitiViewModel and returns the
 * tapped entry to the screen that started it. init reads five string extras from the launch intent
 * and sends them through requestZiti. It then observes the view model's result. Entries tagged
 * "ziti_info" are appended to sinceList, the list the adapter was built on. Tapping a row finishes
 * with RESULT_OK and that entry. The left title button asks for confirmation before finishing with
 * no result. init uses listView, titleBar and noDataView, so initView must have bound them first.
 */
package com.quanovio.app.mall.since;

import androidx.lifecycle.Observer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalralia.app.R;
import app.mall.adapter2.SinceAdapter;
import lib.shop.app.mall.ziti.viewmodel.ZitiViewModel;
import app.mall.core.module.net.ApiResult;
import app.common.ui.dialog.AlertDialog2;

import com.quanovio.app.mall.bean.SinceBean;
import com.quanovio.app.mall.confirmorder.ConfirmOrderNewActivity;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.my.view.NoDataView;
import com.quanovio.app.ui.view.TitleBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Since extends BaseActivity<ZitiViewModel> {


    /**
     * The adapter is built on this list in init, the observer appends to it, and onItemClick reads
     * from it by the tapped row's position.
     */
    public List<SinceBean> sinceList = new ArrayList<>();
    public ListView listView;
    public SinceAdapter adapter;
    public TitleBarView titleBar;
    public NoDataView noDataView;
    /**
     * Holds the launch intent read in init until a row is tapped, when it is overwritten with the
     * result intent.
     */
    public Intent intent;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_since;

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        listView = (ListView) findViewById(R.id.listview);
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        noDataView = (NoDataView) findViewById(R.id.no);
    }

    @Override
    public void init() {
        super.init();
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                // Only onYes finishes the screen; no result is set on this path, so the caller
                // receives RESULT_CANCELED.
                final AlertDialog2 dialog = new AlertDialog2(Since.this, Since.this.getString(R.string.ziti_finish));
                dialog.setListener(new AlertDialog2.AlertListener() {
                    @Override
                    public void onYes() {
                        dialog.dismiss();
                        Since.this.finish();
                    }

                    @Override
                    public void onNo() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void onRightClick() {

            }
        });

        // The adapter gets sinceList before any data arrives; the observer later appends to that
        // same list and then calls notifyDataSetChanged.
        adapter = new SinceAdapter(this, sinceList);
        listView.setAdapter(adapter);
        intent = getIntent();
        // The list starts visible; only a "ziti_info" result that leaves sinceList empty switches
        // to the no-data view.
        setListVisible(true);
        // The five extras go to the view model in this fixed order; any extra the caller did not
        // put arrives as null from getStringExtra.
        requestZiti(intent.getStringExtra("addrid"), intent.getStringExtra("peids"), intent.getStringExtra("nums"), intent.getStringExtra("suid"), intent.getStringExtra("duid"));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hand the chosen pickup point back to the caller
                intent = new Intent(Since.this, ConfirmOrderNewActivity.class);
                // The cast needs SinceBean to implement Serializable, and the row position is used
                // directly as the index into sinceList.
                intent.putExtra("data", (Serializable) sinceList.get(position));
                setResult(Activity.RESULT_OK, intent);
                Since.this.finish();
            }
        });

        // The observer is attached after the request is sent; a LiveData holder still delivers its
        // latest value once this activity is active.
        observeZitiList();

    }

    public void observeZitiList() {
        getViewModel().getZitiResult().observe(this, new Observer<ApiResult>() {


            @Override
            public void onChanged(ApiResult result) {
                // Only code 1 is handled; any other code, a null payload or another tag leaves the
                // list and views unchanged.
                if (result.code == 1) {
                    if (result.data == null) {
                        return;
                    }
                    if (result.tag.equals("ziti_info")) {
                        List<SinceBean> data = (List<SinceBean>) result.data;
                        // Appends rather than replaces, so each delivered result adds to what is
                        // already shown; three entries followed by the same three again gives six
                        // rows.
                        sinceList.addAll(data);
                        adapter.notifyDataSetChanged();
                        // Checked after appending, so the no-data view appears only when the list
                        // is still empty, e.g. a first result with zero entries; afterwards only
                        // setListVisible(true) shows the list again.
                        if (sinceList.size() == 0) {
                            setListVisible(false);
                        }
                    }
                }
            }
        });
    }


    /**
     * Keeps exactly one of the two views visible; the hidden one is GONE, so it takes no layout
     * space.
     */
    public final void setListVisible(boolean state) {
        if (state) {
            listView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The outcome is not returned here; it arrives later through the observer registered in
     * observeZitiList.
     */
    public final void requestZiti(String addrid, String peids, String nums, String suid, String duid) {
        ZitiViewModel viewModel = getViewModel();
        viewModel.requestZiti(addrid, peids, nums, suid, duid);
    }
}
