/*
 * Builds shop rows from BusinessBean data entries. Each row shows the shop logo, the name and a
 * sales and product-count line, a link that opens StoreDetails for the shop's user id, and a
 * nested grid of the shop's products. getView reuses rows through the tagged holder, then rebinds
 * every view, so a recycled row shows only the current entry. setDataList swaps the list whole and
 * does not notify, so callers must call notifyDataSetChanged afterwards for the list to redraw.
 */
package com.quanovio.app.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.mall.StoreDetails;
import com.quanovio.app.mall.bean.BusinessBean;
import com.quanovio.app.ui.view.NoScrollGridView;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShopListNewAdapter extends BaseAdapter {

	/**
	 * Starts empty so getCount returns 0 before any data arrives. setDataList replaces this
	 * reference, not its contents.
	 */
	public List<BusinessBean.ListBean.DataBean> dataList = new ArrayList<>();
	public Context context;


	public ShopListNewAdapter(Context context) {
		this.context = context;
	}


	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int i) {
		return dataList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	public class ViewHolder {
		@BindView(IdRes.business_logo)
		public ImageView businessLogo;
		@BindView(IdRes.business_name)
		public TextView businessName;
		@BindView(IdRes.business_content)
		public TextView businessContent;
		@BindView(IdRes.go_shop)
		public TextView goShop;
		@BindView(IdRes.dianpu)
		public LinearLayout dianpu;


		@BindView(IdRes.shop_product_list)
		public NoScrollGridView shopProductList;


		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}


	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(LayoutRes.shoplist_item_new, viewGroup, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final BusinessBean.ListBean.DataBean bean = dataList.get(i);

		ImageLoader.loadImage(context, bean.getLogo(), holder.businessLogo);
		holder.businessName.setText(bean.getName());
		// Joins three localized fragments around sell_num and product_num. With fragments A, B and
		// C, 12 sold and 40 products, the text reads "A12 B40C", with the only space after the
		// sales count.
		holder.businessContent.setText(context.getString(StringRes.mall_91) + bean.getSell_num() + " " + context.getString(StringRes.mall_92) + bean.getProduct_num() + context.getString(StringRes.mall_93));
		holder.goShop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, StoreDetails.class);
				// The id is sent as a string under "shopId"; the empty-string prefix does the
				// conversion.
				intent.putExtra("shopId", "" + bean.getUser_id());
				context.startActivity(intent);
			}
		});


		// A null or empty product list hides the grid. Otherwise a new ShopListProductAdapter is
		// built on each bind, so a recycled row never keeps the previous shop's products.
		if (bean.getProducts() == null || bean.getProducts().size() < 1) {
			holder.shopProductList.setVisibility(View.GONE);
		} else {
			ShopListProductAdapter adapter = new ShopListProductAdapter(context, bean.getProducts());
			holder.shopProductList.setAdapter(adapter);
			holder.shopProductList.setVisibility(View.VISIBLE);
		}

		return convertView;
	}


	/**
	 * The list must be non-null, because getCount calls size on it directly.
	 */
	public void setDataList(List<BusinessBean.ListBean.DataBean> list) {
		dataList = list;
	}

}
