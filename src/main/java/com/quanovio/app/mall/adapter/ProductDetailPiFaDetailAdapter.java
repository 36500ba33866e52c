/*
 * shows one row of wholesale price cells in a RecyclerView, one cell per PriceBean in priceList.
 * Cell 0 shows the bean's name as a label, and every later cell shows a price range or a single
 * value in a second color. Each ViewHolder sizes its cell so that spanCount cells share the screen
 * width, so the cells fill the row exactly when spanCount equals the number of cells, as
 * ProductDetailPiFaPriceAdapter sets it.
 */
package com.quanovio.app.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.mall.bean.WholesaleConfigBean;

import app.res.LayoutRes;
import app.util.DensityUtil;

import java.util.Collections;
import java.util.List;

public class ProductDetailPiFaDetailAdapter extends RecyclerView.Adapter<ProductDetailPiFaDetailAdapter.ViewHolder> {
    public Context context;
    /**
     * number of columns the screen width is split into; ViewHolder divides by it, so it must be
     * above 0 whenever a cell is created.
     */
    public int spanCount = 1;
    public List<WholesaleConfigBean.PriceBean> priceList;

    public ProductDetailPiFaDetailAdapter(Context context, int spanCount) {
        this.context = context;
        this.spanCount = spanCount;
        // starts empty so that getItemCount returns 0 until setPriceList is called.
        this.priceList = Collections.emptyList();
    }

    public void setPriceList(List<WholesaleConfigBean.PriceBean> priceList) {
        // swaps the list without notifying the RecyclerView, so it is called before the adapter is
        // attached.
        this.priceList = priceList;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WholesaleConfigBean.PriceBean item = priceList.get(position);
        holder.position = position;
        // position 0 acts as a header cell and shows the name rather than a price.
        if (position == 0) {
            holder.productClassName.setText(item.getName());
            holder.productClassName.setTextColor(0xFF111111);
        } else {
            // a valid price range is shown as "min-max", otherwise the plain value
            if (item.getMin_price() <= 0 || item.getMin_price() > item.getMax_price()) {
                // e.g. min 0, or min 12 with max 10, shows getValue(); min 5 with max 8 shows
                // "5-8".
                holder.productClassName.setText("" + item.getValue());
            } else {
                holder.productClassName.setText(item.getMin_price() + "-" + item.getMax_price());
            }
            holder.productClassName.setTextColor(0xFF28CAF3);
        }

    }

    @Override
    public ProductDetailPiFaDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.product_detail_pifa_layout, parent, false);
        ProductDetailPiFaDetailAdapter.ViewHolder holder = new ProductDetailPiFaDetailAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return priceList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(3689)
        public TextView productClassName;
        @BindView(3312)
        public LinearLayout itemBody;
        /**
         * adapter position of the last bind, written in onBindViewHolder.
         */
        public int position;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // the screen width minus 20dp is split evenly across the columns
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() - DensityUtil.dpToPx(context, 20);
            // integer division drops the remainder: 1020px over 3 columns gives 340px per cell.
            int item_w = width / spanCount;
            // each cell is width/spanCount wide and a fixed 30dp tall.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(item_w, DensityUtil.dpToPx(context, 30));
            itemBody.setLayoutParams(lp);
        }

    }
}
