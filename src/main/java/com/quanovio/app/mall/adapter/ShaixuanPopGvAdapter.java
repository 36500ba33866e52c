/*
 * Shows brands in a grid, each cell holding an image loaded from the brand's image value and a
 * check box that mirrors its isChoice flag. Checking or unchecking a box writes back to that
 * Brand, so the selection lives in the list. setBrands replaces the list and redraws the grid.
 */
package com.quanovio.app.mall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.mall.bean.ShaixuanPopBean;

import app.res.LayoutRes;
import app.util.ImageLoader;

import java.util.List;

public class ShaixuanPopGvAdapter extends BaseAdapter {

    public Context context;

    public List<ShaixuanPopBean.Brand> brands;

    public ShaixuanPopGvAdapter(Context context, List<ShaixuanPopBean.Brand> brands) {
        this.context = context;
        this.brands = brands;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid asks for no cells.
        return brands == null ? 0 : brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder vh;

        if(convertView == null) {
            convertView = View.inflate(context, LayoutRes.item_shaixuan_pop_gv, null);

            vh = new ViewHolder(convertView);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        ImageLoader.loadBitmapDisplay(context, brands.get(position).image, vh.imageView);
        // The old listener is removed before setChecked. Otherwise a recycled cell's listener,
        // still tied to its previous position, would copy this brand's state onto the earlier
        // brand.
        vh.checkBox.setOnCheckedChangeListener(null);
        vh.checkBox.setChecked(brands.get(position).isChoice);
        vh.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // position is the one captured by this getView call, so it matches the brand whose
                // state was just shown.
                brands.get(position).isChoice = isChecked;
            }
        });

        return convertView;
    }

    public class ViewHolder {
        @BindView(3278)
        public ImageView imageView;

        @BindView(2960)
        public CheckBox checkBox;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setBrands(List<ShaixuanPopBean.Brand> brands) {
        this.brands = brands;
        notifyDataSetChanged();
    }
}
