/*
 * Lists the merchant's products page by page and runs bulk actions on the items the user has
 * ticked. Every request goes through one HttpRequester with a request code: 1 is the list, 2 is
 * delete, 3 is shelf state and 4 is category. onMessage dispatches each reply by that code, and
 * codes 2 to 4 reload from page 1 on success. The items list is shared with the adapter, whose
 * callbacks send selection, editing and single deletes back here. The host must supply the
 * select-all box and the total label through setCheckBoxEvent before the first list reply, since
 * both are used without a null check.
 */
package app.merchant.commodity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.quanovio.app.ActivityRouter;
import com.quanovio.app.merchants.beans.CommodityManagementFragmentBean;
import com.quanovio.app.merchants.beans.CommodityManagementFragmentDataBean;
import com.quanovio.app.merchants.ui.releases.Releases;
import com.quanovio.app.my.view.NoDataView;
import com.quanovio.app.ui.view.PullToRefreshLayout;

import app.adapter.CommodityManagementAdapter;
import app.callback3.ItemActionListener;
import app.common.ui.IntBox;
import app.common.ui.dialog.AlertDialog2;
import app.common.ui.pager.BaseFragmentPagerAdapter;
import app.core.RxEventBus;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import app.shop.api.ApiUrls;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品管理列表
 */
public class CommodityManagementFragment extends Fragment implements BaseFragmentPagerAdapter.CollectionView, MessageListener {

	public ListView listView;
	public View contentView;
	public NoDataView noDataView;
	public PullToRefreshLayout refreshLayout;

	public HttpRequester requester;
	/**
	 * Shared by reference with the adapter; it is cleared only when page 1 arrives and is appended
	 * to otherwise, so it holds every loaded page in order.
	 */
	public List<CommodityManagementFragmentDataBean> items=new ArrayList<>();
	public CommodityManagementAdapter adapter;
	/**
	 * Number of the last page requested; load increments it before sending, so 0 means nothing has
	 * been requested and the first request asks for page 1.
	 */
	public int page=0;
    /**
     * 全选控件
     */
    public CheckBox selectBox;

