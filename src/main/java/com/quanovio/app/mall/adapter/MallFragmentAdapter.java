/*
 * Lists mall sections, one MallBean per row. Each row holds a section title, its floor number and
 * count, a grid of its products, and a link to the full list. getView reuses or inflates an
 * item_louceng row, then gives the row's grid a fresh LoucengAdapters over that section's
 * sub-products. As a result, the grid contents follow the row's current position after recycling.
 */
package com.quanovio.app.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalralia.app.R;
import com.quanovio.app.base.fragment.mall.model.MallBean;
import com.quanovio.app.base.fragment.mall.model.ProductEntity;
import com.quanovio.app.mall.CommodityList;
import com.quanovio.app.ui.view.NoScrollGridView;

import app.res.LayoutRes;
import app.res.StringRes;

import java.util.List;

public class MallFragmentAdapter extends BaseAdapter {
    public Context context;
    public List<MallBean> categories;
    public Intent launchIntent;

    /**
     * Keeps the caller's list itself; getCount reads it on each layout, so it must not be null.
     */
    public MallFragmentAdapter(Context context, List<MallBean> pagedListDatas) {
        this.context = context;
        this.categories = pagedListDatas;
    }


    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LayoutRes.item_louceng, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final MallBean category = categories.get(i);
        holder.mallitemTypeName.setText(category.getCategory_name());
        List<ProductEntity> categoryProducts = category.getSub_products();
        // A new inner adapter on each bind replaces whatever a recycled row showed before.
        LoucengAdapters adapter = new LoucengAdapters(context);
        adapter.setProducts(categoryProducts);
        holder.productLouceng.setAdapter(adapter);
        // Numbers rows from one: position 0 shows "1F" and position 4 shows "5F".
        holder.loucengNum.setText((i + 1) + "F");
        // Uses sub_products_total rather than the size of the shown list, so this count can differ
        // from the number of items in the grid.
        holder.loucengSum.setText(context.getString(StringRes.mall_75) + category.getSub_products_total() + context.getString(StringRes.mall_76));
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap opens CommodityList with fromActivity "class" and the section's category
                // id converted to a string; the intent goes into the shared launchIntent field.
                launchIntent = new Intent(context, CommodityList.class);
                launchIntent.putExtra("fromActivity", "class");
                launchIntent.putExtra("cid", category.getCategory_id() + "");
                context.startActivity(launchIntent);
            }
        });

        return view;
    }


    public class ViewHolder {
        @BindView(R.id.mallitem_type_name)
        public TextView mallitemTypeName;
        @BindView(R.id.louceng_title)
        public LinearLayout loucengTitle;
        @BindView(R.id.more)
        public TextView more;
        @BindView(R.id.louceng_sum)
        public TextView loucengSum;
        @BindView(R.id.louceng_num)
        public TextView loucengNum;
        @BindView(R.id.product_louceng)
        public NoScrollGridView productLouceng;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
