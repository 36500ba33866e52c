/*
 * Shows new products in a horizontal list with a more button that opens the product list screen.
 * The first bind creates the layout manager and adapter; later binds notify the existing adapter,
 * and every bind then passes the data to setProducts.
 */
package app.mall.holder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanovio.app.base.fragment.mall.NewGoodsAdapter;
import com.quanovio.app.base.fragment.mall.model.ProductEntity;
import com.quanovio.app.mall.CommodityList;

import app.res.IdRes;
import app.res.LayoutRes;
import app.mall.adapter.holder.GenericViewHolder;

import java.util.List;

public class NewGoodsViewHolder extends GenericViewHolder<List<ProductEntity>> {
    public RecyclerView recyclerView;
    public TextView moreButton;

    public NewGoodsAdapter adapter;
    public NewGoodsViewHolder(View itemView) {
        super(itemView);

        recyclerView = (RecyclerView) itemView.findViewById(IdRes.news_goodslist);
        moreButton = (TextView) itemView.findViewById(IdRes.news_goods_more);
    }
    @Override
    public void bind(final Context context, List<ProductEntity> data) {
        if (data == null) {
            return;
        }
        if(adapter == null){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new NewGoodsAdapter(context);
            recyclerView.setAdapter(adapter);
        }else {
            // Goes through the RecyclerView's adapter, which is the same object the first branch
            // stored in the adapter field.
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        adapter.setProducts(data);

        // The list screen is started with two string extras, the second a JSON object string
        // holding a recommend value; the listener is replaced on each bind.
        moreButton.setOnClickListener(view -> {
            Intent intent = new Intent(context, CommodityList.class);
            intent.putExtra("fromActivity", "productlists");
            intent.putExtra("params", "{\"recommend\":\"4\"}");
            context.startActivity(intent);
        });
    }
    public static NewGoodsViewHolder create(Context context, ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.newgoods_view_item, parent, false);
        return new NewGoodsViewHolder(view);
    }
}
