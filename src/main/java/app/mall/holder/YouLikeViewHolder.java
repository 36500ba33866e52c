/*
 * Shows recommended products in a two-column grid, or an empty view when there are none. The grid
 * layout manager is set once in the constructor; bind switches between the empty view and the
 * list, refills the holder's products list, and creates the adapter on the first non-empty bind.
 */
package app.mall.holder;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanovio.app.base.fragment.mall.adapter.MallYouLikeGoodsAdapter;
import com.quanovio.app.base.fragment.mall.model.ProductEntity;

import app.res.IdRes;
import app.res.LayoutRes;
import app.mall.adapter.holder.GenericViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 猜你喜欢
 */
public class YouLikeViewHolder extends GenericViewHolder<List<ProductEntity>> {
    public MallYouLikeGoodsAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Handed to the adapter once through setProducts; later binds change this list in place and
     * only notify the adapter.
     */
    public List<ProductEntity> products = new ArrayList<ProductEntity>();
    public View emptyView;

    public YouLikeViewHolder(View itemView, Context context) {
        super(itemView);
        recyclerView = itemView.findViewById(IdRes.youlike_product_list);
        emptyView = itemView.findViewById(IdRes.nodata);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    public static YouLikeViewHolder create(Context context, ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.mall_youlike_product, parent, false);
        return new YouLikeViewHolder(view, context);
    }

    @Override
    public void bind(Context context, List<ProductEntity> data) {
        Log.d("MallYouLikeProducts", "bind()" + data);
        // Null or empty data hides the list and shows the empty view, leaving products and the
        // adapter as they were.
        if (data == null || data.size() == 0) {

            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        products.clear();
        products.addAll(data);
        if (adapter == null) {
            adapter = new MallYouLikeGoodsAdapter(context);
            adapter.setProducts(products);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
