/*
 * Feeds a list view in which each row shows up to two products side by side, both taken from one
 * MallDataListBean. getView takes a recycled row's ViewHolder from its tag, or inflates
 * shoppinggridviewitem and builds a new one. It then fills the left cell from getYouLikeList and
 * the right cell from getYouLikeList1, and hides a cell whose product is null. Tapping a cell
 * opens a product page, and tapping its shop text opens StoreDetails. The holder casts context to
 * Activity to size the images, so the adapter needs an Activity context.
 */
package com.quanovio.app.mall.adapter;

import lib.shared.base.core.http.request.config.ApiConfig;
import com.quanovio.app.ActivityRouter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalralia.app.R;
import com.zalralia.app.R2;
import com.quanovio.app.base.fragment.mall.model.ProductEntity;
import com.quanovio.app.mall.CommodityDetails;
import com.quanovio.app.mall.StoreDetails;
import com.quanovio.app.mall.bean.MallDataListBean;
import com.quanovio.app.my.Web;
import app.util.DensityUtil;
import app.util.ImageLoader;

import java.util.List;

public class ShoppingGridViewAdapter extends BaseAdapter {
	/**
	 * Each bean fills one whole row, so getCount is the list size and n beans show up to 2n
	 * products.
	 */
	public List<MallDataListBean> items;
	public Context context;
	/**
	 * All rows share this field in their shop listeners; each tap overwrites it before starting
	 * it.
	 */
	public Intent shopIntent;

