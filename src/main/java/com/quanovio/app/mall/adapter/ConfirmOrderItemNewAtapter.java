/*
 * Shows the products of one delivery group on the order confirmation screen as a list of rows.
 * getView inflates a row once, keeps its ViewHolder in the view tag for reuse, then fills image,
 * name, a spec-and-stock line, quantity and price from the product at that position. A positive
 * points value is shown in place of the sell price, labelled with the points string; otherwise the
 * sell price is shown with the product's own price symbol. The list is held by reference, so
 * changes to it show on the next redraw.
 */
package com.quanovio.app.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.mall.bean.ConfirmOrderBean_list_products_product_list;

import app.res.LayoutRes;
import app.res.StringRes;
import app.util.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderItemNewAtapter extends BaseAdapter {
    public List<ConfirmOrderBean_list_products_product_list> products = new ArrayList<>();
    public Context context;

    public ConfirmOrderItemNewAtapter(Context context, List<ConfirmOrderBean_list_products_product_list> products) {
        this.products = products;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.products.size();
    }

    @Override
    public Object getItem(int position) {
        return this.products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(LayoutRes.confirmorder_item_item_new, parent, false);
            holder = new ViewHolder(convertView);

            // Recycled rows get the holder back from the tag, so views are looked up only once per
            // inflated row.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ConfirmOrderBean_list_products_product_list data = this.products.get(position);
        ImageLoader.loadBitmapDisplay(context, data.getImage(), holder.img);
        holder.title.setText(data.getProduct_name());
        // The line reads spec, then a separator, then the stock label and value; the separator is
        // added only when a spec name exists, and the stock part only when the stock string is
        // non-empty.
        StringBuilder spec = new StringBuilder(data.getSpec_name());
        if (!TextUtils.isEmpty(spec)) {
            spec.append("	");
        }
        if (!TextUtils.isEmpty(data.getStock())) {
            spec.append(this.context.getString(StringRes.mall_kucun));
            spec.append("：");
            spec.append(data.getStock());
        }
        holder.shuxing.setText(spec.toString());

        // Quantity is shown with a leading x, e.g. 3 becomes x3.
        holder.sum.setText("x" + data.getTotal_num());
        // Points replace money only when the score string is non-empty and parses above zero; a
        // score of "0" falls through to the sell price.
        if (!TextUtils.isEmpty(data.getScore()) && Double.parseDouble(data.getScore()) > 0) {

            BigDecimal b = new BigDecimal(data.getScore());
            // Rounded to two places and split at the point into whole and fraction parts, e.g.
            // "12.345" becomes "12.35", then "12" and ".35"; scale 2 makes sure the point exists.
            String originalPrice = b.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();

            String yuan = originalPrice.substring(0, originalPrice.indexOf("."));
            String mao = originalPrice.substring(originalPrice.indexOf("."), originalPrice.length());
            holder.money.setText(yuan);
            holder.xiaoshu.setText(mao);
            holder.biaozhi.setText(""+ context.getString(StringRes.mall_sorce));
        } else {

            // Same two-place split as the points branch, applied to the sell price.
            BigDecimal b = new BigDecimal(data.getSell_price());
            String originalPrice = b.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            String yuan = originalPrice.substring(0, originalPrice.indexOf("."));
            String mao = originalPrice.substring(originalPrice.indexOf("."), originalPrice.length());
            holder.money.setText(yuan);
            holder.xiaoshu.setText(mao);
            holder.biaozhi.setText(data.getSymbol_price());
        }
        return convertView;
    }

    public class ViewHolder {
        @BindView(3280)
        public ImageView img;
        @BindView(4015)
        public TextView title;
        @BindView(3917)
        public TextView shuxing;
        @BindView(2826)
        public TextView biaozhi;
        @BindView(3511)
        public TextView money;
        @BindView(4261)
        public TextView xiaoshu;
        @BindView(3681)
        public LinearLayout pricelin;
        @BindView(3962)
        public TextView sum;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
