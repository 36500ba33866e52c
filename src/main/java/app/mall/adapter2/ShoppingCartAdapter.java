/*
 * Shows a shopping cart grouped by supplier. Each row holds a supplier checkbox, the supplier name
 * and a contact link. Each row also holds a nested non-scrolling list of that supplier's products,
 * driven by a CartProductAdapter. Ticking the supplier checkbox flips the checked state of every
 * product in the group's first delivery list. Events from the nested adapter are forwarded to the
 * single ShoppingCartListener. Because each handler reads that listener directly, setListener must
 * be called before the user interacts with any row.
 */
package app.mall.adapter2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quanovio.app.mall.StoreDetails;
import com.quanovio.app.mall.bean.ShoppingCartBean_delivery_list;
import com.quanovio.app.my.beans.ShoppingCartBean_prdouct_list;
import com.quanovio.app.my.beans.ShoppingCartBean_products;
import com.quanovio.app.ui.view.NoScrollListView;

import app.res.IdRes;
import app.res.LayoutRes;
import app.util.ContactUtils;

import java.util.List;

public class ShoppingCartAdapter extends BaseAdapter {
	public Context context;
	public List<ShoppingCartBean_products> products;
	/**
	 * Receives every cart-level event; it is looked up through getListener at click time, not
	 * captured when the row is bound.
	 */
	public ShoppingCartListener listener;

	public ShoppingCartAdapter(Context context, List<ShoppingCartBean_products> products) {
		this.context = context;
		this.products = products;
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ShoppingCartViewHolder shoppingCartViewHolder;
		if (convertView == null) {
			shoppingCartViewHolder = new ShoppingCartViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(LayoutRes.shoppingcart_item, parent,
					false);
			shoppingCartViewHolder.productList = (NoScrollListView) convertView.findViewById(IdRes.itemlistview);
			shoppingCartViewHolder.checkBox = (CheckBox) convertView.findViewById(IdRes.xuanze);
			shoppingCartViewHolder.supplierName = (TextView) convertView.findViewById(IdRes.title);
			shoppingCartViewHolder.chatText = (TextView) convertView.findViewById(IdRes.tochat_business);
			convertView.setTag(shoppingCartViewHolder);
		} else {
			shoppingCartViewHolder = (ShoppingCartViewHolder) convertView.getTag();
		}
		// Captured as final so the click lambdas below act on this row's product even after the
		// holder is rebound.
		final ShoppingCartBean_products product = products.get(position);
		shoppingCartViewHolder.checkBox.setChecked(product.isGroupIsChecked());
		shoppingCartViewHolder.supplierName.setText(product.getSup_name());
		// Tapping the supplier name opens StoreDetails with the supplier id under the key
		// "shopId".
		shoppingCartViewHolder.supplierName.setOnClickListener(view -> {
			Intent intent = new Intent(context, StoreDetails.class);
			intent.putExtra("shopId", product.getSupply_id());
			context.startActivity(intent);
		});
		// A new listener is attached on every bind, replacing the one from the row's previous
		// product.
		shoppingCartViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// A checked group is cleared: every product in the first delivery list is
				// unticked, then the group flag is set false. The listener is notified and the
				// handler returns, so the check-all branch below is skipped.
				if (product.isGroupIsChecked()) {
					// For example, with 3 products the loop clears indices 0 to 2, and at j == 3
					// it finishes the group. Only delivery list 0 is touched, and it must exist.
					int i = product.getDelivery_list().get(0).getProduct_list().size();
					for (int j = 0;; j++) {
						if (j >= i) {
							product.setGroupIsChecked(false);
							ShoppingCartAdapter.getListener(ShoppingCartAdapter.this).onCartChanged();
							return;
						}
						product.getDelivery_list().get(0).getProduct_list().get(j).setChildIsChecked(false);
					}
				}
				// Reached only when the group was unchecked; it ticks every product in the first
				// delivery list before marking the group checked.
				int k = product.getDelivery_list().get(0).getProduct_list().size();
				for (int m = 0;; m++) {
					if (m >= k) {
						product.setGroupIsChecked(true);
						ShoppingCartAdapter.getListener(ShoppingCartAdapter.this).onCartChanged();
						break;
					}
					product.getDelivery_list().get(0).getProduct_list().get(m).setChildIsChecked(true);
				}
			}
		});
		// A fresh nested adapter is built on each bind. It receives the row's position, the
		// group's edit flag and the whole product list, so it can locate its own supplier group.
		CartProductAdapter cartProductAdapter = new CartProductAdapter(context,
				position, product.isGroupIsEdit(), products);
		shoppingCartViewHolder.productList.setAdapter(cartProductAdapter);
		// Maps nested events onto the cart listener: item checks become onCartChanged, the
		// spec-dialog flag becomes onCheckedChange, and removal messages become onToast.
		cartProductAdapter.setListener(new CartProductAdapter.CartActionListener() {

			@Override
			public void onItemChecked(int sup_index) {
				getListener(ShoppingCartAdapter.this).onCartChanged();
			}

			@Override
			public void onSpecDialog(boolean flag) {
				getListener(ShoppingCartAdapter.this).onCheckedChange(flag);
			}

			@Override
			public void onProductRemoved(String msg) {
				getListener(ShoppingCartAdapter.this).onToast(msg);
			}
		});
		// The contact link is made visible unconditionally on every bind.
		shoppingCartViewHolder.chatText.setVisibility(View.VISIBLE);
		shoppingCartViewHolder.chatText.setOnClickListener((View cv)->callSupplier(product));
		return convertView;
	}

	public void setListener(ShoppingCartListener listener) {
		this.listener = listener;
	}

	/**
	 * Static accessor used by the click handlers and the nested-adapter callbacks to read the
	 * current listener.
	 */
	public static ShoppingCartListener getListener(ShoppingCartAdapter shoppingCartAdapter) {
		return shoppingCartAdapter.listener;
	}

	/**
	 * Dials the phone number stored on the first product of the first delivery list, so the group
	 * needs at least one product there.
	 */
	public void callSupplier(ShoppingCartBean_products product) {
		String tel = product.getDelivery_list().get(0).getProduct_list().get(0).getTel();
		ContactUtils.dialPhoneWithExtra(context, tel, null);
	}

	public class ShoppingCartViewHolder {
		public TextView chatText;
		public CheckBox checkBox;
		public NoScrollListView productList;
		public TextView supplierName;
	}

	/**
	 * Cart-level callbacks raised by group checkbox clicks and by the nested product adapter.
	 */
	public interface ShoppingCartListener {
		void onCartChanged();

		void onCheckedChange(boolean checked);

		void onToast(String message);
	}

}
