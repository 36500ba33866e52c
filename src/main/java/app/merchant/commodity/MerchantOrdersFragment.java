/*
 * Shows one tab of the merchant's orders, filtered by an order status picked from the number
 * passed to newInstance, with pull-to-refresh and load-more paging. The adapter reports taps
 * through a result listener whose code picks the next screen: order detail, shipping or logistics.
 * A successful return from shipping refreshes this list and moves the host's pager to its fourth
 * page. Every reply reaches onMessage, where a null body counts as a failure for any request code
 * and code 1 fills the list.
 */
package app.merchant.commodity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.quanovio.app.ActivityRouter;
import com.quanovio.app.merchants.beans.MerchantOrdersallBean;
import com.quanovio.app.merchants.beans.MerchantOrdersallListDataBean;
import com.quanovio.app.merchants.ui.DeliverGoods;
import com.quanovio.app.merchants.ui.MerchantOrder;
import com.quanovio.app.merchants.ui.MerchantOrderDetail;
import com.quanovio.app.my.view.NoDataView;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableListView;

import app.adapter.MerchantOrderAdapter;
import app.client.core.callback.ResultListener;
import app.common.ui.pager.BaseFragmentPagerAdapter;
import app.res.IdRes;
import app.res.LayoutRes;
import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import app.shop.api.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理
 */
public class MerchantOrdersFragment extends Fragment implements MessageListener, BaseFragmentPagerAdapter.CollectionView {

	public PullableListView listView;
	public View contentView;
	public NoDataView noDataView;
	public PullToRefreshLayout refreshLayout;
	/**
	 * Reused for each screen started from the adapter callback; it only holds the last intent
	 * built.
	 */
	public Intent pendingIntent;
	public HttpRequester requester;
	public List<MerchantOrdersallListDataBean> items=new ArrayList<>();
	public MerchantOrderAdapter adapter;
	public int page=0;
	/**
	 * Comma-joined status codes sent as _search_aal_status; stays null when there are no arguments
	 * or the type is unknown.
	 */
	public String orderStatus;
	
	//Activity返回刷新
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==Activity.RESULT_OK&&requestCode==1){
		
			// The host activity must be a MerchantOrder or the cast below throws; pager index 3 is
			// its fourth page.
			refreshLayout.autoRefresh();
			 MerchantOrder activity = (MerchantOrder) getActivity();
			 activity.viewPager.setCurrentItem(3);
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 if (getArguments() != null) {
			 
				int type=getArguments().getInt("orderStatus");
		            
		            switch (type) {
					case 0:
		                 // Type 0 asks for all five statuses at once, and types 1 to 5 map to
		                 // single statuses 0 to 4, so type 3 sends "2".
		                 orderStatus="0,1,2,3,4";
						break;
					case 1:
						orderStatus="0";
						break;
					case 2:
						orderStatus="1";
						break;
					case 3:
						orderStatus="2";
						break;
					case 4:
						orderStatus="3";
						break;
					case 5:
						orderStatus="4";
						break;
						
					default:
						break;
					}
	        }
		View view = inflater.inflate(LayoutRes.merchantordersfragment1, container, false);
		initViews(view);
		initEvent();
		return view;
	}

	//显示内容
	public final void setShowState(boolean flag) {

		if (flag){
			contentView.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);

		}else{
			contentView.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);

		}
	}

	public void reload() {
		page=0;
		load();
	}
	public final void load() {
		page++;
		Log.i("dev", orderStatus+"--"+page);
		String path = ApiUrls.MERCHANT_ORDERS;
		String[] keys = {"_search_aal_status","page"};
		// Concatenating with "" turns a null status into the text null; page is sent after load
		// has already incremented it.
		String[] values = {orderStatus+"",page+""};
		requester.postJson(path, requester.buildParams(keys, values), true, 1);		
	}

	public final void initEvent() {
		refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				reload();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				load();
			}
		});
		adapter=new MerchantOrderAdapter(getActivity(), items);
		adapter.setNoticeListener(new ResultListener() {
			
			@Override
			public void onResult(int what, int index, String obj) {
				switch (what) {
				case 1://点击商品查看详情
					pendingIntent=new Intent(getActivity(), MerchantOrderDetail.class);
                    pendingIntent.putExtra("id", items.get(index).getId());
                    startActivity(pendingIntent);
					break;
				case 2://点击去发货 进入发货界面
					pendingIntent=new Intent(getActivity(), DeliverGoods.class);
                    pendingIntent.putExtra("id", items.get(index).getId());
                    // Started for result with code 1 so that a successful shipment triggers the
                    // refresh in onActivityResult; the detail and logistics screens are started
                    // without a result.
                    startActivityForResult(pendingIntent, 1);
					break;
				case 3://查看物流
                    pendingIntent = ActivityRouter.getIntent(getActivity(), "com.quanovio.app.my.Logistics");
                    pendingIntent.putExtra("orderId", items.get(index).getId());
                    pendingIntent.putExtra("productNum", items.get(index).getNumber_total());
                    // Takes the first product's image, so the order must have at least one product
                    // or get(0) throws.
                    pendingIntent.putExtra("productImg", items.get(index).getProduct_list().get(0).getImage());
                    startActivity(pendingIntent);
					break;

				default:
					break;
				}
			}
		});
		listView.setAdapter(adapter);
		requester=new HttpRequester(getActivity());
		requester.addListener(this);
		//显示内容
		setShowState(true);
		//执行
		reload();
	}

	public final void initViews(View view) {
		refreshLayout=(PullToRefreshLayout) view.findViewById(IdRes.refresh_view);
		listView=(PullableListView) view.findViewById(IdRes.list_view);
		contentView=view.findViewById(IdRes.yes);
		noDataView=(NoDataView) view.findViewById(IdRes.no);		
	}

	@Override
	public void onMessage(int what, String obj) {
		// Any failed request ends both the refresh and load-more spinners; page is rolled back
		// here, so the next load-more asks for the failed page again.
		if (obj==null) {
			//加载失败
			page--;
            refreshLayout.refreshFinish(1);
			refreshLayout.loadMoreFinish(1);
			return;
		}
		MerchantOrdersallBean bean;
		switch (what) {
		case 1://订单管理
			bean =requester.getGson().fromJson(obj, new TypeToken<MerchantOrdersallBean>(){}.getType());
			 // Both spinners stop on every success because the reply does not show whether it came
			 // from a refresh or a load-more.
			 refreshLayout.refreshFinish(0);
			 refreshLayout.loadMoreFinish(0);
        	
             // Page 1 replaces the list and later pages append; a null data list adds nothing, but
             // the empty view is still updated from the orders already loaded.
             if (page == 1) {
 				items.clear();
             }
             if(bean.getList().getData()!=null){
            	 items.addAll(bean.getList().getData());
             }
           
             if (items.size() == 0) {
     			setShowState(false);
     		}else{
     			setShowState(true);
     		}
             adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
		
	}

	public static MerchantOrdersFragment newInstance(int type) {
        MerchantOrdersFragment fragment = new MerchantOrdersFragment();
        Bundle args = new Bundle();
        args.putInt("orderStatus", type);
        // Stored under orderStatus and mapped to status codes in onCreateView.
        fragment.setArguments(args);
        return fragment;
    }

}
