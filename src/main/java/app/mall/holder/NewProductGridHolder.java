/*
 * Shows today's new products in a two-column grid, with a count header and a more icon, or hides
 * the section when there are none. bind copies the bean's list into the holder's own products
 * list. The adapter and layout manager are made only on the first bind that has data; later binds
 * refill products and just notify the adapter. The click handlers are set again on each bind and
 * start activities from the stored context.
 */
package app.mall.holder;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanovio.app.base.fragment.mall.VipActivity;
import com.quanovio.app.base.fragment.mall.adapter.MallYouLikeGoodsAdapter;
import com.quanovio.app.base.fragment.mall.adapter.bean.BaseMallNewProductBean;
import com.quanovio.app.base.fragment.mall.model.ProductEntity;
import app.res.IdRes;
import app.res.LayoutRes;
import com.quanovio.app.mall.CommodityList;
import app.mall.adapter.holder.GenericViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日最新 表格样式
 */
public class NewProductGridHolder extends GenericViewHolder<BaseMallNewProductBean> {
	public RecyclerView newProductList;
	public TextView newProductNumView;
	public View bodyView;
	public MallYouLikeGoodsAdapter gridAdapter;
	public ImageView moreImage;

	/**
	 * Owned by the holder and given to the adapter once, so it is refilled in place rather than
	 * replaced before each notification.
	 */
	public List<ProductEntity> products = new ArrayList<>();

	public NewProductGridHolder(View itemView) {
		super(itemView);
		newProductList = itemView.findViewById(IdRes.newproduct_list);
		newProductNumView = itemView.findViewById(IdRes.mall_new_num);
		bodyView = itemView.findViewById(IdRes.body);
		moreImage = itemView.findViewById(IdRes.iv_more);
	}

	public static NewProductGridHolder create(Context context, ViewGroup parent,
			int viewType) {
        View itemView = LayoutInflater.from(context).inflate(LayoutRes.mall_new_product2, parent, false);
		return new NewProductGridHolder(itemView);
	}

	@Override
	public void bind(Context context, BaseMallNewProductBean newProductBeans) {
		// Stored so the click lambdas below start activities from the context of the latest bind.
		this.context = context;
		if (newProductBeans != null && newProductBeans.getList() != null && newProductBeans.getList().size() >= 1) {
			// Logs the list size followed directly by the bean's num, with no separator between
			// them.
			Log.d("MallNewProductsViewHold","bind()" + newProductBeans.getList().size() + newProductBeans.getNum());
			bodyView.setVisibility(View.VISIBLE);
			products.clear();
			products.addAll(newProductBeans.getList());
			// Null only until the first bind that carries products; binds with an empty list leave
			// it null.
			if (gridAdapter == null) {
				gridAdapter = new MallYouLikeGoodsAdapter(context);
				gridAdapter.setProducts(products);

				GridLayoutManager layoutManager = new GridLayoutManager(this.context, 2);
				newProductList.setLayoutManager(layoutManager);
				newProductList.setLayoutManager(layoutManager);
				newProductList.setAdapter(gridAdapter);
				gridAdapter.notifyDataSetChanged();

				// Turns off nested scrolling so the grid does not take scroll gestures on its own
				// inside the outer scrolling list.
				newProductList.setNestedScrollingEnabled(false);
			} else {
				gridAdapter.notifyDataSetChanged();
			}
			// The count header opens CommodityList with fromActivity set and a JSON params string
			// that asks for today's products.
			newProductNumView.setOnClickListener(view -> {
                Intent todayintent = new Intent(this.context, CommodityList.class);
                todayintent.putExtra("fromActivity", "productlists");
                todayintent.putExtra("params", "{\"product_date\":\"today\"}");
                this.context.startActivity(todayintent);
            });
			// The more icon opens VipActivity with no extras.
			moreImage.setOnClickListener(view -> {
                Intent todayintent = new Intent(this.context, VipActivity.class);
                this.context.startActivity(todayintent);
            });
		} else {
			// A null bean, a null list or an empty list hides the whole section and leaves any
			// earlier adapter and products as they were.
			bodyView.setVisibility(View.GONE);
		}

	}
}
