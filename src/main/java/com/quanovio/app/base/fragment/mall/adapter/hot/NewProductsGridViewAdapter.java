/*
 * Supplies product cells to an AdapterView. setProducts swaps in the backing list, and getView
 * fills each cell with image, price and product name, reusing recycled views through a tagged
 * ViewHolder. A tap on the image routes by the product's active value, either to a Web page or to
 * the CommodityDetails screen.
 */
package com.quanovio.app.base.fragment.mall.adapter.hot;

import android.content.Context;
import android.content.Intent;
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

import com.quanovio.app.base.fragment.mall.adapter.bean.HotActiveVideoBean;
import com.quanovio.app.mall.CommodityDetails;
import com.quanovio.app.my.Web;

import com.zalralia.app.R;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewProductsGridViewAdapter extends BaseAdapter {
    public Context context;
    /**
     * Starts empty, so the count is 0 before setProducts is called. It must never become null, or
     * getCount throws.
     */
    public List<HotActiveVideoBean.HotsBean.ListBean> list = new ArrayList<>();

    public NewProductsGridViewAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int characterStyle) {
        return list.get(characterStyle);
    }

    @Override
    public long getItemId(int characterStyle) {
        // characterStyle is the row position, and it also serves as the item id.
        return characterStyle;
    }

    @Override
    public View getView(int characterStyle, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // New cells are inflated once and tagged with their holder. Recycled cells return the
        // holder from getTag, which skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.new_products_gridview_item, parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
         final HotActiveVideoBean.HotsBean.ListBean bean = this.list.get(characterStyle);
        ImageLoader.load(context, bean.getImage(), viewHolder.mImg);
        viewHolder.mPrice.setText(bean.getSell_price());
        // mOtherBuyCount receives the product name.
        viewHolder.mOtherBuyCount.setText(bean.getProduct_name());
        viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty active other than "second" opens the web detail page titled with the
                // product name. A null or empty active, or "second", starts CommodityDetails with
                // a productId extra. For active "x" and id 7, the web path ends in
                // wap/#/product/detail/7.
                if (!TextUtils.isEmpty(bean.getActive()) && !"second".equals(bean.getActive())) {
                    Web.open(context, lib.shared.base.core.http.request.config.ApiConfig.mainUrl + "wap/#/product/detail/"+bean.getProduct_id(), bean.getProduct_name(), null);
                }else {
                    Intent intent = new Intent(context, CommodityDetails.class);
                    intent.putExtra("productId", bean.getProduct_id());
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.img)
        public ImageView mImg;
        @BindView(R.id.price)
        public TextView mPrice;
        @BindView(R.id.other_buy_count)
        public TextView mOtherBuyCount;
        @BindView(R.id.product_layout)
        public LinearLayout mProductLayout;
        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces the reference without copying. The caller must call notifyDataSetChanged for
     * visible cells to refresh, and passing null makes getCount throw.
     */
    public void setProducts(List<HotActiveVideoBean.HotsBean.ListBean> list) {
        this.list = list;
    }
}
