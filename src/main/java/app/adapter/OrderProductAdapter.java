/*
 * Lists an order's products as order_product_item rows, each bound from one
 * DeliverGoodsBean.Product. ImageLoader.loadSimple puts the picture into product_img, and name,
 * spec, price and count are written as text. A null list shows no rows, and every view is
 * rewritten on each bind of a reused row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanovio.app.merchants.beans.DeliverGoodsBean;

import java.util.List;

import app.res.IdRes;
import app.res.LayoutRes;
import app.util.ImageLoader;

/** The goods of an order: picture, name, spec, price and count. */
public class OrderProductAdapter extends BaseAdapter {
    public Context context;
    public List<DeliverGoodsBean.Product> items;

    public OrderProductAdapter(Context context, List<DeliverGoodsBean.Product> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.order_product_item, parent, false);
        }
        DeliverGoodsBean.Product item = items.get(position);
        // The price and count lines below add their prefixes by string concatenation: a price of
        // 12.5 and a count of 2 show "¥12.5" and "x2", and a null value shows as "¥null".
        ImageLoader.loadSimple(context, item.getImage(), (ImageView) convertView.findViewById(IdRes.product_img));
        ((TextView) convertView.findViewById(IdRes.product_name)).setText(item.getProduct_name());
        ((TextView) convertView.findViewById(IdRes.product_attri)).setText(item.getSpec_name());
        ((TextView) convertView.findViewById(IdRes.product_price)).setText("¥" + item.getSell_price());
        ((TextView) convertView.findViewById(IdRes.product_num)).setText("x" + item.getNumber());
        return convertView;
    }
}
