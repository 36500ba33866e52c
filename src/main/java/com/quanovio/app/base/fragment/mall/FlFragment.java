/*
 * Fragment that lists products through MallYouLikeGoodsAdapter3 in type 2, with a claimed-count
 * label and a tappable row that opens a dialog. loadData sets up the list, requests the first
 * getMallVipFlList page with "8" and getMallCommData, then observes results by tag:
 * "mallvipfllist" fills the rows, "mallcommdata" sets the count text and "fltime" stores commData.
 * onResume asks for getFlashTime while logged in. Tapping lin_qx shows a dialog built from
 * commData, but only once such a result has arrived.
 */
package com.quanovio.app.base.fragment.mall;

import android.os.Bundle;

import com.zalralia.app.R;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.quanovio.app.base.fragment.mall.adapter.MallYouLikeGoodsAdapter3;
import com.quanovio.app.base.fragment.mall.adapter.bean.YxdCommData;
import com.quanovio.app.base.fragment.mall.model.ProductEntity;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableRecyclerView;

import lib.shop.app.ui.base.BaseFragment;
import lib.shop.app.common.toast.ToastUtils;
import app.mall.core.module.net.ApiResult;
import app.viewmodel.shop.ShopViewModel;
import app.res.LayoutRes;
import app.common.ui.dialog.AlertDialog2;

import java.util.ArrayList;
import java.util.List;

public class FlFragment extends BaseFragment<ShopViewModel> {
    @BindView(R.id.body)
    public PullableRecyclerView body;
    @BindView(R.id.refresh_view)
    public PullToRefreshLayout refreshView;
    @BindView(R.id.nodata)
    public View nodata;
    @BindView(R.id.tv_lq)
    public TextView tv_lq;
    @BindView(R.id.lin_qx)
    public LinearLayout lin_qx;

    /**
     * 1-based page number shared by the refresh listeners and the observer; onRefresh resets it,
     * and onLoadMore raises it before requesting.
     */
    public int page=1;
    /**
     * Replaced by a new dialog on each tap of lin_qx while commData is set.
     */
    public AlertDialog2 limitDialog;
    /**
     * Null until an "fltime" result arrives; until then, the lin_qx click does nothing.
     */
    public YxdCommData commData;

    public MallYouLikeGoodsAdapter3 adapter;
    public List<ProductEntity> goods=new ArrayList<>();

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutRes.fragment_fl;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getFlashTime is called on resume only while isLogined() is true.
        if (isLogined()){
            getViewModel().getFlashTime();
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MallYouLikeGoodsAdapter3(getActivity());
        adapter.setProducts(goods);
        adapter.setType(2);
        body.setAdapter(adapter);
        body.setLayoutManager(layoutManager);

        // The first list request asks for page 1 directly; the observer's page==1 check then
        // treats it as a replacement of the rows.
        getViewModel().getMallVipFlList(1,"8");
        getViewModel().getMallCommData();
        getViewModel().getResults().observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult apiResult) {
                // Every code finishes the indicators. Other codes than 1 show the message as a
                // toast.
                if (apiResult.code==1){
                    if (refreshView!=null) {
                        refreshView.refreshFinish(0);
                        refreshView.loadMoreFinish(0);
                    }
                    if (apiResult.data==null){
                        return;
                    }
                    // All responses share one LiveData, so the tag picks the branch; a successful
                    // result with any other tag is ignored.
                    if (apiResult.tag.equals("mallvipfllist")){
                        List<ProductEntity> data = (List<ProductEntity>) apiResult.data;
                        if (page==1){
                            goods.clear();
                        }
                        goods.addAll(data);
                        adapter.notifyDataSetChanged();
                        if (goods.size()==0){
                            nodata.setVisibility(View.VISIBLE);
                        }else{
                            nodata.setVisibility(View.GONE);
                        }
                    }else if (apiResult.tag.equals("mallcommdata")){
                        YxdCommData data= (YxdCommData) apiResult.data;
                        // The count comes first, followed by an HTML font span that Html.fromHtml
                        // renders in the given color; for example, welfare_num 25 shows "25"
                        // followed by the colored suffix.
                        String str=String.format(data.welfare_num+ "<font color='#111111'>人已领取</font>");
                        tv_lq.setText(Html.fromHtml(str));
                    }else if(apiResult.tag.equals("fltime")){
                        // Kept for the lin_qx click, which uses desc as the dialog body and time
                        // as its title.
                        commData= (YxdCommData) apiResult.data;
                    }
                }else{
                    if (refreshView!=null) {
                        refreshView.refreshFinish(0);
                        refreshView.loadMoreFinish(0);
                    }
                    // Only a failed list request rolls page back; failures for "mallcommdata" or
                    // "fltime" leave it unchanged.
                    if (page>1 && apiResult.tag.equals("mallvipfllist")) {
                        page--;
                    }
                    ToastUtils.show(apiResult.message);
                }
            }
        });
    }

    @Override
    public void initViews(View root) {
        super.initViews(root);

        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Incremented before the request; the observer undoes it if the list response
                // fails.
                page++;
                getViewModel().getMallVipFlList(page,"8");
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh resets page and calls getMallCommData before requesting page 1, the
                // same order as the first load.
                page=1;
                // Same order as the first load: the count data first, then page 1 of the list.
                getViewModel().getMallCommData();
                getViewModel().getMallVipFlList(page,"8");
            }
        });

        lin_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commData!=null){
                    // A new dialog is built on each tap from whatever commData holds at that
                    // moment.
                    limitDialog= new AlertDialog2(getContext(), commData.desc);
                    limitDialog.setTitle(commData.time);
                    limitDialog.show();
                    limitDialog.setListener(new AlertDialog2.AlertListener() {
                        @Override
                        public void onYes() {
                            limitDialog.dismiss();
                        }

                        @Override
                        public void onNo() {
                            limitDialog.dismiss();
                        }
                    });
                    limitDialog.hideButtons();
                }
            }
        });
    }
}
