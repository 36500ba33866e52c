/*
 * builds product cards for a classic AdapterView from a list of ProductEntity. getView binds the
 * image, name, price split into its integer and decimal parts, sales text and struck-through
 * market price. It also attaches a click handler that opens either the CommodityDetails screen or
 * a web page, depending on getActive(). Each ViewHolder makes the image a square half the screen
 * width less 35dp, so two cards fit side by side.
 */
package com.quanovio.app.mall.adapter;

import lib.shared.base.core.http.request.config.ApiConfig;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.quanovio.app.base.view.RoundImageView;
import com.quanovio.app.mall.CommodityDetails;
import com.quanovio.app.my.Web;

import app.res.LayoutRes;
import app.res.StringRes;
import app.util.DensityUtil;
import app.util.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailsAdapter extends BaseAdapter {

    public List<ProductEntity> productList;
    public Context context;

    public ProductDetailsAdapter(Context context) {
        this.context = context;
        // starts as an empty list so that getCount returns 0 before setProductList is called.
        productList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // setProductList may store null; reporting 0 then keeps the AdapterView from asking for
        // any row.
        if (productList == null) {
            return 0;
        }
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // only a new row is inflated and tagged with a fresh holder; a recycled convertView
            // already carries its holder as its tag.
            convertView = LayoutInflater.from(context).inflate(LayoutRes.item_productdetails, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProductEntity product = productList.get(position);
        ImageLoader.loadBitmapDisplay(context, product.getImage_thumb(), holder.productImg);
        holder.productName.setText(product.getProduct_name());
        // sell type 100 prefixes the name with the StringRes.pifa text and colors its first 4
        // characters; setSpan needs the combined text to be at least 4 characters long.
        if (product.getSell_type() == 100) {
            ForegroundColorSpan span = new ForegroundColorSpan(0xFF2484CF);
            SpannableStringBuilder builder = new SpannableStringBuilder(context.getString(StringRes.pifa) + product.getProduct_name());
            builder.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.productName.setText(builder);
        }
        // the price is split into its integer part and its decimal part
        String sellPrice = product.getSell_price() == null ? "0.00" : product.getSell_price();
        // e.g. "12.345" rounds half-up to "12.35"; a null price becomes "0.00", and a non-numeric
        // string makes BigDecimal throw NumberFormatException.
        String sellPriceDate = new BigDecimal(sellPrice).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        // with scale 2, toString always contains a point, so index is never -1.
        int index = sellPriceDate.indexOf(".");
        String price = sellPriceDate.substring(0, index);
        // xiaoshu keeps the leading point: "12.35" gives price "12" and xiaoshu ".35".
        String xiaoshu = sellPriceDate.substring(index, sellPriceDate.length());
        holder.productPrice.setText(product.getSymbol_price() + price);
        holder.tv_xiaoshu.setText(xiaoshu);
        holder.productCollection.setText(context.getString(StringRes.mall_85) + product.getSell_num() + context.getString(StringRes.mall_86));
        holder.tv_huaxian.setText("¥" + product.getMarket_price());

        // a new listener is set on every getView, so a recycled card opens the product it shows
        // now, captured through the final product variable.
        holder.chanpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // an empty or "second" active value opens CommodityDetails with the productId
                // extra; any other value opens the web product page.
                if (TextUtils.isEmpty(product.getActive()) || "second".equals(product.getActive())) {
                    Intent intent = new Intent(context, CommodityDetails.class);
                    intent.putExtra("productId", product.getProduct_id());
                    context.startActivity(intent);
                } else {
                    // the page URL is ApiConfig.BASE_URL followed by the product path and the
                    // product id; the product name is passed to Web.open along with it.
                    String url = ApiConfig.BASE_URL + "/wap/#/product/detail/" + product.getProduct_id();
                    Web.open(context, url, product.getProduct_name(), null);
                }


            }
        });

        return convertView;
    }

    public class ViewHolder {
        @BindView(3702)
        public RoundImageView productImg;
        @BindView(3713)
        public TextView productName;
        @BindView(3717)
        public TextView productPrice;
        @BindView(3692)
        public TextView productCollection;
        @BindView(2953)
        public LinearLayout chanpin;
        @BindView(4261)
        public TextView tv_xiaoshu;
        @BindView(3265)
        public TextView tv_huaxian;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // the cast needs context to be an Activity; e.g. a 1080px display at 3x density loses
            // 105px for 35dp, and (1080-105)/2 gives 487px.
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() - DensityUtil.dpToPx(context, 35);
            width /= 2;
            // width is used for both sides, so the image is square, 487x487 in that example.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width);
            productImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            productImg.setLayoutParams(lp);
            // the market price text is drawn with a line through it.
            tv_huaxian.getPaint().setAntiAlias(true);
            tv_huaxian.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    public void setProductList(List<ProductEntity> productList) {
        // stores the list without notifying; callers call notifyDataSetChanged afterward for the
        // change to show, and null is allowed because getCount handles it.
        this.productList = productList;
    }


}
