/*
 * Lists the user's service contacts. initViews binds the shared services list to the adapter once.
 * loadData requests the contacts with an empty parameter map and handles the answer on the main
 * thread: it refills the list in place, refreshes the adapter, then shows the nodata view if the
 * list ends up empty.
 */
package com.quanovio.app.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.my.adapter.MyServiceAdapter;
import com.quanovio.app.my.beans.CoustomerServiceBean;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import app.common.net.callback.ErrorObserver;
import app.mall.api.UserRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;
import lib.shop.app.common.toast.ToastUtils;

/**
 * Customer service, opened from the Me menu ("service"): the user's service contacts
 * (user/user/Myservice), each with its name, avatar and a button that dials it.
 */
public class CustomerService extends BaseActivity {

    /**
     * Also held by the adapter, so it is only cleared and refilled, never replaced.
     */
    public List<CoustomerServiceBean> services = new ArrayList<>();
    public MyServiceAdapter adapter;
    public TextView nodata;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_customer_service);
    }

    @Override
    public void initViews() {
        super.initViews();
        ((TitleBarView) findViewById(R.id.title_bar)).setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        nodata = findViewById(R.id.nodata);
        adapter = new MyServiceAdapter(this, services);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
    }

    @Override
    public void loadData() {
        super.loadData();
        new UserRepository().getMyService(new TreeMap<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this) {
                    @Override
                    public void handleNext(BaseEntity entity) {
                        // Only a status of 1 with an array in data replaces the list; status 1
                        // with any other data keeps the previous contacts.
                        if (entity.getStatus() == 1 && entity.getData() != null && entity.getData().isJsonArray()) {
                            List<CoustomerServiceBean> list = new Gson().fromJson(entity.getData(),
                                    new TypeToken<List<CoustomerServiceBean>>() {
                                    }.getType());
                            services.clear();
                            services.addAll(list);
                            adapter.notifyDataSetChanged();
                        } else if (entity.getStatus() != 1) {
                            ToastUtils.show(entity.getInfo());
                        }
                        // Runs for every answer that reaches handleNext, so a first answer with a
                        // status other than 1 still shows nodata.
                        nodata.setVisibility(services.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
