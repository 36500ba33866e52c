/*
 * Displays product cards in a RecyclerView, each with an image, a name, a sell price split into
 * whole and decimal parts, a currency symbol, a struck-through market price and an optional badge.
 * onBindViewHolder fills a row from the ProductEntity at its position. It also attaches a click
 * handler that opens either the native details screen or a web page, depending on the product's
 * active value. onCreateViewHolder inflates the card and, on its first call, derives a half-screen
 * column width.
 */
package com.quanovio.app.base.fragment.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.base.fragment.mall.model.ProductEntity;
import com.quanovio.app.base.view.RoundImageView;
import com.quanovio.app.mall.CommodityDetails;
import com.quanovio.app.my.Web;

import app.res.IdRes;
import app.res.LayoutRes;
import app.util.DensityUtil;
import app.util.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MallYouLikeGoodsAdapter extends RecyclerView.Adapter<MallYouLikeGoodsAdapter.ViewHolder> {

    public List<ProductEntity> products = new ArrayList<>();
    /**
     * Used for image loading, the window service and startActivity; an Activity context lets
     * startActivity work without extra intent flags.
     */
    public Context context;

    public MallYouLikeGoodsAdapter(Context context) {
        this.context = context;

    }

    /**
     * Replaces the list reference without notifying; callers should call notifyDataSetChanged
     * afterwards.
     */
    public void setProducts(List<ProductEntity> products) {
        this.products = products;
    }

    @Override
    public void onBindViewHolder(MallYouLikeGoodsAdapter.ViewHolder root, final int position) {
        final ProductEntity product = products.get(position);
        root.product = product;

        ImageLoader.loadBitmapDisplay(context, product.getImage(), root.productLogo);
        root.productName.setText(product.getProduct_name());
        // Rounds half-up to 2 places and splits at the point; for example 12.5 becomes 12.50, so
        // productPrice shows 12 and xiaoshu .50. Scale 2 means toString always contains a point,
        // so pos is never -1.
        BigDecimal bd_sellprice = new BigDecimal(product.getSell_price());
        String sell_price = bd_sellprice.setScale(2, bd_sellprice.ROUND_HALF_UP).toString();
        int pos = sell_price.indexOf(".");
        String priceType = sell_price.substring(0, pos);
        root.productPrice.setText(priceType);
        String sell_price2 = sell_price.substring(pos, sell_price.length());
        root.xiaoshu.setText(sell_price2);

        root.priceUnit.setText(product.getSymbol_price());

        // Symbol and market price are joined as they are, without the rounding applied to the sell
        // price.
        root.huaxian.setText(product.getSymbol_price() + product.getMarket_price());

        // 点击商品 跳转商品详情
        root.itemBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty active value, or the value second, opens CommodityDetails with
                // the product id as the productId extra; any other value goes to the web branch.
                if (TextUtils.isEmpty(product.getActive()) || "second".equals(product.getActive())) {
                    Intent intent2 = new Intent(context, CommodityDetails.class);
                    intent2.putExtra("productId", product.getProduct_id());
                    context.startActivity(intent2);
                } else {
                    // Opens a product-detail page built from ApiConfig.mainUrl and the product id
                    // through Web.openUrl, titled with the product name.
                    Web.openUrl(context, lib.shared.base.core.http.request.config.ApiConfig.mainUrl + "wap/#/product/detail/" + product.getProduct_id(), product.getProduct_name(), null);
                }
            }
        });
        // Only is_mark 1 shows the badge; the else branch matters because a recycled row keeps the
        // visibility from its previous product.
        if (product.getIs_mark() == 1) {
            root.iv_bs.setVisibility(View.VISIBLE);
        } else {
            root.iv_bs.setVisibility(View.GONE);
        }
    }

    @Override
    public MallYouLikeGoodsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.mall_youlike_product_item, parent, false);
        // A value of 0 means not yet computed, so only the first holder pays for the lookup; a
        // result of 0 would be recomputed each time.
        if (itemWidth == 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Width is (screen pixels minus the 37dp margin in pixels) / 2, using integer
            // division; for example, 1080 with a 111px margin gives 969 / 2 = 484.
            itemWidth = wm.getDefaultDisplay().getWidth() - DensityUtil.dp2px(context, 37f);
            itemWidth = itemWidth / 2;
        }
        currentHolder = new MallYouLikeGoodsAdapter.ViewHolder(itemView, itemWidth);
        return currentHolder;
    }

    /**
     * Cached column width in pixels, shared by every holder this adapter creates.
     */
    public int itemWidth = 0;

    @Override
    public int getItemCount() {
        return products.size();
    }


    /**
     * Points to the holder most recently created, not to any particular visible row.
     */
    public ViewHolder currentHolder;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(IdRes.product_logo)
        public RoundImageView productLogo;
        @BindView(IdRes.product_name)
        public TextView productName;
        @BindView(IdRes.price_unit)
        public TextView priceUnit;
        @BindView(IdRes.product_price)
        public TextView productPrice;
        @BindView(IdRes.xiaoshu)
        public TextView xiaoshu;
        @BindView(IdRes.huaxian)
        public TextView huaxian;
        @BindView(IdRes.item_body)
        public LinearLayout itemBody;
        @BindView(IdRes.iv_bs)
        public ImageView iv_bs;
        public ProductEntity product;

        public ViewHolder(View itemView, int width) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Sets the strike-through flag so huaxian draws the market price crossed out.
            if (huaxian != null) {
                huaxian.getPaint().setAntiAlias(true);
                huaxian.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }

        }

    }

}
