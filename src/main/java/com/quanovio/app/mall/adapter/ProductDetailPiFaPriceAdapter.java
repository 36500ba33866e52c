/*
 * lists wholesale price rows in a classic AdapterView, one row per PriceBean in priceList. Each
 * row holds a horizontal RecyclerView. Its cells come from that bean's getFields() list and are
 * drawn by a new ProductDetailPiFaDetailAdapter whose spanCount is the list's size, so the cells
 * split the screen width evenly.
 */
package com.quanovio.app.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.mall.bean.WholesaleConfigBean;

import app.res.LayoutRes;

import java.util.Collections;
import java.util.List;

public class ProductDetailPiFaPriceAdapter extends BaseAdapter {
    public Context context;
    public List<WholesaleConfigBean.PriceBean> priceList;

    public ProductDetailPiFaPriceAdapter(Context context) {
        this.context = context;
        // starts empty so that getCount returns 0 until setPriceList is called.
        this.priceList = Collections.emptyList();
    }

    public void setPriceList(List<WholesaleConfigBean.PriceBean> priceList) {
        // stores the list as given, without notifying the view.
        this.priceList = priceList;
    }

    @Override
    public int getCount() {
        return priceList.size();
    }

    @Override
    public Object getItem(int position) {
        return priceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // only a new row is inflated and tagged with a fresh holder; a recycled convertView
        // already carries its holder as its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.product_detail_pifa_price_list_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WholesaleConfigBean.PriceBean item = priceList.get(position);
        // a new layout manager and nested adapter are built on each getView call, including for
        // recycled rows, so a reused row shows the current bean's cells.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.itemBody.setLayoutManager(manager);
        // spanCount equals the cell count, e.g. 4 fields give each cell a quarter of the screen
        // width less 20dp.
        ProductDetailPiFaDetailAdapter priceAdapter = new ProductDetailPiFaDetailAdapter(context, item.getFields().size());
        // the list is set before setAdapter, so the nested adapter already has its items when it
        // is attached.
        priceAdapter.setPriceList(item.getFields());
        holder.itemBody.setAdapter(priceAdapter);
        return convertView;
    }

    public class ViewHolder {
        @BindView(3312)
        public RecyclerView itemBody;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
