/*
 * Shows mall products in a non-scrolling list through a grid adapter. One backing list is refilled
 * on each bind, and the adapter is created only on the first bind.
 */
package app.mall.holder;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanovio.app.mall.adapter.ShoppingGridViewAdapter;
import com.quanovio.app.mall.bean.MallDataListBean;
import com.quanovio.app.ui.view.NoScrollListView;

import app.res.IdRes;
import app.res.LayoutRes;
import app.mall.adapter.holder.GenericViewHolder;

import java.util.ArrayList;
import java.util.List;

//商城-猜你喜欢
public class LikeProductsViewHolder extends GenericViewHolder<List<MallDataListBean>> {

    /**
     * The adapter holds this list by reference, so the in-place clear and refill is how new
     * products reach it.
     */
    public List<MallDataListBean> items = new ArrayList<>();
    public NoScrollListView listView;
    public ShoppingGridViewAdapter gridAdapter;



    public LikeProductsViewHolder(View v) {
        super(v);
        listView = (NoScrollListView) v.findViewById(IdRes.products_list);
    }

    public static LikeProductsViewHolder create(Context context, ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutRes.likeproducts_view_item, parent, false);
        return new LikeProductsViewHolder(view);
    }

    @Override
    public void bind(Context context, List<MallDataListBean> appIndexBean) {
        Log.d("LikeProductsViewHold", "bind()" + appIndexBean);
        // Null or empty input returns before the clear, so a reused holder keeps its previous
        // products.
        if (appIndexBean == null || appIndexBean.size() == 0) return;
        Log.d("LikeProductsViewHold", "to bind()" + appIndexBean.size());
        items.clear();
        items.addAll(appIndexBean);
        // On the first bind the adapter is built over the filled list; later binds notify it
        // instead.
        if (gridAdapter == null) {
            gridAdapter = new ShoppingGridViewAdapter(context, items);
            listView.setAdapter(gridAdapter);
        } else {
            gridAdapter.notifyDataSetChanged();
        }
    }


}
