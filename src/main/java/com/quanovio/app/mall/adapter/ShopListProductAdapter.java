/*
 * Feeds the product grid nested in each shop row. Every cell shows a product thumbnail sized to a
 * third of the screen width, plus a price label. Tapping the image opens either the
 * CommodityDetails screen or a web product page, depending on the product's active field. The
 * holder sizes the image once when a cell is inflated, and getView rebinds the image, the click
 * target and the price on every call.
 */
package com.quanovio.app.mall.adapter;

import lib.shared.base.core.http.request.config.ApiConfig;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.base.fragment.mall.model.ProductEntity;
import com.quanovio.app.mall.CommodityDetails;
import com.quanovio.app.my.Web;

import app.res.IdRes;
import app.res.LayoutRes;
import app.util.DensityUtil;
import app.util.ImageLoader;

import java.util.List;

public class ShopListProductAdapter extends BaseAdapter {

	public List<ProductEntity> products;

	public Context context;


	public ShopListProductAdapter(Context context, List<ProductEntity> products) {
		this.products = products;
		this.context = context;
	}


	@Override
	public int getCount() {
		// products must be non-null; ShopListNewAdapter only builds this adapter with a non-empty
		// list.
		return products.size();
	}

	@Override
	public Object getItem(int i) {
		return products.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}


	public class ViewHolder {
		@BindView(IdRes.product_img)
		public ImageView productImg;
		@BindView(IdRes.product_price)
		public TextView productPrice;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);

			// mutate gives this label its own background drawable, so the alpha of 229 out of 255
			// (about 90% opaque) does not spread to other views that share the same drawable
			// state.
			productPrice.getBackground().mutate().setAlpha(229);
			// The cast requires the context to be an Activity; any other context throws
			// ClassCastException here.
			int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
			// Three equal columns after 26dp of spacing. On a 1080px screen where 26dp comes to
			// 78px, each cell is (1080 - 78) / 3 = 334px square.
			width = (width - DensityUtil.dp2px(context, 26.0F)) / 3;
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
			productImg.setLayoutParams(layoutParams);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {

		ViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(LayoutRes.item_shoplist_product, viewGroup, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ImageLoader.loadImage(context,products.get(position).getImage_thumb(),holder.productImg);

		final ProductEntity product = products.get(position);

		holder.productImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// An empty active value or "second" opens the CommodityDetails screen by product
				// id. Any other value opens the wap product page through Web, passing the product
				// name.
				if (TextUtils.isEmpty(product.getActive()) || "second".equals(product.getActive())) {

					Intent intent = new Intent(context, CommodityDetails.class);
					intent.putExtra("productId", product.getProduct_id());
					context.startActivity(intent);
				} else {

					Web.start(context, ApiConfig.BASE_URL + "/wap/#/product/detail/" + product.getProduct_id(), product.getProduct_name(), null);

				}

			}
		});

		// Shows the symbol followed directly by the sell price, with no separator.
		holder.productPrice.setText(product.getSymbol_price() + product.getSell_price());


		return convertView;
	}

}
