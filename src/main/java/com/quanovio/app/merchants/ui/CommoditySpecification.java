/*
 * Shows a list of commodity specifications fetched from ApiUrls.COMMODITY_SPECIFICATION_LIST and
 * lets the user add more. loadData posts the request, and onMessage parses the JSON reply into the
 * shared specifications list, then switches between the list and the no-data view. Both adding
 * through AddCommoditySpecification (request 1) and deleting through the adapter end in a fresh
 * loadData.
 */
package com.quanovio.app.merchants.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.merchants.beans.CommoditySpecificationBean;
import com.quanovio.app.my.view.NoDataView;
import com.quanovio.app.ui.view.TitleBarView;

import com.google.gson.reflect.TypeToken;
import app.shop.api.ApiUrls;
import app.callback3.ItemActionListener;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.adapter.SpecificationAdapter3;
import app.net.base.HttpRequester;
import app.net.base.MessageListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格
 */
public class CommoditySpecification extends BaseActivity implements View.OnClickListener, MessageListener {

	public TitleBarView titleBar;

	public ListView listView;

	public SpecificationAdapter3 adapter;
	
	public HttpRequester presenter;	
    public NoDataView noDataView;	
	/**
	 * This one instance is passed to the adapter's constructor and refilled in place by onMessage,
	 * never reassigned.
	 */
	public List<CommoditySpecificationBean> specifications = new ArrayList<CommoditySpecificationBean>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(LayoutRes.activity_commodityspecification);

	}


	@Override
	public void onClick(View v) {
	}

	@Override
	public void initView() {
		super.initView();
		titleBar = (TitleBarView) findViewById(IdRes.title_bar);

		listView = (ListView) findViewById(IdRes.listview);
		
		 noDataView = (NoDataView) findViewById(IdRes.no);	
	}

	@Override
	public void initData() {
		super.initData();
		titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {

			@Override
			public void onRightClick() {
				Intent intent = new Intent(CommoditySpecification.this, AddCommoditySpecification.class);
				startActivityForResult(intent, 1);
			}

			@Override
			public void onLeftClick() {
				finish();
			}
		});
		titleBar.setRightText(getString(StringRes.skill_add_btn));	
		
		
		// Shows the list before the first reply arrives; onMessage switches to the no-data view
		// when needed.
		showContent(true);

		adapter = new SpecificationAdapter3(this, specifications);
		listView.setAdapter(adapter);
		adapter.setListener(new ItemActionListener() {
			
			@Override
			public void onItemLongClick(int position) {
				
			}
			
			@Override
			public void onItemDelete(int position) {
				// A delete from the adapter reloads the full list from the server through the
				// static helper.
				refreshFromActivity(CommoditySpecification.this);
			}
			
			@Override
			public void onItemClick(int position) {
				
			}
		});
		
		presenter = new HttpRequester(this);
		presenter.setListener(this);
		// presenter must exist with its listener set before this first request, so the call stays
		// last.
		loadData();
		
		
	}


	@Override
	public void onActivityResult(int arg0, int arg1, Intent arg2) {

		// -1 is RESULT_OK and 1 is the add screen started from the title bar; a cancelled add
		// leaves the list untouched.
		if (arg1 == -1 && arg0 == 1) {

			loadData();
		}

	}
	
	public final void loadData()
	{
		
		// The trailing 1 matches the only case onMessage parses.
		presenter.postJson(ApiUrls.COMMODITY_SPECIFICATION_LIST, presenter.buildDefaultParams(), true, 1);

	}


	@Override
	public void onMessage(int arg0, String arg1) {
		// A null reply returns without touching the list or the views.
		if(arg1==null) return;
		switch (arg0) {
		case 1:
			List<CommoditySpecificationBean> result = presenter.getGson().fromJson(arg1, new TypeToken<List<CommoditySpecificationBean>>() {}.getType());
			// A body that parses to null shows the no-data view but keeps the old entries in
			// specifications.
			if(result == null)
			{
				showContent(false);
				return;
			}
			
			specifications.clear();
			
			specifications.addAll(result);
			
			// An empty result shows the no-data view, any other the list.
			showContent(specifications.size() > 0);
			
			adapter.notifyDataSetChanged();
			
			break;
		default:
			break;
		}
		
	}
	
	 public final void showContent(boolean has) {
			if(has)
			{
				
				listView.setVisibility(View.VISIBLE);
				noDataView.setVisibility(View.GONE);
			}
			else
			{
				listView.setVisibility(View.GONE);
				noDataView.setVisibility(View.VISIBLE);
				
			}
			

	}
	 
	 /**
	  * Static entry for the adapter's delete callback; it only calls loadData on the given
	  * activity.
	  */
	 public static void refreshFromActivity(CommoditySpecification activity)
		{
			activity.loadData();
		}
}
