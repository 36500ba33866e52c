/*
 * RecyclerView adapter that inflates brand_main_item for each row and runs
 * BrandMainAdapter$ViewHolder_ViewBinding on the new holder. On bind it loads the brand's image
 * into brandLogo and sets the name text. A tap on brandLin calls the listener given at
 * construction with that row's brand.
 */
package com.quanovio.app.base.fragment.mall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanovio.app.mall.bean.BrandBean;

import java.util.List;

import app.res.IdRes;
import app.res.LayoutRes;
import app.util.ImageLoader;

/**
 * The brand grid: one BrandMainAdapter$ViewHolder row per brand, its logo and name; a tap on the row
 * hands the brand to the listener.
 */
public class BrandMainAdapter extends RecyclerView.Adapter<BrandMainAdapter$ViewHolder> {

    public interface OnBrandClickListener {
        void onBrandClick(BrandBean brand);
    }

    public List<BrandBean> brands;
    public OnBrandClickListener listener;

    public BrandMainAdapter(List<BrandBean> brands, OnBrandClickListener listener) {
        this.brands = brands;
        this.listener = listener;
    }

    @Override
    public BrandMainAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.brand_main_item, parent, false);
        BrandMainAdapter$ViewHolder holder = new BrandMainAdapter$ViewHolder(view);
        // The binding object is created for its effect on the holder and view; its reference is
        // not kept.
        new BrandMainAdapter$ViewHolder_ViewBinding(holder, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BrandMainAdapter$ViewHolder holder, int position) {
        BrandBean brand = brands.get(position);
        // The image is loaded with the context of the row's own view.
        ImageLoader.loadBitmapDisplay(holder.itemView.getContext(), brand.getImage(), holder.brandLogo);
        ((TextView) holder.itemView.findViewById(IdRes.brand_name)).setText(brand.getBrand_name());
        // A new click handler on each bind captures this row's brand, so a recycled holder reports
        // the brand it now shows; listener must be non-null.
        holder.brandLin.setOnClickListener(v -> listener.onBrandClick(brand));
    }

    @Override
    public int getItemCount() {
        // brands must be non-null; its size is read directly and the list is not copied.
        return brands.size();
    }
}
