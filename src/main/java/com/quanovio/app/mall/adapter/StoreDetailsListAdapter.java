/*
 * Lists a store's product categories, one row per SupplyProductBean. Each row shows the category
 * name and a more link that opens CommodityList for that category. It also holds a nested grid of
 * the category's products, driven by a fresh StoreDetailsAdapter. The uid given at construction
 * goes into every more-link intent, and rows reuse their holder through the view tag.
 */
package com.quanovio.app.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.res.IdRes;
import app.res.LayoutRes;

import com.quanovio.app.mall.CommodityList;
import com.quanovio.app.mall.bean.SupplyProductBean;
import com.quanovio.app.ui.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailsListAdapter extends BaseAdapter {
    public List<SupplyProductBean> supplyProducts = new ArrayList<SupplyProductBean>();
    public Context context;
    public String uid;

    public StoreDetailsListAdapter(Context context, List<SupplyProductBean> supplyProducts, String uid) {
        this.supplyProducts = supplyProducts;
        this.uid = uid;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        if(supplyProducts == null){
            return 0;
        }
        return supplyProducts.size();
    }

    @Override
    public Object getItem(int i) {
        return supplyProducts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.item_supplyproduct, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the click listener below can capture this row's category.
        final SupplyProductBean supplyProduct = supplyProducts.get(i);
        holder.classTitle.setText(supplyProduct.getName());

        // Replaced on each call so a recycled row opens the category it now shows, not an earlier
        // one.
        holder.newsGoodsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommodityList.class);
                intent.putExtra("fromActivity", "business_class");
                intent.putExtra("uid", uid);
                // Concatenating with an empty string turns the id into text, e.g. 12 becomes "12".
                // These extras match the ones AllCategoriesActivity sends for a leaf category.
                intent.putExtra("scateId", supplyProduct.getId() + "");
                context.startActivity(intent);
            }
        });

        // A new inner adapter is built every time a row is bound, because a recycled row may now
        // show another category's product_arr.
        StoreDetailsAdapter adapter = new StoreDetailsAdapter(context, supplyProduct.getProduct_arr());
        holder.gridview.setAdapter(adapter);

        return convertView;
    }

    public class ViewHolder {
        @BindView(IdRes.class_title)
        public TextView classTitle;
        @BindView(IdRes.news_goods_more)
        public TextView newsGoodsMore;
        @BindView(IdRes.gridview)
        public NoScrollGridView gridview;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
