/*
 * holds the productClassNum and productClassPrice text views of one RecyclerView row, which
 * ProductDetailPiFaAdapter$ViewHolder_ViewBinding assigns from the row's layout.
 */
package com.quanovio.app.mall.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

public class ProductDetailPiFaAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(3690)
    public TextView productClassNum;
    @BindView(3691)
    public TextView productClassPrice;

    protected ProductDetailPiFaAdapter$ViewHolder() {
        super(null);
    }
}
