/*
 * Shows a paged list of wallet records for one direction (all, in or out), chosen by the number
 * passed to newInstance. The total amount from each reply goes into a label that the host supplies
 * through setTvV. Loading starts when the view is built, and again from page 1 whenever the tab
 * becomes visible after onCreate. Replies arrive in onMessage under request code 1: page 1
 * replaces the list, later pages append, and the empty view is chosen from the whole list after
 * each reply.
 */
package app.merchant.commodity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.quanovio.app.ActivityRouter;
import com.quanovio.app.merchants.beans.LoanWalletBean;
import com.quanovio.app.merchants.beans.LoanWalletListDataBean;
import com.quanovio.app.my.view.NoDataView;
import com.quanovio.app.ui.view.PullToRefreshLayout;

import app.adapter.LoanWalletAdapter;
import app.common.ui.pager.BaseFragmentPagerAdapter;
import app.res.IdRes;
import app.res.LayoutRes;
import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import app.shop.api.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录
 */
public class LoanWalletFragment extends Fragment implements BaseFragmentPagerAdapter.CollectionView, MessageListener {

	public ListView listView;
	public View contentView;
	public NoDataView noDataView;
	public PullToRefreshLayout refreshLayout;

	public HttpRequester requester;
	public List<LoanWalletListDataBean> items=new ArrayList<>();
	public LoanWalletAdapter adapter;
	/**
	 * Last requested page; load increments it before sending, and a failed reply decrements it
	 * again.
	 */
	public int page=0;
	/**
	 * 交易类型  空为全部 ru转入 out转出
	 */
	public String walletType;
	/**
	 * 显示交易总金额
	 */
	public TextView tv_money;
	/**
	 * isFirst is set in onCreate and never cleared, so every later visible hint reloads the list.
	 */
	public boolean isFirst=false;
	/**
	 * 
	 * @param walletType 0全部流水  1 转入 2 转出
	 */
	public static LoanWalletFragment newInstance(int walletType) {
        LoanWalletFragment fragment = new LoanWalletFragment();
        Bundle args = new Bundle();
        args.putInt("loanwallet", walletType);
        // Stored under loanwallet and read back in onCreateView, so the type is kept when the
        // fragment is recreated from its arguments.
        fragment.setArguments(args);
        return fragment;
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isFirst=true;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		//0全部流水，1转入，2转出
		 if (getArguments() != null) {
			 int type=getArguments().getInt("loanwallet");
	            switch (type) {
				case 0:
	                // 0 gives an empty type, 1 gives ru and 2 gives out; any other number, or
	                // missing arguments, leaves walletType null.
	                walletType = "";
					break;
				case 1:
					walletType="ru";//转入
					break;
				case 2:
					walletType="out";//转出
					break;
				default:
					break;
				}
	        }
		View view = inflater.inflate(LayoutRes.loanwalletfragment, container, false);
		initViews(view);
		initEvent();
		return view;
	}


	public void load() {
		page++;
		String path = ApiUrls.WALLET_RECORDS;
		String[] keys = {"page","wallet_type","numtype"};
		// walletType is sent under numtype while wallet_type is fixed to s_money; with argument 2
		// on the first load the values are 1, s_money and out.
		String[] values = {page+"","s_money",walletType};
		requester.postJson(path, requester.buildParams(keys, values), false, 1);		
	}

	public final void initEvent() {
		refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				page=0;
				load();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				load();
			}
		});
		noDataView.setOnNodataViewClickListener(new NoDataView.OnNodataViewClickListener() {

			@Override
			public void onRightClick() {

			}

			@Override
			public void onLeftClick() {
				startActivity(ActivityRouter.getIntent(getActivity(), "com.quanovio.app.mall.Category"));
			}
		});
		adapter=new LoanWalletAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		requester=new HttpRequester(getActivity());
		requester.addListener(this);
		
		load();
	}
	//切换viewpager时更新流水数据
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {

		super.setUserVisibleHint(isVisibleToUser);

		if (isFirst) {
			//可见时才加载
			if (isVisibleToUser) {
				// Each time the tab becomes visible the list is loaded again from page 1.
				page=0;
				load();
				
			}
			return;
		}
	}

	public final void initViews(View view) {
		refreshLayout=(PullToRefreshLayout) view.findViewById(IdRes.refresh_view);
		listView=(ListView) view.findViewById(IdRes.list_view);
		contentView=view.findViewById(IdRes.yes);
		noDataView=(NoDataView) view.findViewById(IdRes.no);		
	}

	public void setTvV(TextView tv_money2) {
		// Must be called before the first non-null reply, since onMessage writes the total into
		// tv_money without a null check.
		this.tv_money=tv_money2;
	}
	//显示内容  没有数据时显示分类界面
	public final void setShowState2(boolean flag) {
		if (flag){
			contentView.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
		}else{
			contentView.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onMessage(int what, String obj) {
		switch (what) {
		case 1:
			if (obj==null) {
				//加载失败
				page--;
				refreshLayout.refreshFinish(1);
				refreshLayout.loadMoreFinish(1);
				return;
			}
			LoanWalletBean bean=requester.getGson().fromJson(obj, new TypeToken<LoanWalletBean>(){}.getType());
			// Clearing on page 1 makes a refresh or a tab switch replace entries rather than
			// repeat them.
			if (page==1) {
				items.clear();
			
				refreshLayout.refreshFinish(0);
			}else {
				refreshLayout.loadMoreFinish(0);
			}
			// A null bean leaves the label and list unchanged, but the spinner has already stopped
			// and the empty view is still chosen below.
			if (bean!=null) {
				tv_money.setText(bean.getTotalMoney()+"");
				items.addAll(bean.getList().getData());
			}
			// Emptiness is judged on all loaded records, so an empty later page keeps the content
			// visible.
			if(items.size()>0){
				setShowState2(true);
			}else {
				setShowState2(false);
			}
			adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}
	
}
