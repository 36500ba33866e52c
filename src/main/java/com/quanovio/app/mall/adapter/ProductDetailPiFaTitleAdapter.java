/*
 * shows a row of column titles in a RecyclerView, one cell per ShowfieldBean, each with a fixed
 * background and the bean's title text. It inflates the same cell layout as
 * ProductDetailPiFaDetailAdapter and sizes each cell the same way, screen width less 20dp divided
 * by spanCount and 30dp tall. A title row and a price row with equal spanCount therefore line up
 * column by column.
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

import com.quanovio.app.mall.bean.ProductDetailBean;

import app.res.LayoutRes;
import app.util.DensityUtil;

import java.util.Collections;
import java.util.List;

public class ProductDetailPiFaTitleAdapter extends RecyclerView.Adapter<ProductDetailPiFaTitleAdapter.ViewHolder> {
    public Context context;
    public int spanCount = 1;
    /**
     * titles to show, one per cell; getItemCount is its size.
     */
    public List<ProductDetailBean.ShowfieldBean> fieldList;

    public ProductDetailPiFaTitleAdapter(Context context, int spanCount) {
        this.context = context;
        this.spanCount = spanCount;
        // starts empty so that no cells are created until setFieldList is called.
        this.fieldList = Collections.emptyList();
    }

    public void setFieldList(List<ProductDetailBean.ShowfieldBean> fieldList) {
        // swaps the list without notifying the RecyclerView, so it is called before the adapter is
        // attached.
        this.fieldList = fieldList;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProductDetailBean.ShowfieldBean item = fieldList.get(position);
        holder.position = position;
        // the background is set on every bind, so recycled cells keep the same fill.
        holder.productClassName.setBackgroundColor(0xFFF3F3F3);
        holder.productClassName.setText(item.getTitle());
    }

    @Override
    public ProductDetailPiFaTitleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.product_detail_pifa_layout, parent, false);
        ProductDetailPiFaTitleAdapter.ViewHolder holder = new ProductDetailPiFaTitleAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return fieldList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(3689)
        public TextView productClassName;
        @BindView(3312)
        public LinearLayout itemBody;
        public int position;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // the screen width minus 20dp is split evenly across the columns
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() - DensityUtil.dpToPx(context, 20);
            // e.g. 1020px of usable width over 4 titles gives 255px per cell.
            int item_w = width / spanCount;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(item_w, DensityUtil.dpToPx(context, 30));
            itemBody.setLayoutParams(lp);
        }
    }
}
