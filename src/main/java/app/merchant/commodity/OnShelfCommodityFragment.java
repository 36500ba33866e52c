/*
 * Lists products page by page, requested with is_show "1" and status "1", and lets the host act on
 * ticked rows: delete them, assign a category, or take them off shelf. Requests share one
 * HttpRequester and carry a tag (1 list page, 2 delete, 3 shelf update, 4 category) that onMessage
 * switches on. dataList is the adapter's own backing list, filled by list replies and refilled
 * from page 1 after every successful write or saved edit. bindSelectAll has to be called before
 * any reply or row click, since it is the only place that sets totalText and selectAllBox.
 */
package app.merchant.commodity;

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
import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.shop.api.ApiUrls;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OnShelfCommodityFragment extends Fragment implements BaseFragmentPagerAdapter.CollectionView, MessageListener {

    private PullToRefreshLayout refreshLayout;
    private ListView           listView;
    private CommodityManagementAdapter adapter;
    private HttpRequester      requestHelper;
    private NoDataView         noDataView;
    private View               dataContainer;
    private CheckBox           selectAllBox;
    private TextView           totalText;
    /**
     * Shared with the adapter by reference; it is cleared and refilled, never replaced, so the
     * adapter keeps seeing current rows.
     */
    private List<CommodityManagementFragmentDataBean> dataList = new ArrayList<>();
    /**
     * Last page number requested, 0 before any request; loadPage increments it before sending.
     */
    private int pageIndex = 0;



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to a RESULT_OK (-1) return from the editor started with request code 1 in
        // onItemDelete.
        if (resultCode == -1 && requestCode == 1) {
            reload();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.mommoditymanagementfragment1, container, false);
        bindViews(view);
        initListeners();
        return view;
    }

    public void reload()
    {
        // Setting 0 here lets loadPage's increment request page 1, the case onMessage treats as a
        // full replacement.
        pageIndex = 0;
        loadPage();
    }

    private void loadPage()
    {
        pageIndex++;
        String[] keys = {"page", "is_show", "status"};
        // The first call after reload sends page "1", is_show "1", status "1"; each load-more
        // bumps only the page.
        String[] values = {pageIndex+"","1","1"};
        requestHelper.postJson(ApiUrls.PRODUCT_LIST, requestHelper.buildParams(keys, values), true, 1);
    }

    private void initListeners()
    {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout refreshView) {
                reload();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout refreshView) {
                loadPage();
            }
        });

        noDataView.setOnNodataViewClickListener(new NoDataView.OnNodataViewClickListener() {
            @Override
            public void onLeftClick() {
                //分类
                Intent categoryIntent = ActivityRouter.getIntent(getActivity(), "com.quanovio.app.mall.Category");
                startActivity(categoryIntent);
            }

            @Override
            public void onRightClick() {

            }
        });
        adapter = new CommodityManagementAdapter(getActivity(), dataList);
        // Same callbacks as the off-shelf list, registered through setCategoryListener on this
        // adapter.
        adapter.setCategoryListener(new ItemActionListener() {
            @Override
            public void onItemClick(int position) {
                // Starts true and flips on the first unticked row; an empty list keeps it true and
                // ticks the select-all box.
                boolean checked = true;
                int len = dataList.size();
                for (int i = 0; i < len; i++) {
                    if (dataList.get(i).isSelect() == false) {
                        checked = false;
                        break;
                    }
                }
                selectAllBox.setChecked(checked);
            }

            @Override
            public void onItemLongClick(int position) {
                 requestDelete(dataList.get(position).getProduct_id());
            }

            @Override
            public void onItemDelete(int position) {
                Intent intent = new Intent(getActivity(), Releases.class);
                // The editor receives the row bean as a Serializable extra; request code 1 is what
                // onActivityResult checks before reloading.
                intent.putExtra("data", (Serializable) dataList.get(position));
                startActivityForResult(intent, 1);
            }
        });
        listView.setAdapter(adapter);

        // Created only here, after the adapter; loadPage and every batch action use it, so none
        // may run before onCreateView.
        requestHelper = new HttpRequester(getActivity());
        requestHelper.setMessageListener(this);
        setContentVisible(true);
        loadPage();
    }

    /**删除单个商品*/
    private void requestDelete(final String id)
    {
        // A long-press deletes only after the user confirms; the reply comes back as request id 2
        // and reloads the list.
        final AlertDialog2 dialog = new AlertDialog2(getActivity(), getString(StringRes.sure_deleteproduct));
        dialog.show();
        dialog.setListener(new AlertDialog2.AlertListener() {
            @Override
            public void onYes() {
                deleteProducts(id);
                dialog.dismiss();
            }

            @Override
            public void onNo() {
                dialog.dismiss();
            }
        });
    }

    private void setContentVisible(boolean visible)
    {
        if(visible)
        {
            dataContainer.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
        else
        {
            dataContainer.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    private void bindViews(View view) {
        refreshLayout = (PullToRefreshLayout) view.findViewById(IdRes.refresh_view);
        listView = (ListView) view.findViewById(IdRes.list_view);
        dataContainer = view.findViewById(IdRes.yes);
        noDataView = (NoDataView) view.findViewById(IdRes.no);
    }

    public void selectAll(boolean checked)
    {
        // Affects only rows already loaded; the adapter redraws from the changed flags.
        int len = dataList.size();
        for(int i=0; i<len; i++)
            dataList.get(i).setSelect(checked);
        adapter.notifyDataSetChanged();
    }

    public void batchDelete()
    {
        // Ticked ids 7 and 9 build "7,9,", and trimming the last character sends "7,9".
        String id_str ="";
        int len = dataList.size();
        for(int i=0; i<len; i++)
        {
            if(dataList.get(i).isSelect())
                id_str += dataList.get(i).getProduct_id()+",";
        }
        if(id_str.length()>0)
        {
            deleteProducts(id_str.substring(0, id_str.length()-1));
        }
        else
        {
            Toast.makeText(getActivity(), getString(StringRes.choose_delete), Toast.LENGTH_SHORT).show();
        }
    }

    /**删除商品*/
    private void deleteProducts(String id)
    {
        String[] keys = {"id"};
        String[] values = {id};
        // The id value is a single product id from the dialog or a comma-joined list from
        // batchDelete.
        requestHelper.postJson(ApiUrls.DELETE_PRODUCT, requestHelper.buildParams(keys, values), true, 2);
    }

    /**设置分类*/
    public void batchSetCategory(String category_id)
    {
        String id_str ="";
        int len = dataList.size();
        for(int i=0; i<len; i++)
        {
            if(dataList.get(i).isSelect())
                id_str += dataList.get(i).getProduct_id()+",";
        }
        // Nothing ticked leaves the string empty, so a toast is shown and no request goes out.
        if(id_str.length()>0)
        {
            String str =id_str.substring(0, id_str.length()-1);
            String[] keys = {"id_str", "scategory_id"};
            String[] values = {str, category_id};
            requestHelper.postJson(ApiUrls.SET_CATEGORY, requestHelper.buildParams(keys, values), true, 4);
        }else{
            Toast.makeText(getActivity(), getString(StringRes.choose_fenlei), Toast.LENGTH_SHORT).show();
        }
    }

    public void batchTakeDown()
    {
        String id_str ="";
        int len = dataList.size();
        for(int i=0; i<len; i++)
        {
            if(dataList.get(i).isSelect())
                id_str += dataList.get(i).getProduct_id()+",";
        }
        if(id_str.length()>0)
        {
           String str =id_str.substring(0, id_str.length()-1);
            String[] keys = {"id_str", "is_show"};
            String[] values = {str, "0"};
            // is_show "0" is sent for the ticked ids, the reverse of the "1" this list requests;
            // the reply comes back tagged 3.
            requestHelper.postJson(ApiUrls.SHELF_UPDATE, requestHelper.buildParams(keys, values), true, 3);
        }else{
            Toast.makeText(getActivity(), getString(StringRes.choose_xia), Toast.LENGTH_SHORT).show();
        }
    }

    public void bindSelectAll(CheckBox selectAll, TextView total){
        this.selectAllBox=selectAll;
        // Must precede the first list reply and any row click, which write to these views.
        this.totalText=total;
    }

    public void setEditMode(boolean isEditMode){
         // Manage mode on the adapter is set to the inverse of the edit flag.
         adapter.setManageMode(!isEditMode);
    }


    @Override
    public void onMessage(int requestId, String message) {

        switch (requestId)
        {
            case 1:
                if(message == null)
                {
                    // A null reply is treated as failure: the counter goes back so the same page
                    // is asked for next time, and both indicators are finished because either a
                    // refresh or a load-more may have started the request.
                    pageIndex--;
                    refreshLayout.finishRefresh(1);
                    refreshLayout.finishLoadMore(1);
                    return;
                }
                CommodityManagementFragmentBean commodityManagementFragmentBean = requestHelper.getGson()
                        .fromJson(message, new TypeToken<CommodityManagementFragmentBean>(){}.getType());
                if(pageIndex == 1) {
                    // Unlike the off-shelf list, the total is updated only from the first page's
                    // reply.
                    totalText.setText(getString(StringRes.app_string_1148)+"("+ commodityManagementFragmentBean.getTotal()+")");
                    // Page 1 clears before appending, so a refresh replaces rows while later pages
                    // add to them.
                    dataList.clear();
                    // Only a first page decides between list and no-data view; an empty later page
                    // changes nothing visible.
                    if(commodityManagementFragmentBean.getData().size()>0)
                        setContentVisible(true);
                    else
                        setContentVisible(false);
                    refreshLayout.finishRefresh(0);
                }
                else
                {
                    refreshLayout.finishLoadMore(0);
                }
                dataList.addAll(commodityManagementFragmentBean.getData());
                adapter.notifyDataSetChanged();
                break;
            case 2:
                if(message != null)
                {
                    reload();
                }
                break;
            case 3:
                if(message != null)
                {
                    // A successful shelf change posts IntBox(14) on RxEventBus and then reloads
                    // this list.
                    RxEventBus.getInstance().post(new IntBox(14));
                    reload();
                }
                 break;
            case 4:
                if(message != null)
                {
                    reload();
                }
                break;
        }
    }

}
