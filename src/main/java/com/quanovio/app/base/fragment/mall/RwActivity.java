/*
 * Shows a list of tasks and, below it, a list of goods, in two vertical RecyclerViews. Both lists
 * are filled from the single results LiveData of the shared ShopViewModel. initData builds the
 * adapters, fires two requests, then observes the results and routes each ApiResult by its tag:
 * "mallysglist" feeds the goods adapter and "mallrwlist" refills rwBeans. Tapping a task row's
 * tv_btn child opens a screen picked by that task's link_in value.
 */
package com.quanovio.app.base.fragment.mall;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.fragment.mall.adapter.MallYouLikeGoodsAdapter3;
import com.quanovio.app.base.fragment.mall.adapter.bean.RwBean;
import com.quanovio.app.mvvm.base.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.mall.core.module.net.ApiResult;
import app.res.IdRes;
import app.res.LayoutRes;
import com.zalralia.app.R2;
import app.common.compat.StatusBarUtils;
import app.mall.adapter.TaskAdapter;
import lib.shop.app.common.toast.ToastUtils;
import app.viewmodel.shop.ShopViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务界面
 */
public class RwActivity extends BaseActivity<ShopViewModel> {

    @BindView(R2.id.iv_back)
    public ImageView ivBack;
    @BindView(R2.id.rwlist)
    public RecyclerView rwlist;
    @BindView(R2.id.gooslist)
    public RecyclerView gooslist;
    private List<Object> beans = new ArrayList<>();
    /**
     * Holds the last Intent built for the "order" route; it is rebuilt on every tap.
     */
    public Intent ordersIntent;
    public MallYouLikeGoodsAdapter3 goodsAdapter;
    public TaskAdapter rwAdapter;

    /**
     * Task rows behind rwAdapter and the positions its click listener receives; cleared and
     * refilled in place on each "mallrwlist" result, so the instance given to the TaskAdapter
     * constructor stays the same.
     */
    public List<RwBean> rwBeans =new ArrayList<>();

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutRes.activity_rw;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        StatusBarUtils.setTransparentStatusBar(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        // rwBeans is still empty here; rows appear only after a "mallrwlist" result is handled
        // below.
        rwAdapter = new TaskAdapter(rwBeans);
        rwlist.setAdapter(rwAdapter);


        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        // Despite the name, this is a vertical LinearLayoutManager, so goods are laid out one per
        // row.
        LinearLayoutManager grid = new LinearLayoutManager(this);

        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        grid.setOrientation(LinearLayoutManager.VERTICAL);

        rwlist.setLayoutManager(linearLayout);
         goodsAdapter = new MallYouLikeGoodsAdapter3(this);
        gooslist.setAdapter(goodsAdapter);
        gooslist.setLayoutManager(grid);
        // The listener fires for any registered child view but acts only when that child is
        // tv_btn; position indexes rwBeans.
        rwAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == IdRes.tv_btn) {
                    // A null link_in is ignored, since switching on a String calls
                    // hashCode.
                    String linkin = rwBeans.get(position).link_in;
                    if (linkin == null) {
                        return;
                    }

                    // A link_in other than "order" or "userapprove" matches no case, and the tap
                    // does nothing.
                    switch (linkin) {
                        case "order":
                            ordersIntent = ActivityRouter.getIntent(RwActivity.this, "com.quanovio.app.my.Orders");
                            // The orders screen is opened with the int extra "pd" set to 4.
                            ordersIntent.putExtra("pd", 4);
                            startActivity(ordersIntent);


                            break;

                        case "userapprove":
                            startActivity(ActivityRouter.getIntent(RwActivity.this, "com.quanovio.app.my.authentication.AuthenticationMVVM"));
                            break;
                    }


                }


            }
        });
        // Both replies come back through the same getResults LiveData, so the observer below can
        // tell them apart only by tag.
        getViewModel().fetchWithExtra(1,"7","");

        getViewModel().getTaskList();

        ((ShopViewModel) getViewModel()).getResults().observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult result) {
                // Code 1 counts as success, and any other code shows result.message as a toast; a
                // success with null data, or with a tag other than the two handled, changes
                // nothing.
                if (result.code == 1) {
                    if (result.data == null) {

                        return;
                    }

                    if (result.tag.equals("mallysglist")) {
                        // Raw List cast: the items are handed to setProducts unchecked, then the
                        // whole list is redrawn.
                        List items = (List) result.data;
                        goodsAdapter.setProducts(items);
                        goodsAdapter.notifyDataSetChanged();

                    }else if (result.tag.equals("mallrwlist")){
                        List<RwBean> items = (List<RwBean>) result.data;
                        rwBeans.clear();
                        rwBeans.addAll(items);
                        rwAdapter.notifyDataSetChanged();



                    }

                } else {

                    ToastUtils.show(result.message);
                }

            }
        });

    }

}
