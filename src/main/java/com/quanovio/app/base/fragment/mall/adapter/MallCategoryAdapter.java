/*
 * Shows mall categories in a RecyclerView and marks the tapped one as chosen. The chosen state
 * lives in the ischoose flag of the CategoryBean objects in the caller's list, not in the views.
 * onCreateViewHolder inflates a row and binds its views through ButterKnife. onBindViewHolder then
 * styles each row from its bean and installs a click handler that moves the flag and redraws every
 * row.
 */
package com.quanovio.app.base.fragment.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.mall.bean.CategoryBean;

import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城 分类
 */
public class MallCategoryAdapter extends RecyclerView.Adapter<MallCategoryAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until setCategories supplies data.
     */
    public List<CategoryBean> categories = new ArrayList<>();

    public MallCategoryAdapter(Context context) {
    }

    /**
     * Keeps the caller's list by reference and does not notify, so callers should call
     * notifyDataSetChanged afterwards; taps then change ischoose on these same beans.
     */
    public void setCategories(List<CategoryBean> categories) {
        this.categories = categories;
    }

    @Override
    public void onBindViewHolder(ViewHolder root, final int position) {
        CategoryBean category = categories.get(position);
        root.bean = category;
        // Only the final row shows leftView: with 5 categories, position 4 gets VISIBLE and
        // positions 0 to 3 get GONE.
        if (position == categories.size() - 1) {
            root.leftView.setVisibility(View.VISIBLE);
        } else {
            root.leftView.setVisibility(View.GONE);
        }
        // A row whose ischoose is exactly 1 gets the indicator and a 20sp near-black name; any
        // other value gets the 14sp grey style.
        if (category.getIschoose() == 1) {
            root.productChoose.setVisibility(View.VISIBLE);
            root.categoryName.setTextSize(20f);
            root.categoryName.setTextColor(0xff111111);
        } else {
            // INVISIBLE rather than GONE keeps the indicator's space, so the name does not shift
            // when the selection moves.
            root.productChoose.setVisibility(View.INVISIBLE);
            root.categoryName.setTextSize(14f);
            root.categoryName.setTextColor(0xff999999);
        }

        root.categoryName.setText(category.getCategory_name());

        root.itemBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first leaves the tapped category as the only chosen one,
                // even if several were 1 before.
                for (int i = 0; i < categories.size(); i++) {
                    CategoryBean c = categories.get(i);
                    c.setIschoose(0);
                }
                categories.get(position).setIschoose(1);
                // A full refresh is needed because the row that was chosen before may be anywhere
                // in the list and must be restyled too.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent only
        // supplies layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.mall_category_item, parent, false);
        MallCategoryAdapter.ViewHolder holder = new MallCategoryAdapter.ViewHolder(itemView);
        return holder;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(IdRes.left_view)
        public View leftView;
        @BindView(IdRes.category_name)
        public TextView categoryName;
        @BindView(IdRes.product_choose)
        public View productChoose;
        @BindView(IdRes.item_body)
        public View itemBody;

        public CategoryBean bean;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields through MallCategoryAdapter$ViewHolder_ViewBinding,
            // so they are non-null after this call.
            ButterKnife.bind(this, itemView);
            // Set once per holder rather than on every bind, since this background does not depend
            // on the category.
            productChoose.setBackgroundResource(DrawableRes.bt_bg);
        }
    }
}
