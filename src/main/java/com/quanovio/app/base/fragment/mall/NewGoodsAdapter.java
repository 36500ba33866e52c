/*
 * Feeds a RecyclerView with product rows that show an image, a name and a price. Tapping a row
 * opens either a web product page or the native product-detail screen. setProducts replaces the
 * list reference that getItemCount and onBindViewHolder both read.
 */
package com.quanovio.app.base.fragment.mall;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.base.fragment.mall.model.ProductEntity;
import com.quanovio.app.mall.CommodityDetails;
import com.quanovio.app.my.Web;

import app.res.IdRes;
import app.res.LayoutRes;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewGoodsAdapter extends RecyclerView.Adapter<NewGoodsAdapter.ViewHolder> {

    public List<ProductEntity> products = new ArrayList<>();

    public Context context;

    public NewGoodsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up at
     * the next bind.
     */
    public void setProducts(List<ProductEntity> products) {
        this.products = products;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still lets the layout params from the XML apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.recyclerview_dataitem, parent, false);


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        ProductEntity product = products.get(position);
        // A new click listener is set on every bind and captures this bind's product, so a
        // recycled row never opens the product it showed before.
        holder.product = product;
        ImageLoader.loadBitmapDisplay(context, product.getImage(), holder.productImg);
        holder.productName.setText(product.getProduct_name());
        // Price text is the currency symbol, a space, then the sell price; symbol "¥" and price
        // "12.50" give "¥ 12.50".
        holder.productPrice.setText(product.getSymbol_price() + " " + product.getSell_price());

        holder.itemBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 活动商品走网页详情，其余打开原生商品详情
                if (!TextUtils.isEmpty(product.getActive()) && !"second".equals(product.getActive())) {
                    // The web address is mainUrl followed by the detail route and the product id,
                    // so product id 88 gives mainUrl + "wap/#/product/detail/88". A non-empty
                    // active value other than "second" leads here, while null, empty or "second"
                    // fall to CommodityDetails.
                    Web.open(context, lib.shared.base.core.http.request.config.ApiConfig.mainUrl + "wap/#/product/detail/" + product.getProduct_id(), product.getProduct_name(), null);
                } else {
                    Intent i = new Intent(context, CommodityDetails.class);
                    i.putExtra("productId", product.getProduct_id());
                    context.startActivity(i);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(IdRes.product_img)
        public ImageView productImg;
        @BindView(IdRes.product_price)
        public TextView productPrice;
        @BindView(IdRes.product_name)
        public TextView productName;
        @BindView(IdRes.item_body)
        public LinearLayout itemBody;

        public ProductEntity product;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
