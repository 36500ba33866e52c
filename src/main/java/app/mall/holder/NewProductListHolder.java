/*
 * Shows today's new products as a vertical list, with a count header and a more icon, or hides the
 * section when there are none. bind copies the bean's list into the holder's products list. The
 * adapter and a vertical layout manager are set up only on the first bind that has data; after
 * that, each bind refills products and notifies the adapter. Both click handlers are reset on
 * every bind and use the context stored by it.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanovio.app.base.fragment.mall.FlActivity;
import com.quanovio.app.base.fragment.mall.adapter.MallYouLikeGoodsAdapter2;
import com.quanovio.app.base.fragment.mall.adapter.bean.BaseMallNewProductBean;
import com.quanovio.app.base.fragment.mall.model.ProductEntity;
import app.res.IdRes;
import app.res.LayoutRes;
import com.quanovio.app.mall.CommodityList;
import app.mall.adapter.holder.GenericViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日最新 列表形式
 */
public class NewProductListHolder extends GenericViewHolder<BaseMallNewProductBean> {
	public RecyclerView newProductList;
	public TextView newProductNumView;
	public View bodyView;
	public MallYouLikeGoodsAdapter2 listAdapter;
	public ImageView moreImage;

	/**
	 * Owned by the holder and given to the adapter once, so later binds clear and refill this same
	 * list instead of assigning a new one.
	 */
	public List<ProductEntity> products = new ArrayList<>();

	public NewProductListHolder(View itemView) {
		super(itemView);
		newProductList = itemView.findViewById(IdRes.newproduct_list);
		newProductNumView = itemView.findViewById(IdRes.mall_new_num);
		bodyView = itemView.findViewById(IdRes.body);
		moreImage = itemView.findViewById(IdRes.iv_more);
	}

	public static NewProductListHolder create(Context context, ViewGroup parent,
			int viewType) {
        View itemView = LayoutInflater.from(context).inflate(LayoutRes.mall_new_product, parent, false);
		return new NewProductListHolder(itemView);
	}

	@Override
	public void bind(Context context, BaseMallNewProductBean newProductBeans) {
		// Stored so the click lambdas below always start activities from the context of the most
		// recent bind.
		this.context = context;
		if (newProductBeans != null && newProductBeans.getList() != null && newProductBeans.getList().size() >= 1) {
			// Logs the list size followed directly by the bean's num, with no separator between
			// them.
			Log.d("MallNewProductsViewHold","bind()" + newProductBeans.getList().size() + newProductBeans.getNum());
			bodyView.setVisibility(View.VISIBLE);
			products.clear();
			products.addAll(newProductBeans.getList());
			// Null until the first bind with products; binds with a null or empty list do not
			// create it.
			if (listAdapter == null) {
				listAdapter = new MallYouLikeGoodsAdapter2(context);
				listAdapter.setProducts(products);

				LinearLayoutManager layoutManager = new LinearLayoutManager(context);
				layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
				newProductList.setLayoutManager(layoutManager);
				newProductList.setAdapter(listAdapter);
				listAdapter.notifyDataSetChanged();
				// Turns off nested scrolling so the inner list does not scroll on its own inside
				// the outer scrolling list.
				newProductList.setNestedScrollingEnabled(false);
			} else {
				listAdapter.notifyDataSetChanged();
			}
			// The count header opens CommodityList with fromActivity set and a JSON params string
			// carrying an stype value.
			newProductNumView.setOnClickListener(view -> {
                Intent todayintent = new Intent(this.context, CommodityList.class);
                todayintent.putExtra("fromActivity", "productlists");
                todayintent.putExtra("params", "{\"stype\":\"5\"}");
                this.context.startActivity(todayintent);
            });

			// The more icon opens FlActivity with no extras.
			moreImage.setOnClickListener(view -> {
                Intent todayintent = new Intent(this.context, FlActivity.class);
                this.context.startActivity(todayintent);
            });

		} else {
			// A null bean, a null list or an empty list hides the whole section and leaves any
			// earlier adapter and products untouched.
			bodyView.setVisibility(View.GONE);
		}

	}
}
