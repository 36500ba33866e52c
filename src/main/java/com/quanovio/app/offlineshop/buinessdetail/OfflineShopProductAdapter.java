/*
 * Supplies product rows to a list or grid. getView inflates each row once, keeps its views in a
 * ViewHolder stored as the row's tag, and on every call fills price, image, name and look count
 * from the product at that position. Tapping a row's chanpin area calls Web.open with a product
 * detail path and a from marker. The context must be an Activity, because ViewHolder casts it to
 * read the window width.
 */
package com.quanovio.app.offlineshop.buinessdetail;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.mall.PaymentOptions;
import com.quanovio.app.my.Web;
import com.quanovio.app.offlineshop.bean.OfflineProductBean;

import app.res.LayoutRes;
import app.res.StringRes;
import app.util.ImageLoader;
import app.util.DensityUtil;
import lib.shared.base.core.http.request.config.ApiConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class OfflineShopProductAdapter extends BaseAdapter{
    /**
     * Starts empty, so getCount returns 0 until setProducts is called.
     */
    public List<OfflineProductBean> products = new ArrayList<>();
    public Context context;
    public OfflineShopProductAdapter( Context context){
        this.context=context;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available; otherwise the holder saved as the
        // tag is reused and all its views are overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.item_offline_shop_product,parent,false);
            viewHolder= new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OfflineProductBean product = products.get(position);
        // Concatenation with an empty string turns the price into text whatever its numeric type.
        viewHolder.productPrice.setText(""+product.getSell_price());
        ImageLoader.loadBitmapDisplay(context, product.getImage_thumb(), viewHolder.productImg);
        viewHolder.productName.setText(product.getProduct_name());
        viewHolder.productCollection.setText(product.getLook_num()+context.getString(StringRes.mall_95like));
        // Each bind replaces the old listener, so a recycled row opens the product now at this
        // position, held in the captured local product.
        viewHolder.chanpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map map = new TreeMap<>();
                map.put("from", PaymentOptions.PAGE_OFFLINE);
                Web.open(getContext(OfflineShopProductAdapter.this),ApiConfig.initialPhone + "wap/#/offline/productdetail/"+product.getProduct_id(),getContext(OfflineShopProductAdapter.this).getString(StringRes.mall_506),map);
            }
        });

        return convertView;
    }

    public static Context getContext(OfflineShopProductAdapter adapter) {
        return adapter.context;
    }

    public void setProducts(List<OfflineProductBean> products){
        // Stores the caller's list by reference and sends no change notification.
        this.products=products;
    }


    /**
     * An inner class rather than a static one, so it can reach the adapter's context through
     * OfflineShopProductAdapter.this.
     */
    public class ViewHolder {
        @BindView(3702)
        public ImageView productImg;
        @BindView(3713)
        public TextView productName;
        @BindView(3717)
        public TextView productPrice;
        @BindView(3692)
        public TextView productCollection;
        @BindView(2953)
        public LinearLayout chanpin;
        public ViewHolder(View view){
            // Must run first: it fills the fields through
            // OfflineShopProductAdapter$ViewHolder_ViewBinding, and productImg is used right
            // below.
            ButterKnife.bind(this,view);
            // Square image sized to half the screen width minus a small gap
            int screenWidth = ((Activity) getContext(OfflineShopProductAdapter.this)).getWindowManager()
                    .getDefaultDisplay().getWidth();
            // For example, with a window 1080 pixels wide and dip2px returning 15 for 5.0, the
            // result is (1080 - 15) / 2 = 532, so the image is 532 by 532; integer division drops
            // the half pixel.
            int lvWidth = (screenWidth - DensityUtil.dip2px(getContext(OfflineShopProductAdapter.this),5.0F)) / 2;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(lvWidth,lvWidth);
            productImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            productImg.setLayoutParams(params);

        }
    }

}
