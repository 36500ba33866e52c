/*
 * RecyclerView row holder for a brand item that keeps its LinearLayout container and logo
 * ImageView; its binding class fills both fields from the item view.
 */
package com.quanovio.app.base.fragment.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalralia.app.R;

public class BrandMainAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.brand_lin)
    public LinearLayout brandLin;
    @BindView(R.id.brand_logo)
    public ImageView brandLogo;

    protected BrandMainAdapter$ViewHolder() {
        super(null);
    }

    public BrandMainAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
