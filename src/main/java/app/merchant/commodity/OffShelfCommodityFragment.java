/*
 * Lists a merchant's products page by page, requested with is_show set to "0", and lets the host
 * page act on the rows the user has ticked: delete them, assign a category, or put them on shelf.
 * Every server call goes through one HttpRequester with a numeric tag (1 list page, 2 delete, 3
 * shelf update, 4 category), and onMessage branches on that tag. List replies fill dataList, the
 * same list the adapter draws, and each successful write calls reload to fetch page 1 again. The
 * host must call bindSelectAll before replies or row clicks arrive, because totalText and
 * selectAllBox are only set there.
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

import app.adapter.CommodityManagementAdapter2;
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

public class OffShelfCommodityFragment extends Fragment implements BaseFragmentPagerAdapter.CollectionView, MessageListener {

    private PullToRefreshLayout refreshLayout;
    private ListView listView;
    private CommodityManagementAdapter2 adapter;
    private HttpRequester requestHelper;
    private NoDataView noDataView;
    private View               dataContainer;
    private CheckBox selectAllBox;
    private TextView totalText;
    /**
     * The adapter is built over this very instance, so rows are changed in place and
     * notifyDataSetChanged is enough to redraw them.
     */
    private List<CommodityManagementFragmentDataBean> dataList = new ArrayList<CommodityManagementFragmentDataBean>();
    /**
     * Number of the last page requested; 0 means none yet. loadPage increments it before sending,
     * so the request and the reply handling agree on which page is current.
     */
    private int pageIndex = 0;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK and request code 1 is the one used when opening the Releases
        // editor, so only a saved edit reloads the list.
        if (resultCode == -1 && requestCode == 1) {
            reload();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.mommoditymanagementfragment1, container, false);
        // bindViews must run first, because initListeners uses refreshLayout, noDataView and
        // listView.
        bindViews(view);
        initListeners();
        return view;
    }

    public void reload()
    {
        // Resetting to 0 makes loadPage ask for page 1, which onMessage treats as a fresh list to
        // replace rather than append to.
        pageIndex = 0;
        loadPage();
    }

    private void loadPage()
    {
        pageIndex++;
        // The page value is the incremented counter: after reload the first request sends page "1"
        // with is_show "0", and the next load-more sends page "2".
        String[] keys = {"page", "is_show"};
        String[] values = {pageIndex+"", "0"};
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

        // Row callbacks read dataList by position, so positions reported by the adapter index
        // directly into this list.
        adapter = new CommodityManagementAdapter2(getActivity(), dataList);
        adapter.setListener(new ItemActionListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // Select-all is ticked only if every row is selected; with an
                                    // empty list the loop never runs and the box ends up ticked.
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
                                    // Goes through a confirmation dialog before anything is sent.
                                    requestDelete(dataList.get(position).getProduct_id());
                                }

                                @Override
                                public void onItemDelete(int position) {
                                    Intent intent = new Intent(getActivity(), Releases.class);
                                    // The row bean is passed to the editor as a Serializable
                                    // extra; onActivityResult reloads the list when it saves.
                                    intent.putExtra("data", (Serializable) dataList.get(position));
                                    startActivityForResult(intent, 1);
                                }
        });

        listView.setAdapter(adapter);

        // The requester is created only here, so reload and the batch actions must not be called
        // before onCreateView has run.
        requestHelper = new HttpRequester(getActivity());
        requestHelper.setMessageListener(this);
        // The list area is shown up front; the first page reply decides whether to switch to the
        // no-data view.
        setContentVisible(true);
        loadPage();
    }

    /**删除单个商品*/
    private void requestDelete(final String id)
    {
        final AlertDialog2 dialog = new AlertDialog2(getActivity(), getString(StringRes.sure_deleteproduct));
        dialog.show();
        dialog.setListener(new AlertDialog2.AlertListener() {
            @Override
            public void onYes() {
                // The reply to this delete arrives in onMessage under id 2, which reloads from
                // page 1 on success; choosing no sends nothing.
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
        // Only rows already loaded into dataList get the flag; the adapter then redraws from the
        // changed beans.
        int len = dataList.size();
        for(int i=0; i<len; i++)
            dataList.get(i).setSelect(checked);
        adapter.notifyDataSetChanged();
    }

    public void batchDelete()
    {
        // Joins the product ids of ticked rows, each followed by a comma, e.g. ticked ids 12 and
        // 15 give "12,15,".
        String id_str ="";
        int len = dataList.size();
        for(int i=0; i<len; i++)
        {
            if(dataList.get(i).isSelect())
                id_str += dataList.get(i).getProduct_id()+",";
        }
        // An empty string means nothing was ticked; otherwise the last comma is cut, turning
        // "12,15," into "12,15" for the request.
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
        // The same id key carries either one product id from the long-press path or a comma-joined
        // list from batchDelete.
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
        if(id_str.length()>0)
        {
            // Same selection and comma trimming as batchDelete; the joined ids go out as id_str
            // with the chosen category under scategory_id, tagged 4.
            String str =id_str.substring(0, id_str.length()-1);
            String[] keys = {"id_str", "scategory_id"};
            String[]values = {str, category_id};
            requestHelper.postJson(ApiUrls.SET_CATEGORY, requestHelper.buildParams(keys, values), true, 4);
        }else{
            Toast.makeText(getActivity(), getString(StringRes.choose_fenlei), Toast.LENGTH_SHORT).show();
        }
    }

    public void batchPutOnShelf()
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
            String[] values = {str, "1"};
            // Sends the ticked ids with is_show "1", the opposite of the "0" value this list
            // requests; the reply is tagged 3.
            requestHelper.postJson(ApiUrls.SHELF_UPDATE, requestHelper.buildParams(keys, values), true, 3);
        }else{
            Toast.makeText(getActivity(), getString(StringRes.choose_shang), Toast.LENGTH_SHORT).show();
        }
    }

    public void bindSelectAll(CheckBox selectAll, TextView total){
        // Both views belong to the host and are written by onItemClick and by the list reply, so
        // this call must come before either can happen.
        this.selectAllBox=selectAll;
        this.totalText=total;
    }

    public void setEditMode(boolean isEditMode){
         // The adapter's detail mode is the inverse of edit mode, so entering edit mode turns
         // detail mode off.
         adapter.setDetailMode(!isEditMode);
    }

    @Override
    public void onMessage(int requestId, String message) {
        switch (requestId)
        {
            case 1:
                // A null message is handled as a failed request.
                if(message == null)
                {
                    // Rolling back the counter makes the next load-more ask for the same page
                    // again, e.g. a failed page 3 leaves pageIndex at 2 so the retry requests 3.
                    // Both finish calls run since either a refresh or a load-more may have started
                    // the request.
                    pageIndex--;
                    refreshLayout.finishRefresh(1);
                    refreshLayout.finishLoadMore(1);
                    return;
                }
                CommodityManagementFragmentBean commodityManagementFragmentBean = requestHelper.getGson()
                        .fromJson(message, new TypeToken<CommodityManagementFragmentBean>(){}.getType());

                // The total is rewritten on every page reply, not just the first.
                totalText.setText(getString(StringRes.app_string_1150)+"("+ commodityManagementFragmentBean.getTotal()+")");
                if(pageIndex == 1) {
                    // Page 1 replaces the list and later pages append, so a pull-to-refresh does
                    // not pile new rows onto old ones.
                    dataList.clear();
                    // Visibility is decided only from page 1: an empty first page shows the
                    // no-data view, while an empty later page just appends nothing.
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
                    // Only after a successful shelf update, IntBox(14) is posted on RxEventBus
                    // before the list reloads.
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
