/*
 * Shows product rows in a RecyclerView. Each row has an image, a name, a price split into its
 * integer and decimal parts, a struck-through market price and an optional mark icon.
 * onCreateViewHolder inflates the row layout and computes a half-screen item width once.
 * onBindViewHolder fills the row from the product at its position and sets a click handler. The
 * click opens a web detail page or CommodityDetails depending on the product's active value.
 */
package com.quanovio.app.base.fragment.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Display;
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
import app.util.LogUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MallYouLikeGoodsAdapter4 extends RecyclerView.Adapter<MallYouLikeGoodsAdapter4.ViewHolder> {
    public Context context;

    public static   class ViewHolder extends RecyclerView.ViewHolder {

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
        @BindView(IdRes.iv_bs)
        public ImageView iv_bs;


        @BindView(IdRes.item_body)
        public LinearLayout itemBody;

        public ProductEntity product;

        public ViewHolder(View itemView, int itemWidth) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            if (huaxian != null) {
                huaxian.getPaint().setAntiAlias(true);//抗锯齿
                // The strike-through bit is added to the current paint flags rather than replacing
                // them, so anti-aliasing stays on.
                huaxian.getPaint().setFlags(huaxian.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }

    public MallYouLikeGoodsAdapter4(Context context) {
        this.context = context;
    }

    public static Context getContext(MallYouLikeGoodsAdapter4 adapter) {
        return adapter.context;
    }

    public List<ProductEntity> products = new ArrayList<>();

    /**
     * The list is kept by reference and no change notification is sent, so the caller must refresh
     * the adapter after calling this.
     */
    public void setProducts(List<ProductEntity> products) {
        this.products = products;
    }

    public ViewHolder lastHolder;
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ProductEntity product = products.get(position);
        holder.product = product;
        ImageLoader.loadBitmapDisplay(context, product.getImage(), holder.productLogo);
        holder.productName.setText(product.getProduct_name());

        BigDecimal b = new BigDecimal(product.getSell_price());
        // Rounding to scale 2 guarantees a decimal point in f1, so the substrings below are always
        // valid. For example, 7 becomes "7.00", which splits into "7" and ".00".
        String f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        int index = f1.indexOf(".");
        String prices = f1.substring(0, index);//整数位
        String stringprice = f1.substring(index, f1.length());
        // 销售价->现价

        holder.productPrice.setText(prices);
        holder.xiaoshu.setText(stringprice);
        holder.priceUnit.setText(product.getSymbol_price());

        // 市场价->原价
        holder.huaxian.setText(product.getSymbol_price() + product.getMarket_price());

        holder.itemBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An active value that is non-empty and not "second" leads to the web page at
                // mainUrl plus the product id. Null, empty or "second" starts CommodityDetails
                // with the productId extra.
                if(!TextUtils.isEmpty(product.getActive())&&!"second".equals(product.getActive())){
                    Web.open(getContext(MallYouLikeGoodsAdapter4.this),lib.shared.base.core.http.request.config.ApiConfig.mainUrl + "wap/#/product/detail/"+product.getProduct_id(),product.getProduct_name(),null);
                }else{
                    Intent intent = new Intent(getContext(MallYouLikeGoodsAdapter4.this), CommodityDetails.class);
                    intent.putExtra("productId",product.getProduct_id());
                    getContext(MallYouLikeGoodsAdapter4.this).startActivity(intent);
                }
            }
        });

        LogUtil.logError("mark----",product.getIs_mark()+"=========");
        // Setting visibility in both branches resets recycled holders. Only the value 1 shows the
        // icon.
        if(product.getIs_mark()==1) {
            holder.iv_bs.setVisibility(View.VISIBLE);
        }else {
            holder.iv_bs.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.mall_youlike_product_item3, parent, false);

        // The width is worked out only once per adapter as (screen width - 37 dp in px) / 2 with
        // integer division, so 1080 px and 111 px give 484.
        if (itemWidth == 0) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            itemWidth = display.getWidth() - DensityUtil.dpToPx(context, 37.0F);
            itemWidth /= 2;
        }

        // lastHolder is overwritten on each create, so it holds only the newest holder.
        lastHolder = new ViewHolder(v, itemWidth);
        return lastHolder;
    }


    public int itemWidth = 0;

    @Override
    public int getItemCount() {
        return products.size();
    }


}