    //显示待审核的总数
    public TextView tv_totalnum;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutRes.mommoditymanagementfragment1, container, false);
		initViews(view);
		initEvent();
		return view;
	}

	/**
	 * 分配类别
	 */
	public void SelectCategory(String id_str) {
		// Joins the product ids of ticked items with commas; with ids 5 and 9 ticked this builds
		// "5,9," and the trailing comma is cut below to give "5,9".
		String id_str2 = "";
		int index=items.size();
		for(int i=0;i<index;i++){
			if(items.get(i).isSelect()){
				id_str2+=items.get(i).getProduct_id()+",";
			}
		}
		if(id_str2.length()>0){
			id_str2 = id_str2.substring(0, id_str2.length()-1);
			String[] keys = {"id_str","scategory_id"};
			String[] values = {id_str2,id_str};
			// Request code 4 routes the reply to the category branch of onMessage, which reloads
			// the list only when the reply is not null.
			requester.postJson(ApiUrls.PRODUCT_CATEGORY, requester.buildParams(keys, values), true, 4);
		}else {
			Toast.makeText(getActivity(), getString(StringRes.choose_fenlei), Toast.LENGTH_SHORT).show();
		}
	}

    public void deleteChoose() {
        String id_str = "";
        int index = items.size();
        for (int i = 0; i < index; i++) {
            if (items.get(i).isSelect()) {
                id_str += items.get(i).getProduct_id() + ",";
            }
        }
        if (id_str.length() > 0) {
            //执行删除操作
            id_str = id_str.substring(0, id_str.length() - 1);
            // Uses the same request as a single long-press delete, so the server gets the
            // comma-joined ids under the key id.
            deleteItem(id_str);
        } else {
            Toast.makeText(getActivity(), getString(StringRes.choose_delete), Toast.LENGTH_SHORT).show();
        }
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request code 1 comes from the editor started by the adapter's delete callback; only a
		// successful return reloads, so a cancelled edit leaves the list as it is.
		if(resultCode==Activity.RESULT_OK&&requestCode==1){
			//重新加载编辑后的商品信息
			reload();
		}
	}

    /**
     * 上下架商品
     */
    public void viewOnShelves() {
        String id_str = "";
        int index = items.size();
        for (int i = 0; i < index; i++) {
            if (items.get(i).isSelect()) {
                id_str += items.get(i).getProduct_id() + ",";
            }
        }
        if (id_str.length() > 0) {
            id_str = id_str.substring(0, id_str.length() - 1);
            String path = ApiUrls.PRODUCT_SHOW_STATE;
            String[] keys = {"id_str", "is_show"};
            // is_show is always sent as 0 here, whatever state the ticked items are in; request
            // code 3 makes onMessage post a bus event and then reload.
            String[] values = {id_str, "0"};
            requester.postJson(path, requester.buildParams(keys, values), true, 3);
        } else {
            Toast.makeText(getActivity(), getString(StringRes.choose_xia), Toast.LENGTH_SHORT).show();
        }
    }
	
	public void setSelectAll(boolean bool) {
		int index=items.size();
		for(int i=0;i<index;i++){
			items.get(i).setSelect(bool);
		}
		// Only the item flags change here; the select-all box is left as it is.
		adapter.notifyDataSetChanged();		
	}

	public void reload() {
		// Resetting to 0 makes load request page 1, and the page-1 reply clears items before
		// adding, which turns a load into a full refresh.
		page=0;
		load();
	}

	
	public final void load() {
		page++;
		String path = ApiUrls.PRODUCT_LIST;
		String[] keys = {"page","status"};
		String[] values = {page+"","0"};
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
		noDataView.setOnNodataViewClickListener(new NoDataView.OnNodataViewClickListener() {

			@Override
			public void onRightClick() {

			}

			@Override
			public void onLeftClick() {
				startActivity(ActivityRouter.getIntent(getActivity(), "com.quanovio.app.mall.Category"));
			}
		});
		adapter=new CommodityManagementAdapter(getActivity(), items);
		adapter.setCategoryListener(new ItemActionListener() {

			@Override
			public void onItemDelete(int index) {
				Intent intent=new Intent(getActivity(), Releases.class);
				// The cast requires the bean to be Serializable or it fails at runtime; starting
				// for result with code 1 lets onActivityResult reload after the edit.
				intent.putExtra("data", (Serializable)items.get(index));
				startActivityForResult(intent,1);
			}

			@Override
			public void onItemClick(int index) {

                //判断是否全部选中 设置
                boolean selectAll = true;
                // Recomputes select-all from every item after each tap, so unticking one item
                // clears the box and ticking the last unticked one sets it.
                int index2 = items.size();
                for (int i = 0; i < index2; i++) {
                    if (!items.get(i).isSelect()) {
                        selectAll = false;
                        break;
                    }
                }
                selectBox.setChecked(selectAll);
			}

			@Override
			public void onItemLongClick(int index) {
				//删除
                showDialog(items.get(index).getProduct_id());
			}
		});
		listView.setAdapter(adapter);
		// Created before load below because load posts through it; registering this fragment
		// routes every reply to onMessage.
		requester=new HttpRequester(getActivity());
		requester.addListener(this);

		//显示内容
		setShowState(true);
		//执行
		load();
	}

    /**
     * 删除商品
     */
    public final void deleteItem(String item) {
        String path = ApiUrls.PRODUCT_DELETE;
        String[] keys = {"id"};
        String[] values = {item};
        requester.postJson(path, requester.buildParams(keys, values), true, 2);
    }

    public final void showDialog(final String item) {
        final AlertDialog2 dialog = new AlertDialog2(getActivity(), getString(StringRes.sure_deleteproduct));
        dialog.show();
        dialog.setListener(new AlertDialog2.AlertListener() {
            @Override
            public void onYes() {
                deleteItem(item);
                dialog.dismiss();
            }

            @Override
            public void onNo() {
                dialog.dismiss();
            }
        });
    }

	public final void initViews(View view) {
		refreshLayout=(PullToRefreshLayout) view.findViewById(IdRes.refresh_view);
		listView=(ListView) view.findViewById(IdRes.list_view);
		contentView=view.findViewById(IdRes.yes);
		noDataView=(NoDataView) view.findViewById(IdRes.no);		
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

    public void setEditMode(boolean isEditMode) {
        // The flag is inverted on the way to the adapter, so true here turns the adapter's manage
        // mode off.
        adapter.setManageMode(!isEditMode);
    }

    //全选 设置事件
    public void setCheckBoxEvent(CheckBox selectBox, TextView tv_totalnum) {
	    this.selectBox = selectBox;
	    this.tv_totalnum=tv_totalnum;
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
			CommodityManagementFragmentBean bean=requester.getGson().fromJson(obj, new TypeToken<CommodityManagementFragmentBean>(){}.getType());
			//显示待审核的个数
            tv_totalnum.setText(getString(StringRes.daishenhe) + "(" + bean.getTotal() + ")");

			// Page 1 replaces the list and later pages are appended; the empty view is chosen only
			// from the first page's data, so an empty later page keeps the list shown.
			if (page==1) {
				items.clear();
				if (bean.getData().size()>0) {
					setShowState(true);
				}else{
					setShowState(false);
				}
				refreshLayout.refreshFinish(0);
			}else {
				refreshLayout.loadMoreFinish(0);
			}
			
			items.addAll(bean.getData());
			adapter.notifyDataSetChanged();
			break;

		case 2://商品删除
			if (obj==null) {
				return;
			}
			reload();
			break;
		case 3://上下架
			  if (obj == null) {
	                return;
	            }
	            // The event is posted to RxEventBus for any subscriber before this list reloads.
	            RxEventBus.getInstance().post(new IntBox(14)); //发送事件通知刷新数据
	            reload();
			break;
		case 4://修改商品分类成功
			if (obj == null) {
				return;
			}
			reload();
			break;
		default:
			break;
		}
	}
	
}
