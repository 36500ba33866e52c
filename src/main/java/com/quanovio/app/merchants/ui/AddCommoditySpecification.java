/*
 * Runs a screen where the user enters a specification name and its values for the commodity whose
 * id arrives in the intent extra "id", then posts them to the server. The list specValues holds
 * the name at index 0 and the values after it. The adapter displays this list, and the add button
 * appends empty rows to it. canSubmit checks the list before doSubmit sends it. A non-null reply
 * finishes the screen with RESULT_OK.
 */
package com.quanovio.app.merchants.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.ui.view.TitleBarView;

import app.shop.api.ApiUrls;
import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import app.res.IdRes;
import app.res.LayoutRes;
import app.adapter.SpecificationAdapter;
import lib.shop.app.common.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AddCommoditySpecification extends BaseActivity implements View.OnClickListener, MessageListener
{

    public TitleBarView titleBar;
    public ListView listView;
    /**
     * Index 0 is the specification name and each later entry is one value; empty strings mark
     * unfilled rows.
     */
    public List<String> specValues = new ArrayList<String>();
    public SpecificationAdapter adapter;
    public String commodityId;
    public HttpRequester presenter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_addcommodityspecification);
    }

    @Override
    public void initData()
    {
        super.initData();
        commodityId = getIntent().getStringExtra("id");
        // Uses titleBar and listView, so initViews must already have found them.
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener()
        {

            @Override
            public void onRightClick()
            {
                if(canSubmit()){
                    doSubmit();
                }else {
                    showToast("不能为空！");
                }
            }

            @Override
            public void onBackClick()
            {
                finish();
            }
        });
        // Starts with one name row and one value row, so a submit always carries at least one
        // value.
        specValues.add("");
        specValues.add("");
        adapter = new SpecificationAdapter(this, specValues);
        listView.setAdapter(adapter);
        presenter = new HttpRequester(this);
        presenter.setListener(this);

    }

    /**
     * 执行提交
     */
    public final void doSubmit(){
        List<String> v = new ArrayList<String>();
        v.addAll(specValues);
        v.remove(0);
        // After the name is removed, toString of ["S", "M"] gives "[S, M]", and the substring
        // trims the brackets to "S, M".
        String vstring = v.toString();
        vstring = vstring.substring(1,vstring.length()-1);
        String[] keys = {"spec_name", "spec_value_data", "cid" , };
        String[] values = {specValues.get(0),vstring, commodityId};
        presenter.postJson(ApiUrls.ADD_COMMODITY_SPEC, presenter.buildParams(keys, values), true, 1);
    }

    /**
     * 所有内容都已填写时返回 true
     */
    public final boolean canSubmit(){
        // An empty entry anywhere, name or value, blocks the submit.
        for (int i = 0; i < specValues.size(); i++) {
            if(TextUtils.isEmpty(specValues.get(i))){
               return false;
            }
        }
        return true;
    }

    @Override
    public void initViews()
    {
        super.initViews();
        titleBar = (TitleBarView) findViewById(IdRes.title_bar);
        listView = (ListView) findViewById(IdRes.listview);
        findViewById(IdRes.zengjiaButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case IdRes.zengjiaButton:
                // At size 10 one more row is still added, while at size 11 the toast shows,
                // leaving at most ten values besides the name.
                if (specValues.size() > 10) {
                    ToastUtils.show("最多增加10个规格值");
                } else {
                    specValues.add("");
                    adapter.notifyDataSetChanged();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onMessage(int reqType, String data)
    {
        // Null data leaves the screen open and shows no message.
        if(data != null){
            showToast("操作成功！");
            setResult(RESULT_OK);
            finish();
        }

    }

}
