/*
 * Declares the view fields of a today's-new-goods row for ButterKnife: the container, leftView, a
 * rounded image, the name and the price. MallTodayNewGoodsAdapter$ViewHolder_ViewBinding assigns
 * them by id.
 */
package com.quanovio.app.base.fragment.mall.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanovio.app.base.view.RoundImageView;

import app.res.IdRes;

public class MallTodayNewGoodsAdapter$ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Must be a LinearLayout in the layout, or the typed lookup in the binding fails.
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

    protected MallTodayNewGoodsAdapter$ViewHolder() {
        super(null);
    }
}
