/*
 * Declares the view fields of a goods row for ButterKnife: the item container, leftView, a rounded
 * product image, the name and the price. MallNewGoodsAdapter$ViewHolder_ViewBinding assigns them
 * by id.
 */
package com.quanovio.app.base.fragment.mall.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanovio.app.base.view.RoundImageView;

import app.res.IdRes;

public class MallNewGoodsAdapter$ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Typed as LinearLayout, so the layout's item_body view must be one for the typed lookup to
     * succeed.
     */
    @BindView(IdRes.item_body)
    public LinearLayout itemBody;
    @BindView(IdRes.left_view)
    public View leftView;
    @BindView(IdRes.product_logo)
    public RoundImageView productLogo;
    @BindView(IdRes.product_name)
    public TextView productName;
    @BindView(IdRes.product_price)
    public TextView productPrice;

    protected MallNewGoodsAdapter$ViewHolder() {
        super(null);
    }
}
