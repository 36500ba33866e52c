/*
 * Shows one level of a category tree fetched from the server for a parent id, and lets the user
 * add, rename and delete categories, or, in pick mode, choose one and return it. Tapping an item
 * at level 0 or 1 opens another instance of this screen for that item's children, and a picked
 * result is passed back up through each open level. Every server call goes through one
 * HttpRequester with a type code (1 list, 2 add, 3 delete, 4 rename), and onMessage dispatches on
 * that code. initData relies on the views that initView finds.
 */
package com.quanovio.app.merchants.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.merchants.beans.ClassificationBean1;
import com.quanovio.app.my.view.NoDataView;
import com.quanovio.app.ui.view.TitleBarView;

import app.shop.api.ApiUrls;
import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.adapter.ClassificationAdapter2;
import app.common.ui.dialog.AlertDialog2;
import app.common.ui.dialog.InputDialog;
import app.callback3.ItemActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类列表
 */
public class Classification extends BaseActivity implements View.OnClickListener, MessageListener {
    public TitleBarView titleBar;
    public ListView listView;
    public Button okButton;
    public LinearLayout editLayout;
    public NoDataView noDataView;
    public Intent navIntent;
    public ClassificationAdapter2 adapter;
    public HttpRequester presenter;
    /**
     * Filled in place by the type 1 response and read by position in the adapter callbacks and the
     * delete button handler.
     */
    public List<ClassificationBean1.ClassificationDataBean> dataList = new ArrayList<>();
    // 浏览模式
    public boolean browseMode = true;
    // 父ID
    public String parentId = "0";
    // 当前层
    public int level = 0;
    // 挑选模式
    public boolean pd = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_classification);

    }

    @Override
    public void initView() {
        super.initView();
        titleBar = (TitleBarView) findViewById(IdRes.title_bar);
        listView = (ListView) findViewById(IdRes.list_view);
        okButton = (Button) findViewById(IdRes.ok);
        editLayout = (LinearLayout) findViewById(IdRes.edit);
        findViewById(IdRes.add).setOnClickListener(this);
        findViewById(IdRes.fenlei).setOnClickListener(this);
        noDataView = (NoDataView)findViewById(IdRes.no);
    }

    @Override
    public void initData() {
        super.initData();
        navIntent = getIntent();
        // 是否挑选模式
        pd = navIntent.getBooleanExtra("pd", false);
        // The "0" default parent id and the layout's title stay in place unless a non-empty
        // parent_id extra arrives, so the root screen needs no extras.
        if(!TextUtils.isEmpty(navIntent.getStringExtra("parent_id"))) {
            parentId = navIntent.getStringExtra("parent_id");
            titleBar.setText(navIntent.getStringExtra("title"));
        }

        okButton.setOnClickListener(this);
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onBackClick() {
                finish();
            }
        });


        adapter = new ClassificationAdapter2(this, dataList);
        adapter.setCategoryListener(new ItemActionListener() {
            @Override
            public void onItemClick(int position) {
                // The level comes from the first loaded item, so before any data arrives it is 0.
                // Only levels 0 and 1 open a child screen, and a tap at level 2 or deeper does
                // nothing. The child inherits the pick flag, so picking works at any depth.
                switch (level){
                    case 1:
                    case 0:
                        navIntent = new Intent(Classification.this, Classification.class);
                        navIntent.putExtra("parent_id", dataList.get(position).getCategory_id());
                        navIntent.putExtra("title", dataList.get(position).getCategory_name());
                        navIntent.putExtra("pd", pd);
                        // Request code 7 is the one onActivityResult checks to forward a picked
                        // category.
                        startActivityForResult(navIntent, 7);
                        break;
                }
            }

            @Override
            public void onItemLongClick(int position) {

            }

            @Override
            public void onItemDelete(int position) {
                // The adapter's delete action means select in pick mode: the chosen id and name go
                // back to the caller under parent_id and name. Outside pick mode it opens the
                // rename dialog instead.
                if(pd) {
                    navIntent = new Intent();
                    navIntent.putExtra("parent_id", dataList.get(position).getCategory_id());
                    navIntent.putExtra("name", dataList.get(position).getCategory_name());
                    setResult(Activity.RESULT_OK, navIntent);
                    finish();
                }else {
                    showEditDialog(position);
                }
            }
        });
        listView.setAdapter(adapter);

        presenter = new HttpRequester(this);
        presenter.setMessageListener(this);

        // The list stays hidden behind the empty view until a list response brings at least one
        // item.
        setListVisible(false);
        loadCategories();
    }

    /**
     * 获取分类列表
     */
    public final void loadCategories(){
        // buildParams pairs keys and values by index, so both arrays must keep the same order and
        // length.
        String[] keys = new String[]{
                "parent_id",
                "tree"
        };
        String[] values = new String[]{
                parentId,
                "no"
        };
        // Type 1 routes the response to the list-parsing branch of onMessage.
        presenter.postJson(ApiUrls.CATEGORY_LIST, presenter.buildParams(keys, values), true, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // When a child level returns OK with data, this level returns the same intent and closes,
        // so a pick made three levels down closes every level back to the first caller. A cancel
        // or a null intent leaves this screen open.
        if(requestCode == 7 && Activity.RESULT_OK == resultCode) {
            if(data != null) {
                setResult(resultCode, data);
                finish();
            }
        }
    }

    /**
     * 开启和关闭编辑模式
     */
    public final void toggleEditMode(){
        // The flag is read before it flips. From browse mode the adapter enters select mode, the
        // confirm button shows and the edit bar hides. Calling this a second time restores browse
        // mode.
        adapter.setSelectMode(browseMode);
        if(browseMode) {
            okButton.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            browseMode = false;
        }else {
            editLayout.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.GONE);
            browseMode = true;
        }
    }

    /**
     * 添加弹出框
     */
    public final void showAddDialog(){
        final InputDialog dialog = new InputDialog(Classification.this, getString(StringRes.app_string_301));
        dialog.show();
        dialog.setOnNegativeClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnPositiveClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The entered text is sent as is, so an empty name still reaches the server.
                addCategory(dialog.getInputText());
            }
        });
    }

    /**
     * 编辑弹出框
     */
    public final void showEditDialog(final int position){
        final InputDialog dialog = new InputDialog(Classification.this, getString(StringRes.app_string_302));
        dialog.show();
        dialog.setOnNegativeClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnPositiveClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The id is read from the row at the moment of confirmation, using the position
                // captured when the dialog opened.
                String[] keys = new String[]{
                        "id",
                        "category_name"
                };
                String[] values = new String[]{
                        dataList.get(position).getCategory_id(),
                        dialog.getInputText()
                };
                // Type 4 makes a "true" response reload the current level.
                presenter.postJson(ApiUrls.CATEGORY_EDIT, presenter.buildParams(keys, values), true, 4);
            }
        });
    }

    /**
     * 设置显示还是隐藏列表
     */
    public final void setListVisible(boolean visible){
        if(visible) {
            listView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }else {
            listView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加分类
     */
    public final void addCategory(String name){
        String[] keys = new String[]{
                "category_name",
                "parent_id"
        };
        String[] values = new String[]{
                name,
                parentId
        };
        // The new category goes under this screen's parent id. Type 2 reloads on success.
        presenter.postJson(ApiUrls.CATEGORY_ADD, presenter.buildParams(keys, values), true, 2);
    }

    /**
     * 删除分类确认框
     */
    public final void confirmDelete(final String ids){
        final AlertDialog2 dialog = new AlertDialog2(this, "确认删除?");
        dialog.show();
        dialog.setListener(new AlertDialog2.AlertListener() {
            @Override
            public void onYes() {
                dialog.dismiss();
                // Leaving edit mode here means the confirm button's earlier handler did not
                // toggle. Choosing No keeps edit mode and the current checks.
                toggleEditMode();
                String[] keys = new String[]{
                        "id"
                };
                String[] values = new String[]{
                        ids
                };
                // The comma-joined ids go in one request as type 3.
                presenter.postJson(ApiUrls.CATEGORY_DELETE, presenter.buildParams(keys, values), true, 3);
            }

            @Override
            public void onNo() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == IdRes.add) {
            showAddDialog();
        }else if (view.getId() == IdRes.fenlei) {
            toggleEditMode();
        }else if(view.getId() == IdRes.ok){
            // Collects the checked ids with a trailing comma. For example, checked ids 5 and 9
            // give "5,9,", which is trimmed to "5,9". With nothing checked the button just leaves
            // edit mode.
            String ids = "";
            for(int i = 0; i < dataList.size(); i++){
                if(dataList.get(i).isCheck()) {
                    ids += dataList.get(i).getCategory_id() + ",";
                }
            }
            if(ids.length() > 0) {
                confirmDelete(ids.substring(0, ids.length() -1));
            }else {
                toggleEditMode();
            }
        }
    }

    @Override
    public void onMessage(int type, String response) {
        // An empty response is ignored for every type, so a failed call leaves the list as it was.
        if(!TextUtils.isEmpty(response)) {
            switch (type) {
                case 1:
                    ClassificationBean1 bs =
                            presenter.getGson().fromJson(response, new TypeToken<ClassificationBean1>() {}.getType());
                    dataList.clear();
                    // The old items are cleared first so a reload replaces the level instead of
                    // appending to it.
                    dataList.addAll(bs.getData());
                    if(dataList.size() == 0) {
                        setListVisible(false);
                    }else {
                        // Every item on one screen is taken to share the first item's depth, which
                        // decides whether taps drill down.
                        level = dataList.get(0).getCeng();
                        setListVisible(true);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    // Add, delete and rename refresh the list only when the body is exactly
                    // "true". Any other reply leaves the screen unchanged and shows no message.
                    if("true".equals(response)) {
                        loadCategories();
                    }
                    break;
                case 3:
                    if("true".equals(response)) {
                        loadCategories();
                    }
                    break;
                case 4:
                    if("true".equals(response)) {
                        loadCategories();
                    }
                    break;
            }
        }
    }
}
