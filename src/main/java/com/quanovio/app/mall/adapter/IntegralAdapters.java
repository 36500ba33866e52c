/*
 * Fills a grid with products, one row per ProductEntity, from the list set through setProducts.
 * getView inflates a row only when no recycled view is passed in, and keeps the ViewHolder as that
 * view's tag. It then rewrites the price, label, name, counters and click handlers for the product
 * at that position. Because rows are recycled, every branch sets each text and visibility it
 * touches, so no value from an earlier product remains. Taps open the native product page, a web
 * product page, or the shop page.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.base.fragment.mall.model.ProductEntity;
import com.quanovio.app.mall.CommodityDetails;
import com.quanovio.app.mall.StoreDetails;
import com.quanovio.app.my.Web;

import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.util.DensityUtil;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class IntegralAdapters extends BaseAdapter {
    /**
     * Must be an Activity, because each ViewHolder casts it to read the window width.
     */
    public Context context;
    public Intent launchIntent;
    public List<ProductEntity> products = new ArrayList<>();

    /**
     * Swaps in the caller's list without notifying the adapter, so the caller must refresh the
     * view afterwards; passing null makes getCount throw on the next layout.
     */
    public void setProducts(List<ProductEntity> products) {
        this.products = products;
    }

    public IntegralAdapters(final Context context) {
        this.context = context;
    }


    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int i) {
        return products.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they shift when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LayoutRes.integral_grid_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ProductEntity product = products.get(i);
        // Sets the currency symbol as the default unit; sell_type 2 overwrites it just below.
        holder.priceUnit.setText(product.getSymbol_price());
        // sell_type 2 shows the score, and adds the sell price only when it parses above zero:
        // score 500 with sell_price 9.90 gives "500 + ¥ 9.90", while sell_price 0 gives "500". The
        // price strings must parse as doubles, or parseDouble throws.
        if (product.getSell_type() == 2) {
            holder.productPrice.setText(product.getScore());
            holder.priceUnit.setText(context.getString(StringRes.mall_sorce) + ": ");
            if (Double.parseDouble(product.getSell_price()) > 0) {
                holder.productPrice.setText(product.getScore() + " + ¥ " + product.getSell_price());
            }
            holder.huaxian.setText("");
        } else if (product.getSell_type() == 3) {
            holder.productPrice.setText(product.getSell_price());
            holder.huaxian.setText("");
        } else {
            // For other types the struck-through market price appears only when it is above zero;
            // for example, symbol ¥ with market_price 59 gives ¥59.
            if (Double.parseDouble(product.getMarket_price()) > 0) {
                holder.huaxian.setText(product.getSymbol_price() + product.getMarket_price());
            } else {
                holder.huaxian.setText("");
            }
            holder.productPrice.setText(product.getSell_price());
        }
        // category_id 0 shows the label image and hides the struck price; other categories show
        // the struck price and hide the label, keeping its space.
        if (product.getCategory_id() == 0) {
            holder.productLable.setVisibility(View.VISIBLE);
            holder.huaxian.setVisibility(View.GONE);
            ImageLoader.loadResource(context, DrawableRes.eve_product_type, holder.productLable);
        } else {
            holder.productLable.setVisibility(View.INVISIBLE);
            holder.huaxian.setVisibility(View.VISIBLE);
        }
        ImageLoader.loadBitmapDisplay(context, product.getImage_thumb(), holder.productImg);
        holder.productName.setText(product.getProduct_name());
        holder.productName.setText(product.getProduct_name());
        holder.productFreight.setText(context.getString(StringRes.mall_91) + ":  " + product.getSell_num());
        // sell_type 100 replaces the plain name set above with the pifa string as a prefix, and
        // colors characters 0 to 4 in 0xFF2484CF. For other types the plain name above also clears
        // a span left on a recycled row. The combined text must be at least four characters long,
        // or setSpan throws.
        if (product.getSell_type() == 100) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFF2484CF);
            SpannableStringBuilder spannableString = new SpannableStringBuilder(
                    context.getString(StringRes.pifa) + product.getProduct_name());
            spannableString.setSpan(foregroundColorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.productName.setText(spannableString);
        }
        holder.productCollection.setText(product.getLook_num() + context.getString(StringRes.mall_95like));

        // Listeners are set anew on each bind, so they capture this row's product rather than the
        // one a recycled view showed before.
        holder.chanpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty active value or "second" opens CommodityDetails with the product id.
                // Any other value opens the web product page built from ApiConfig.BASE_URL and the
                // id, titled with the product name.
                if (TextUtils.isEmpty(product.getActive()) || "second".equals(product.getActive())) {
                    Intent intent = new Intent(context, CommodityDetails.class);
                    intent.putExtra("productId", product.getProduct_id());
                    context.startActivity(intent);
                } else {
                    Web.start(context, ApiConfig.BASE_URL + "/wap/#/product/detail/" + product.getProduct_id(), product.getProduct_name(), null);
                }
            }
        });
        holder.productShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is kept in the adapter's launchIntent field, which each tap
                // overwrites.
                launchIntent = new Intent(context, StoreDetails.class);
                launchIntent.putExtra("shopId", product.getUser_id());
                context.startActivity(launchIntent);
            }
        });
        // Only is_mark 1 shows iv_bs; any other value removes it from the layout.
        if (product.getIs_mark() == 1) {
            holder.iv_bs.setVisibility(View.VISIBLE);
        } else {
            holder.iv_bs.setVisibility(View.GONE);
        }
        return view;
    }


    /**
     * Inner rather than static, because its constructor reads the adapter's context.
     */
    public class ViewHolder {
        @BindView(com.zalralia.app.R.id.product_img)
        public ImageView productImg;
        @BindView(com.zalralia.app.R.id.product_name)
        public TextView productName;
        @BindView(com.zalralia.app.R.id.product_price)
        public TextView productPrice;
        @BindView(com.zalralia.app.R.id.huaxian)
        public TextView huaxian;
        @BindView(com.zalralia.app.R.id.product_collection)
        public TextView productCollection;
        @BindView(com.zalralia.app.R.id.product_shop)
        public TextView productShop;
        @BindView(com.zalralia.app.R.id.chanpin)
        public LinearLayout chanpin;
        @BindView(com.zalralia.app.R.id.product_freight)
        public TextView productFreight;
        @BindView(com.zalralia.app.R.id.product_lable)
        public ImageView productLable;
        @BindView(com.zalralia.app.R.id.price_unit)
        public TextView priceUnit;
        @BindView(com.zalralia.app.R.id.iv_bs)
        public ImageView iv_bs;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            huaxian.getPaint().setAntiAlias(true);//抗锯齿
            huaxian.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //划线
            // Sizes the image as a square of half the window width less 5 dp. A 1080 px width with
            // dipToPx returning 15 gives (1080 − 15) / 2 = 532 px, since integer division drops
            // the half.
            int screenWidth = (((Activity) context).getWindowManager()
                    .getDefaultDisplay().getWidth() - DensityUtil.dipToPx(context, 5)) / 2;
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    screenWidth, screenWidth);
            productImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            productImg.setLayoutParams(param);
        }
    }

}
