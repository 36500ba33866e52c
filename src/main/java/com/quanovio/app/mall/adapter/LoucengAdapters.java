/*
 * Fills the product grid inside one section of the mall list; MallFragmentAdapter creates one of
 * these per section and hands it that section's products. Each getView reuses or inflates an
 * item_louceng_list row and writes the price, struck-through price, image and name for the
 * product. It also sets a tap handler that opens the native or web product page. The context must
 * be an Activity, since the holder reads the window width through it.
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

import com.zalralia.app.R;
import com.quanovio.app.base.fragment.mall.model.ProductEntity;
import com.quanovio.app.mall.CommodityDetails;
import com.quanovio.app.my.Web;

import app.res.LayoutRes;
import app.res.StringRes;
import app.util.DensityUtil;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LoucengAdapters extends BaseAdapter {
    public Context context;
    public List<ProductEntity> products = new ArrayList<>();

    /**
     * Takes the list as given, without notifying the adapter; null makes getCount throw.
     */
    public void setProducts(List<ProductEntity> products) {
        this.products = products;
    }

    public LoucengAdapters(final Context context) {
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LayoutRes.item_louceng_list, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ProductEntity product = products.get(i);
        // sell_type 2 puts the mall_sorce string straight before the score, then adds " + ¥ " and
        // the sell price when that parses above zero. For example, score 300 with sell_price 5
        // gives the prefix followed by "300 + ¥ 5". A non-numeric sell_price makes parseDouble
        // throw.
        if (product.getSell_type() == 2) {
            holder.productPrice.setText(context.getString(StringRes.mall_sorce) + product.getScore());
            if (Double.parseDouble(product.getSell_price()) > 0) {
                holder.productPrice.setText(context.getString(StringRes.mall_sorce) + product.getScore() + " + ¥ " + product.getSell_price());
            }
            holder.huaxian.setText("");
        } else if (product.getSell_type() == 3) {
            holder.huaxian.setText("");
            holder.productPrice.setText(product.getSymbol_price() + product.getSell_price());
        } else {
            holder.huaxian.setText(product.getSymbol_price() + product.getMarket_price());
            holder.productPrice.setText(product.getSymbol_price() + product.getSell_price());
        }
        ImageLoader.loadBitmapDisplay(context, product.getImage_thumb(), holder.productImg);
        holder.productName.setText(product.getProduct_name());
        holder.productName.setText(product.getProduct_name());
        // sell_type 100 overwrites the plain name with the pifa string as a prefix and colors
        // characters 0 to 4 in 0xFF2484CF; the combined text needs at least four characters for
        // setSpan.
        if (product.getSell_type() == 100) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFF2484CF);
            SpannableStringBuilder spannableString = new SpannableStringBuilder(
                    context.getString(StringRes.pifa) + product.getProduct_name());
            spannableString.setSpan(foregroundColorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.productName.setText(spannableString);
        }
        // Rebuilt on each bind, so the listener captures this position's product. An empty or
        // "second" active value opens CommodityDetails with productId; other values open the
        // BASE_URL web detail page for that id.
        holder.chanpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(product.getActive()) || "second".equals(product.getActive())) {
                    Intent intent = new Intent(context, CommodityDetails.class);
                    intent.putExtra("productId", product.getProduct_id());
                    context.startActivity(intent);
                } else {
                    Web.start(context, ApiConfig.BASE_URL + "/wap/#/product/detail/" + product.getProduct_id(), product.getProduct_name(), null);
                }
            }
        });
        return view;
    }

    public class ViewHolder {
        @BindView(R.id.product_img)
        public ImageView productImg;
        @BindView(R.id.product_name)
        public TextView productName;
        @BindView(R.id.product_price)
        public TextView productPrice;
        @BindView(R.id.huaxian)
        public TextView huaxian;
        @BindView(R.id.chanpin)
        public LinearLayout chanpin;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            huaxian.getPaint().setAntiAlias(true);//抗锯齿
            huaxian.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //划线
            // Makes the image a square of (window width − 5 dp) / 2 px per side; a width of 720
            // with dipToPx returning 10 gives 355.
            int screenWidth = (((Activity) context).getWindowManager()
                    .getDefaultDisplay().getWidth() - DensityUtil.dipToPx(context, 5)) / 2;
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    screenWidth, screenWidth);
            productImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            productImg.setLayoutParams(param);
        }
    }

}
