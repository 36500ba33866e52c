/*
 * Lists products as rows that show price, a struck-through market price, view and sales counts, a
 * shop link and type badges. getView recycles rows through a ViewHolder kept in the view's tag
 * and, on each call, resets every visibility and text it uses, because a recycled row still
 * carries the previous product's state. Price layout depends on sell type: 2 shows a score with an
 * optional cash part, 3 shows the bare sell price, anything else adds the market price when
 * positive. Tapping the row opens product details natively or on the web; tapping the shop link
 * opens the shop.
 */
package com.quanovio.app.mall.adapter;

import lib.shared.base.core.http.request.config.ApiConfig;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.quanovio.app.mall.StoreDetails;
import com.quanovio.app.my.Web;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class IntegralAdapter extends BaseAdapter {
    /**
     * Holds the last shop Intent built by the shop-link listener; it is shared by all rows and
     * overwritten on each tap.
     */
    public Intent intent;
    /**
     * Starts empty, so getCount returns 0 until setProductList replaces it.
     */
    public List<ProductEntity> productList = new ArrayList<>();
    public Context context;

    public IntegralAdapter(Context context) {
        this.context = context;
    }

    public static Context getContext(IntegralAdapter adapter) {
        return adapter.context;
    }

    public static Intent getIntent(IntegralAdapter adapter) {
        return adapter.intent;
    }

    public static Intent setIntent(IntegralAdapter adapter, Intent intent) {
        adapter.intent = intent;
        return intent;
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
     * Only swaps the reference; rows refresh only when notifyDataSetChanged is called.
     */
    public void setProductList(List<ProductEntity> productList) {
        this.productList = productList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.integral_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ProductEntity product = this.productList.get(position);
        String symbolPrice = product.getSymbol_price();
        // Set to the currency symbol first; sell type 2 overwrites it below with a score label.
        holder.priceUnit.setText(symbolPrice);
        // Category 0 shows the label image and hides the struck-through price entirely; other
        // categories keep the label's space (INVISIBLE) and show the struck-through text.
        if (product.getCategory_id() == 0) {
            holder.productLable.setVisibility(View.VISIBLE);
            holder.huaxian.setVisibility(View.GONE);
            ImageLoader.loadResource(context, DrawableRes.eve_product_type, holder.productLable);
        } else {
            holder.productLable.setVisibility(View.INVISIBLE);
            holder.huaxian.setVisibility(View.VISIBLE);
            // Row 428 sets this same text for every product, so this line does not change the
            // outcome.
            holder.productLook.setText(product.getLook_num() + context.getString(StringRes.mall_95like));
        }

        //按不同类型显示不同的数据
        if (product.getSell_type() == 2) {
            // Sell type 2 shows only the score unless the sell price is positive; score "100",
            // symbol "¥" and price "5.00" give "100 + ¥5.00", and price "0" leaves just "100".
            holder.productPrice.setText(product.getScore());
            holder.priceUnit.setText(context.getString(StringRes.mall_sorce)+": ");
            // parseDouble throws on a null or non-numeric price, so the sell price must be numeric
            // text for type 2 rows.
            if (Double.parseDouble(product.getSell_price()) > 0) {
                holder.productPrice.setText(product.getScore() + " + " + symbolPrice + product.getSell_price());
            }
            holder.huaxian.setText("");
        } else if (product.getSell_type() == 3) {
            holder.huaxian.setText("");
            holder.productPrice.setText(product.getSell_price());
        } else {
            // Types other than 2 and 3, including 100, fall here; a positive market price such as
            // "30" with symbol "¥" shows "¥30", while zero or less shows an empty string. A
            // non-numeric market price throws.
            if (Double.parseDouble(product.getMarket_price()) > 0) {
                holder.huaxian.setText(symbolPrice + product.getMarket_price());
            } else {
                holder.huaxian.setText("");
            }
            holder.productPrice.setText(product.getSell_price());
        }


        ImageLoader.loadBitmapDisplay(context, product.getImage_thumb(), holder.productImg);
        // Type 100 only toggles this tag; its prices still come from the default branch above.
        if (product.getSell_type() == 100) {
            holder.productType.setVisibility(View.VISIBLE);
        } else {
            holder.productType.setVisibility(View.GONE);
        }
        holder.productName.setText(product.getProduct_name());
        holder.productLook.setText(product.getLook_num() + context.getString(StringRes.mall_95like));
        // The sales count uses a localized label followed by a colon and two spaces.
        holder.productFreight.setText(context.getString(StringRes.mall_91) + ":  " + product.getSell_num());
        holder.huaxian.getPaint().setAntiAlias(true);
        // The paint is set on every bind, so the market-price text is always drawn struck through,
        // in recycled rows too.
        holder.huaxian.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.chanpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty active value, or "second", opens CommodityDetails with the
                // product id; other values open the product's detail path under ApiConfig.BASE_URL
                // in Web.
                if (TextUtils.isEmpty(product.getActive()) || "second".equals(product.getActive())) {
                    Intent intent = new Intent(getContext(IntegralAdapter.this), CommodityDetails.class);
                    intent.putExtra("productId", product.getProduct_id());
                    getContext(IntegralAdapter.this).startActivity(intent);
                } else {
                    Web.start(getContext(IntegralAdapter.this), ApiConfig.BASE_URL + "/wap/#/product/detail/" + product.getProduct_id(), product.getProduct_name(), null);
                }
            }
        });
        //商店的点击事件
        holder.productGoShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the shared intent field rather than a local, then starts StoreDetails
                // with the product's user id as the shop id.
                intent = new Intent(getContext(IntegralAdapter.this), StoreDetails.class);
                intent.putExtra("shopId", product.getUser_id());
                getContext(IntegralAdapter.this).startActivity(intent);
            }
        });
        // An is_mark value of 1 shows the badge; any other value hides it and frees its space.
        if (product.getIs_mark() == 1) {
            holder.iv_bs.setVisibility(View.VISIBLE);
        } else {
            holder.iv_bs.setVisibility(View.GONE);
        }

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
        @BindView(IdRes.huaxian)
        public TextView huaxian;
        @BindView(IdRes.product_freight)
        public TextView productFreight;
        @BindView(IdRes.product_look)
        public TextView productLook;
        @BindView(IdRes.product_go_shop)
        public TextView productGoShop;
        @BindView(IdRes.product_type)
        public TextView productType;
        @BindView(IdRes.chanpin)
        public LinearLayout chanpin;
        @BindView(IdRes.product_lable)
        public ImageView productLable;
        @BindView(IdRes.price_unit)
        public TextView priceUnit;
        @BindView(IdRes.iv_bs)
        public ImageView iv_bs;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
