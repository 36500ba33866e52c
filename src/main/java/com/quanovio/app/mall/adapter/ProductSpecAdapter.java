/*
 * Shows a product's specs in a RecyclerView, one row per spec with its name and a list of values
 * that can be picked. onBindViewHolder gives each row a fresh value adapter over the spec's own
 * value list. It also attaches a click handler that makes the tapped value the only chosen one,
 * then reports the pick through the listener from setListener. The spec list is held by reference,
 * so the ischoose flags the handler writes stay on the caller's beans.
 */
package com.quanovio.app.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.mall.bean.ProductSpecBean;
import com.quanovio.app.ui.view.CustomListView;

import app.res.LayoutRes;
import app.mall.shop.ItemClickListener;
import app.mall.adapter2.SpecValueAdapter;
import app.util.DensityUtil;

import java.util.Collections;
import java.util.List;

public class ProductSpecAdapter extends RecyclerView.Adapter<ProductSpecAdapter.ViewHolder> {

    public Context context;

    public List<ProductSpecBean> specList;

    public ProductSpecAdapter(Context context) {
        this.context = context;
        // Starting with an empty list lets getItemCount return 0 before setSpecList is ever
        // called.
        specList = Collections.emptyList();
    }

    /**
     * Replaces the list reference without notifying, so the caller must ask for a refresh before
     * the rows change.
     */
    public void setSpecList(List<ProductSpecBean> specList) {
        this.specList = specList;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ProductSpecBean spec = specList.get(position);
        holder.position = position;
        holder.spec = spec;

        holder.productClasName.setText(spec.getSpec_name());

        // A spec with a null or empty value list gets no new value adapter or click listener here,
        // so the value list is hidden to keep whatever a reused holder bound before out of sight.
        if (spec.getSpec_value() != null && spec.getSpec_value().size() > 0) {
            holder.product_choice.setVisibility(View.VISIBLE);
            final SpecValueAdapter specValueAdapter = new SpecValueAdapter(context, spec.getSpec_value());

            holder.product_choice.setDividerHeight(DensityUtil.dp2px(context, 10.0F));
            holder.product_choice.setDividerWidth(DensityUtil.dp2px(context, 10.0F));
            holder.product_choice.setAdapter(specValueAdapter);
            // The handler is attached again on every bind, so it closes over this row's spec,
            // value adapter and position and not over those a reused holder saw earlier.
            holder.product_choice.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                    // Only react to a value that is not selected yet; keep a single selection per spec
                    if (spec.getSpec_value().get(position2).getIschoose() == 0) {
                        // Example: flags [1,0,0] and a tap on index 2 become [0,0,1].
                        // notifyDataSetChanged then redraws the values and the listener gets
                        // (position, 2). A later tap on index 2 changes nothing.
                        for (int j = 0; j < spec.getSpec_value().size(); j++) {
                            spec.getSpec_value().get(j).setIschoose(0);
                        }
                        spec.getSpec_value().get(position2).setIschoose(1);
                        specValueAdapter.notifyDataSetChanged();

                        listener.onValueSelected(position, position2);
                    }
                }

            });
        } else {
            holder.product_choice.setVisibility(View.GONE);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent only
        // supplies layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.product_class_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return specList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(3689)
        public TextView productClasName;
        @BindView(3687)
        public CustomListView product_choice;

        public ProductSpecBean spec;

        public int position;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface ProductSpecSelectListener {
        public void onValueSelected(int position, int position2);
    }

    public ProductSpecSelectListener listener;

    public void setListener(ProductSpecSelectListener listener) {
        this.listener = listener;
    }
}
