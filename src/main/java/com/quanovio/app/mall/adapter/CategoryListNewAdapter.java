/*
 * Shows one row per top-level category, with a title, a nested grid of its subcategories and a
 * clickable area. The area opens CommodityList for the category. getView reuses holders through
 * the view tag. On every call it builds a fresh CategoryGridNewAdapter over the category's
 * getSubdata list and puts it into the row's grid. The row's tap then opens the parent category,
 * and each grid cell's tap opens a subcategory.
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

import com.quanovio.app.mall.CommodityList;
import com.quanovio.app.mall.bean.NewCategoryBean;
import com.quanovio.app.ui.view.NoScrollGridView;

import app.res.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public class CategoryListNewAdapter extends BaseAdapter{
    public Context context;
    public List<NewCategoryBean> categories = new ArrayList<>();
    /**
     * Replaced on every row tap, so it only ever refers to the last intent started from this list.
     */
    public Intent clickIntent;

    public CategoryListNewAdapter(Context context) {
        this.context = context;
    }

    public void setCategories(List<NewCategoryBean> categories) {
        this.categories = categories;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation happens only for a row with nothing to recycle; otherwise the holder stored in
        // the tag is reused.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(LayoutRes.category_newlistitem, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final NewCategoryBean category = categories.get(position);
        holder.classTitle.setText(category.getCategory_name());
        // A new grid adapter is made on every bind, including for recycled rows, so the nested
        // grid always shows the subcategories of the category at this position.
        final CategoryGridNewAdapter categoryGridAdapter = new CategoryGridNewAdapter(context);
        categoryGridAdapter.setCategories(category.getSubdata());
        holder.classList.setAdapter(categoryGridAdapter);
        // The listener is set again on each bind, so a recycled row opens the category it now
        // shows.
        holder.chanpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickIntent = new Intent(context, CommodityList.class);
                clickIntent.putExtra("fromActivity", "class");
                // The id goes in as getCategory_id returns it, whereas the grid adapter sends it
                // as a String, so a reader of "cid" gets the value type used by whichever adapter
                // started it.
                clickIntent.putExtra("cid",category.getCategory_id());
                context.startActivity(clickIntent);
            }
        });
        return convertView;
    }

    public class ViewHolder{
        @BindView(2976)
        public TextView classTitle;
        @BindView(2975)
        public NoScrollGridView classList;

        @BindView(2953)
        public LinearLayout chanpin;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
