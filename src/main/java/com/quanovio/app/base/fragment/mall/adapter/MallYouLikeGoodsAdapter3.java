/*
 * Shows a list of products as RecyclerView rows, one product per row. Each row has an image, a
 * name, a price split into its integer and decimal parts, a struck-through original price, a label
 * that depends on the adapter's type, and an optional mark icon. onCreateViewHolder inflates the
 * row layout and works out a half-screen item width once. onBindViewHolder fills every view from
 * the product at that position. A tap on the row opens either a web detail page or the
 * CommodityDetails screen, depending on the product's active value.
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

import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.util.DensityUtil;
import app.util.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MallYouLikeGoodsAdapter3 extends RecyclerView.Adapter<MallYouLikeGoodsAdapter3.ViewHolder> {
    public Context context;

    /**
     * Chooses the label variant in onBindViewHolder. A value of 2 gives the VIP icon and texts,
     * and 3 changes only the title text. Any other value keeps the defaults set during each bind.
     */
    public  int type;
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

        @BindView(IdRes.ty_title)
        public TextView ty_title;

        @BindView(IdRes.item_body)
        public LinearLayout itemBody;
        @BindView(IdRes.line)
        public View  line;

        @BindView(IdRes.iv_typelogo)
        public ImageView iv_typelogo;

        @BindView(IdRes.tv_typetitle)
        public TextView tv_typetitle;
        @BindView(IdRes.iv_bs)
        public ImageView iv_bs;
        public ProductEntity product;

        public ViewHolder(View itemView, int itemWidth) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The divider is made visible for every holder that is created.
            line.setVisibility(View.VISIBLE);
            if (huaxian != null) {
                huaxian.getPaint().setAntiAlias(true);//抗锯齿
                // The strike-through flag is ORed into the existing paint flags, so the anti-alias
                // flag set just above is kept.
                huaxian.getPaint().setFlags(huaxian.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }

    public MallYouLikeGoodsAdapter3(Context context) {
        this.context = context;
    }

    public static Context getContext(MallYouLikeGoodsAdapter3 adapter) {
        return adapter.context;
    }

    public   void setType(int type){
        this.type=type;

    }
    public List<ProductEntity> products = new ArrayList<>();

    /**
     * The list is stored by reference and nothing here notifies the adapter, so the caller must
     * trigger a refresh after replacing it.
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

        // With scale 2 and HALF_UP rounding, the string always contains a point, so index is never
        // -1. For example, a price of 12.5 gives "12.50", which splits into "12" and ".50", and
        // -3.456 gives "-3.46", which splits into "-3" and ".46".
        BigDecimal b = new BigDecimal(product.getSell_price());
        String f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        int index = f1.indexOf(".");
        String prices = f1.substring(0, index);//整数位
        String stringprice = f1.substring(index, f1.length());
        // 销售价->现价
        holder.iv_typelogo.setImageResource(DrawableRes.icon_jj);
        holder.tv_typetitle.setText("全网超低");
        holder.productPrice.setText(prices);
        holder.xiaoshu.setText(stringprice);
        holder.priceUnit.setText(product.getSymbol_price());

        // 市场价->原价
        holder.huaxian.setText("原价"+product.getSymbol_price() + product.getMarket_price());

        holder.itemBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty active value other than "second" opens the web detail page built
                // from mainUrl and the product id. An empty or null value, or "second", opens
                // CommodityDetails with a productId extra.
                if(!TextUtils.isEmpty(product.getActive())&&!"second".equals(product.getActive())){
                    Web.open(getContext(MallYouLikeGoodsAdapter3.this),lib.shared.base.core.http.request.config.ApiConfig.mainUrl + "wap/#/product/detail/"+product.getProduct_id(),product.getProduct_name(),null);
                }else{
                    Intent intent = new Intent(getContext(MallYouLikeGoodsAdapter3.this), CommodityDetails.class);
                    intent.putExtra("productId",product.getProduct_id());
                    getContext(MallYouLikeGoodsAdapter3.this).startActivity(intent);
                }
            }
        });
        if(type==2){
            holder.iv_typelogo.setImageResource(DrawableRes.icon_hg);
            holder.tv_typetitle.setText("VIP专享");
            holder.ty_title.setText("会员价");

        }else  if(type==3){
            holder.tv_typetitle.setText("超值体验");
        }

        // Both branches set the visibility, so a recycled holder never keeps the mark icon from an
        // earlier product. Only an is_mark of exactly 1 shows it.
        if(product.getIs_mark()==1) {
            holder.iv_bs.setVisibility(View.VISIBLE);
        }else {
            holder.iv_bs.setVisibility(View.GONE);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.mall_youlike_product_item2, parent, false);

        // The width is computed only on the first create and then reused. For example, on a 1080
        // px screen where 37 dp converts to 111 px, (1080 - 111) / 2 = 484 after integer division.
        if (itemWidth == 0) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            itemWidth = display.getWidth() - DensityUtil.dpToPx(context, 37.0F);
            itemWidth /= 2;


        }

        // lastHolder always refers to the holder that was created most recently.
        lastHolder = new ViewHolder(v, itemWidth);
        return lastHolder;
    }


    public int itemWidth = 0;

    @Override
    public int getItemCount() {
        // The count comes straight from the current list, so it must match whatever list
        // setProducts stored.
        return products.size();
    }


}