	public ShoppingGridViewAdapter(Context context,
			List<MallDataListBean> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// With no row to recycle, inflate with attachToRoot false so the list adds the view
		// itself, and keep the holder in the tag for the else branch.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.shoppinggridviewitem, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The visibility of chanpin, productLable and huaxian is set on every path, so a recycled
		// row does not keep the state of the product it showed before; a null product hides the
		// whole cell instead of clearing its views.
		final ProductEntity product = items.get(position).getYouLikeList();
		if (product != null) {
			holder.chanpin.setVisibility(View.VISIBLE);

			ImageLoader.loadBitmapDisplay(context, product.getImage_thumb(),
					holder.productImg);
			holder.productName.setText(product.getProduct_name());

            //是否是批发
            if(product.getSell_type()==100){
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xff2484cf);
                SpannableStringBuilder ssb = new SpannableStringBuilder(context.getString(R.string.pifa) + product.getProduct_name());
                // The R.string.pifa text goes before the name and the first four characters are
                // colored. If that text is four characters long, a three-character name gives a
                // seven-character text with only the prefix tinted.
                ssb.setSpan(foregroundColorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.productName.setText(ssb);
            }

			holder.huaxian.setText(product.getMarket_price());

			holder.productPrice.setText(""+product.getSell_price());
			holder.productCollection.setText(product.getLook_num() + context.getString(R.string.mall_95like));
			// The listener captures this call's final product and is replaced each time the row is
			// rebound, so a tap acts on the product shown.
			holder.chanpin.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					//官方商城产品点击进入商品详情
					if (!TextUtils.isEmpty(product.getActive()) && !"second".equals(product.getActive())) {
						Web.open(context, ApiConfig.BASE_URL + "/wap/#/product/detail/" + product.getProduct_id(), product.getProduct_name(), null);
					} else {
						Intent intent = new Intent(context, CommodityDetails.class);
						intent.putExtra("productId", product.getProduct_id());
						context.startActivity(intent);
					}
				}
			});
			holder.productShop.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					shopIntent = new Intent(context, StoreDetails.class);
					shopIntent.putExtra("shopId", "" + product.getUser_id());
					context.startActivity(shopIntent);// 带参数跳转
				}
			});


			holder.priceUnit.setText(product.getSymbol_price());
			// Category id 0 shows the eve_product_type badge; any other id hides it with
			// INVISIBLE, which keeps its space.
			if (product.getCategory_id() == 0) {
				holder.productLable.setVisibility(View.VISIBLE);
				ImageLoader.loadResource(context, R.drawable.eve_product_type, holder.productLable);
			} else {
				holder.productLable.setVisibility(View.INVISIBLE);
			}
            // 去掉划线价
            if(product.getSell_type()==3){
                holder.huaxian.setVisibility(View.INVISIBLE);
            }else {
                holder.huaxian.setVisibility(View.VISIBLE);

            }
		} else {
			holder.chanpin.setVisibility(View.INVISIBLE);
		}
		// The right cell repeats every step of the left cell with the views ending in 1, so a
		// change to one side has to be mirrored on the other.
		final ProductEntity product1 = items.get(position).getYouLikeList1();
		if (product1 != null) {
			holder.chanpin1.setVisibility(View.VISIBLE);

			ImageLoader.loadBitmapDisplay(context, product1.getImage_thumb(),
					holder.productImg1);
			holder.productName1.setText(product1.getProduct_name());

            //是否是批发
            if(product1.getSell_type()==100){
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xff2484cf);
                SpannableStringBuilder ssb = new SpannableStringBuilder(context.getString(R.string.pifa) + product1.getProduct_name());
                ssb.setSpan(foregroundColorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.productName1.setText(ssb);
            }

			holder.huaxian1.setText(product1.getMarket_price());

			holder.productPrice1.setText(product1.getSell_price()+"");
			holder.productCollection1.setText(product1.getLook_num()+ context.getString(R.string.mall_95like));
			holder.chanpin1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					//官方商城产品点击进入商品详情
					if (!TextUtils.isEmpty(product1.getActive()) && !"second".equals(product1.getActive())) {
						Web.open(context, ApiConfig.BASE_URL + "/wap/#/product/detail/"+ product1.getProduct_id(), product1.getProduct_name(), null);
					} else {
						Intent intent = new Intent(context, CommodityDetails.class);
						intent.putExtra("productId", product1.getProduct_id());
						context.startActivity(intent);
					}
				}
			});
			holder.productShop1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					shopIntent = new Intent(context, StoreDetails.class);
					shopIntent.putExtra("shopId", "" + product1.getUser_id());
					context.startActivity(shopIntent);

				}
			});
			holder.priceUnit1.setText(product1.getSymbol_price());
			if (product1.getCategory_id() == 0) {
				holder.productLable1.setVisibility(View.VISIBLE);
				ImageLoader.loadResource(context, R.drawable.eve_product_type, holder.productLable1);
			} else {
				holder.productLable1.setVisibility(View.INVISIBLE);
			}

            // 去掉划线价
            if(product1.getSell_type()==3){
                holder.huaxian1.setVisibility(View.INVISIBLE);
            }else {
                holder.huaxian1.setVisibility(View.VISIBLE);

            }
		} else {
			holder.chanpin1.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	/**
	 * 优化的 ViewHolder
	 */
	public class ViewHolder {
		@BindView(R2.id.product_img)
		public ImageView productImg;
		@BindView(R2.id.product_name)
		public TextView productName;// 标题
		@BindView(R2.id.product_price)
		public TextView productPrice;// 价格
		@BindView(R2.id.huaxian)
		public TextView huaxian;// 画线价格
		@BindView(R2.id.product_collection)
		public TextView productCollection;// 收藏人数
		@BindView(R2.id.product_shop)
		public TextView productShop;
		@BindView(R2.id.chanpin)
		public LinearLayout chanpin;
		@BindView(R2.id.product_lable)
		public ImageView productLable;
		@BindView(R2.id.price_unit)
		public TextView priceUnit;

		@BindView(R2.id.product_img1)
		public ImageView productImg1;
		@BindView(R2.id.product_name1)
		public TextView productName1;// 标题
		@BindView(R2.id.product_price1)
		public TextView productPrice1;// 价格
		@BindView(R2.id.huaxian1)
		public TextView huaxian1;// 画线价格
		@BindView(R2.id.product_collection1)
		public TextView productCollection1;// 收藏人数
		@BindView(R2.id.product_shop1)
		public TextView productShop1;
		@BindView(R2.id.chanpin1)
		public LinearLayout chanpin1;
		@BindView(R2.id.product_lable1)
		public ImageView productLable1;
		@BindView(R2.id.price_unit1)
		public TextView priceUnit1;


		/**
		 * bind must run first because every later line uses the bound fields.
		 */
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
			huaxian.getPaint().setAntiAlias(true);// 抗锯齿
			huaxian.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 中划线

			huaxian1.getPaint().setAntiAlias(true);// 抗锯齿
			huaxian1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 中划线

			// Image height is half the screen width less 5dp: on a 1080-pixel screen where 5dp
			// converts to 15 pixels, it is (1080 − 15) / 2 = 532.
			int width = (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() - DensityUtil.dip2px(context, 5.0F)) / 2;
			// Both images share one params object with full parent width and the computed height.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, width);
			productImg.setScaleType(ScaleType.CENTER_CROP);
			productImg.setLayoutParams(params);
			productImg1.setScaleType(ScaleType.CENTER_CROP);
			productImg1.setLayoutParams(params);
		}
	}
}
