/*
 * Fills a product grid, one ProductEntity per cell. getView inflates a cell or recycles one, then
 * binds the product's name, price, image and like count. It also sets a click handler that opens
 * either a native detail screen or a web page. The inner ViewHolder binds its views through
 * ButterKnife and makes the product image a square sized from the screen width.
 */
package com.quanovio.app.mall.adapter;

import lib.shared.base.core.http.request.config.ApiConfig;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.util.DensityUtil;
import app.util.ImageLoader;

import com.quanovio.app.base.fragment.mall.model.ProductEntity;
import com.quanovio.app.mall.CommodityDetails;
import com.quanovio.app.my.Web;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailsAdapter extends BaseAdapter {
    public List<ProductEntity> products = new ArrayList<>();
    public Context context;

    public StoreDetailsAdapter(Context context, List<ProductEntity> products) {
        this.products = products;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list passed to the constructor gives zero cells, so the grid shows nothing.
        if(products == null){
            return 0;
        }
        return products.size();
    }

    @Override
    public Object getItem(int i) {
        return products.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // convertView is null only the first time a cell slot is used; after that, the holder
        // stored in its tag is reused and inflation and lookup are skipped.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.storedetailsitem, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.productName.setText(products.get(position).getProduct_name());
        // The price is the two values joined as text, e.g. symbol "¥" and price "25.00" show
        // "¥25.00".
        holder.productPrice.setText(products.get(position).getSymbol_price() + products.get(position).getSell_price());
        ProductEntity product = products.get(position);
        // The listener is set again on every call because a recycled cell would otherwise open the
        // product it showed before; it captures this position's product.
        holder.chanpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty active value, or "second", opens CommodityDetails with the
                // product id. Any other value, e.g. "group", opens the web detail page built from
                // ApiConfig.BASE_URL and the id.
                if(TextUtils.isEmpty(product.getActive()) || "second".equals(product.getActive())){
                    Intent intent = new Intent(context, CommodityDetails.class);
                    intent.putExtra("productId", product.getProduct_id());
                    context.startActivity(intent);
                }else{
                    String url = ApiConfig.BASE_URL + "/wap/#/product/detail/" + product.getProduct_id();
                    Web.open(context, url, product.getProduct_name(),null);
                }
            }
        });

        ImageLoader.loadBitmapDisplay(context, products.get(position).getImage_thumb(), holder.productImg);
        holder.productCollection.setText(products.get(position).getLook_num() + context.getString(StringRes.mall_95like));

        return convertView;
    }

    public class ViewHolder {
        @BindView(IdRes.product_img)
        public ImageView productImg;
        @BindView(IdRes.product_name)
        public TextView productName;
        @BindView(IdRes.product_price)
        public TextView productPrice;
        @BindView(IdRes.product_collection)
        public TextView productCollection;
        @BindView(IdRes.chanpin)
        public LinearLayout chanpin;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // 获取屏幕宽
            WindowManager wm = ((Activity) context).getWindowManager();
            Display display = wm.getDefaultDisplay();
            int width = display.getWidth();
            // Takes the display width, removes DensityUtil.dp2px(context, 36) and halves the rest.
            // E.g. a 1080 px display and a result of 108 give a 486 by 486 image.
            width = (width - DensityUtil.dp2px(context, 36.0F)) / 2;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,
                    width);
            productImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            productImg.setLayoutParams(lp);
        }
    }
}
