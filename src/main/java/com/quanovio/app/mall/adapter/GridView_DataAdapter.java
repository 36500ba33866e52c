/*
 * Shows products in a grid, each cell with an image, name and price, and opens a product page when
 * the cell is tapped. The product list starts empty and is swapped in with setProductList; getView
 * recycles cells through a ViewHolder stored in the view's tag and rebinds the data and click
 * listener on every call. The click handler picks a native detail screen or a web page from the
 * product's active value.
 */
package com.quanovio.app.mall.adapter;

import lib.shared.base.core.http.request.config.ApiConfig;
import android.content.Context;
import android.content.Intent;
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

import com.quanovio.app.base.fragment.mall.model.ProductEntity;
import com.quanovio.app.mall.CommodityDetails;
import com.quanovio.app.my.Web;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GridView_DataAdapter extends BaseAdapter {
    public Context context;
    /**
     * Starts as an empty list, so getCount returns 0 until setProductList supplies data.
     */
    public List<ProductEntity> productList = new ArrayList<>();

    public GridView_DataAdapter(Context context) {
        this.context = context;
    }

    /**
     * Static accessor the click listener uses to reach the adapter's context.
     */
    public static Context getContext(GridView_DataAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public Object getItem(int position) {
        return productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only replaces the reference; this method does not call notifyDataSetChanged, so shown cells
     * update only once that is called.
     */
    public void setProductList(List<ProductEntity> productList) {
        this.productList = productList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.gridview_dataitem, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ProductEntity product = this.productList.get(position);
        ImageLoader.loadBitmapDisplay(context, product.getImage(), holder.productImg);
        holder.productName.setText(product.getProduct_name());
        // The price joins a yen sign, the sell price text and a localized suffix; a sell price of
        // "12.50" gives "¥ 12.50" followed by the suffix.
        holder.productPrice.setText("¥ " + product.getSell_price() + context.getString(StringRes.mall_64));
        // A fresh listener is set on each bind, replacing the one a recycled cell held, so a tap
        // opens the product the cell shows now.
        holder.chanpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty active value, or "second", opens CommodityDetails with the
                // product id; any other value opens the product's detail path under
                // ApiConfig.BASE_URL in Web, titled with the product name.
                if (TextUtils.isEmpty(product.getActive()) || "second".equals(product.getActive())) {
                    Intent intent = new Intent(getContext(GridView_DataAdapter.this), CommodityDetails.class);
                    intent.putExtra("productId", product.getProduct_id());
                    getContext(GridView_DataAdapter.this).startActivity(intent);
                } else {
                    Web.start(getContext(GridView_DataAdapter.this), ApiConfig.BASE_URL + "/wap/#/product/detail/" + product.getProduct_id(), product.getProduct_name(), null);
                }
            }
        });
        return convertView;
    }

    /**
     * Inner, not static, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder {
        @BindView(IdRes.product_img)
        public ImageView productImg;
        @BindView(IdRes.product_name)
        public TextView productName;
        @BindView(IdRes.product_price)
        public TextView productPrice;
        @BindView(IdRes.chanpin)
        public LinearLayout chanpin;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
