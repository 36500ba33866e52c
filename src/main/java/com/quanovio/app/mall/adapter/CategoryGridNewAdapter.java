/*
 * Shows a grid of subcategory cells, each with a logo and a name. Tapping a cell's container opens
 * the CommodityList screen for that category. getView reuses a cell's ViewHolder through the view
 * tag and rebinds it to the category at the given position. The tap handler reads the category
 * captured at that bind.
 */
package com.quanovio.app.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.mall.CommodityList;
import com.quanovio.app.mall.bean.NewCategoryBean;

import app.res.LayoutRes;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CategoryGridNewAdapter extends BaseAdapter{
    public Context context;
    public List<NewCategoryBean> categories = new ArrayList<>();
    /**
     * Shared by all cells and replaced on every tap, so it holds only the intent of the most
     * recent click.
     */
    public Intent clickIntent;

    public CategoryGridNewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the given list reference and does not notify the grid; with null, getCount throws.
     */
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh cell needs inflating and binding; a recycled one already carries its holder
        // in the tag.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(LayoutRes.category_griditem, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener below can capture the category bound at this
        // moment.
        final NewCategoryBean category = categories.get(position);
        ImageLoader.loadBitmapDisplay(context, category.getLogo(), holder.categoreLogo);
        holder.categoreName.setText(category.getCategory_name());
        // The listener is set again on every bind, so a recycled cell opens its current category,
        // not the one it showed before.
        holder.sousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickIntent = new Intent(context, CommodityList.class);
                clickIntent.putExtra("fromActivity", "class");
                // Concatenating with an empty string sends the id as a String; an id of 12 arrives
                // as "12".
                clickIntent.putExtra("cid", ""+category.getCategory_id());
                context.startActivity(clickIntent);
            }
        });
        return convertView;
    }

    public class ViewHolder{
        @BindView(3926)
        public LinearLayout sousuo;
        @BindView(2938)
        public ImageView categoreLogo;
        @BindView(2939)
        public TextView categoreName;
        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
