/*
 * Shows the products of one cart group, taken from the first delivery entry of
 * groups[groupPosition], as rows with an image, name, spec, price, quantity, check box and delete
 * button. Row events go back to the owner through CartActionListener. A check toggle first
 * recomputes the group's check flag and then calls onItemChecked. Delete marks the item checked
 * and then calls onProductRemoved. The spec area calls onSpecDialog. The plus and minus buttons
 * post the new quantity to the cart URL, and only when the reply arrives do they update the price
 * and count in the view and in the shared groups model, then call onItemChecked. setListener must
 * be called before any row is clicked, since every handler calls the listener directly.
 */
package app.mall.adapter2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanovio.app.mall.CommodityDetails;
import com.quanovio.app.mall.bean.ProductSpecBean;
import com.quanovio.app.my.Web;
import com.quanovio.app.my.beans.ShoppingCartBean_prdouct_list;
import com.quanovio.app.my.beans.ShoppingCartBean_products;
import com.quanovio.app.pojo.ShopingCarChangeBean;
import com.quanovio.app.ui.view.RegionNumberEditText;

import com.google.gson.reflect.TypeToken;
import app.util.ImageLoader;
import app.net.base.ApiUrls;
import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import app.common.ui.dialog.ProductSpecPopup;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import lib.shared.base.core.http.request.config.ApiConfig;

import java.util.List;

public class CartProductAdapter extends BaseAdapter {

	/**
	 * Index into groups; quantity replies use it to write the new price and count back into this
	 * group's product beans.
	 */
	public int groupPosition;
	public Context context;
	/**
	 * The product list of this group's first delivery entry, read once in the constructor.
	 */
	public List<ShoppingCartBean_prdouct_list> items;
	public List<ShoppingCartBean_products> groups;
	public CartActionListener listener;

	public CartProductAdapter(Context context, int groupPosition, boolean isFirst, 
			List<ShoppingCartBean_products> groups) {
		this.groupPosition = groupPosition;
		// Only delivery entry 0 is read, so a group with an empty delivery list throws here.
		this.items = groups.get(groupPosition).getDelivery_list().get(0).getProduct_list();
		this.groups = groups;
		this.context = context;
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
	public View getView(final int position, View convertView, ViewGroup group) {
		CartItemViewHolder holder = null;
		if (convertView == null) {
			holder = new CartItemViewHolder();
			convertView = LayoutInflater.from(context).inflate(LayoutRes.itemlistview_item, group, false);
			holder.setTitle((TextView) convertView.findViewById(IdRes.title));
			holder.setCheckBox((CheckBox) convertView.findViewById(IdRes.xuanze));
			holder.setSpecText((TextView) convertView.findViewById(IdRes.guige));
			holder.setSpecsText((TextView) convertView.findViewById(IdRes.guiges));
			holder.setSpecLayout((RelativeLayout) convertView.findViewById(IdRes.xuanzeguige));
			holder.setNumberEdit((RegionNumberEditText) convertView.findViewById(IdRes.number));
			holder.setMinusButton((ImageView) convertView.findViewById(IdRes.jian));
			holder.setPlusButton((ImageView) convertView.findViewById(IdRes.jia));
			holder.setPriceText((TextView) convertView.findViewById(IdRes.money));
			holder.setMarketPrice((TextView) convertView.findViewById(IdRes.oldmoney));
			holder.setProductImage((ImageView) convertView.findViewById(IdRes.img));
			holder.setDeleteButton((TextView) convertView.findViewById(IdRes.shoping_car_del));

			convertView.setTag(holder);
		} else {
			holder = (CartItemViewHolder) convertView.getTag();
		}
		// Final so that each listener below acts on this row's bean; it is fetched again on every
		// bind because rows are recycled.
		final ShoppingCartBean_prdouct_list product = items.get(position);
		ImageLoader.loadBitmapDisplay(context, product.getImage(), holder.getProductImage());
		holder.getProductImage().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty active value or "second" opens the native details screen with
				// productId. Any other value opens the web page BASE_URL +
				// "/wap/#/product/detail/" + id; for example, id 42 gives
				// ".../wap/#/product/detail/42".
				if (TextUtils.isEmpty(product.getActive()) || "second".equals(product.getActive())) {
					Intent intent = new Intent(context, CommodityDetails.class);
					intent.putExtra("productId", product.getProduct_id());
					context.startActivity(intent);
				} else {
					Web.open(context, ApiConfig.BASE_URL + "/wap/#/product/detail/" + product.getProduct_id(), product.getProduct_name(), null);
				}
			}
		});
		holder.getTitle().setText(product.getProduct_name());
		holder.getSpecText().setText(product.getSpec_name());
		holder.getSpecsText().setText(product.getSpec_name());
		// For sell_type 2 the price shows the score label plus the score, with " ¥" and the sell
		// price added when that price parses above 0; for example, score 100 and "5.00" give label
		// + "100 ¥5.00". sell_price must parse as a double. The market price is then blank.
		if(product.getSell_type() == 2){
			holder.getPriceText().setText(context.getString(StringRes.mall_sorce) + product.getScore());
			if(Double.parseDouble(product.getSell_price()) > 0){
				holder.getPriceText().setText(context.getString(StringRes.mall_sorce) + product.getScore() + " \u00a5" + product.getSell_price());
			}

			holder.getMarketPrice().setText("");
		} else{
			// Every other sell_type shows both prices with a ¥ prefix.
			holder.getPriceText().setText("\u00a5" + product.getSell_price());
			holder.getMarketPrice().setText("\u00a5" + product.getMarket_price());
		}
		holder.getMarketPrice().getPaint().setAntiAlias(true);// 抗锯齿 
		// The market price is drawn struck through on every bind, so recycled rows keep the style.
		holder.getMarketPrice().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		// The count is shown as the bean's string; the plus and minus handler parses this text
		// back to an int.
		holder.getNumberEdit().setText(product.getTotal_num());

		// Check state comes from the bean rather than the view, so a recycled row shows its own
		// item's state.
		holder.getCheckBox().setChecked(product.isChildIsChecked());

		// specText is always hidden and specsText carries the spec name. The spec layout goes
		// INVISIBLE and keeps its space when the product has no specs.
		holder.getSpecText().setVisibility(View.GONE);
		if (product.getSpec() == null || product.getSpec().size() <= 0) {
			holder.getSpecLayout().setVisibility(View.INVISIBLE);
		} else {
			holder.getSpecLayout().setVisibility(View.VISIBLE);
		}
		holder.getSpecLayout().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is built for the tapped item. Opening it reports onSpecDialog(true),
				// and confirming a spec reports onSpecDialog(false).
				ProductSpecPopup popup = new ProductSpecPopup(context, items.get(position), null, false, null);
				popup.updateButtons("addcar");
				popup.setSpecListener(new ProductSpecPopup.SpecChangeListener() {

					@Override
					public void onSpecConfirmed(List<ProductSpecBean> specs, final String specValues) {
						listener.onSpecDialog(false);
					}
				});
				listener.onSpecDialog(true);
			}
		});
		holder.getCheckBox().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// This flips the bean's flag; the CheckBox view has already toggled itself on the
				// click.
				if (product.isChildIsChecked()) {
					product.setChildIsChecked(false);
				} else {
					product.setChildIsChecked(true);
				}

				// 循环取出属于同一组下面item的值，只要item中有一个的checkBox未被选中，那么group中的checkBox也不会被选中；
				// 相反，如果item中的所有item的checkBox都被选中，group中的checkBox也会被选中
				int groupCount = items.size(), checkNumber = 0;
				// Counts the checked items in this group. The group is checked only when all of
				// them are; for example, 2 of 3 checked sets the group flag to false.
				for (int i = 0; i < groupCount; i++) {
					ShoppingCartBean_prdouct_list item = items.get(i);
					if (item.isChildIsChecked())
						++checkNumber;
				}

				if (checkNumber == items.size()) {
					groups.get(groupPosition).setGroupIsChecked(true);
				} else {
					groups.get(groupPosition).setGroupIsChecked(false);
				}
				// The owner is told after the group flag is updated, so it reads consistent state.
				listener.onItemChecked(position);
			}
		});
		// Both buttons share one listener class, which tells them apart by view id.
		holder.getMinusButton().setOnClickListener(new QuantityClickListener(position, holder, product));
		holder.getPlusButton().setOnClickListener(new QuantityClickListener(position, holder, product));
		// The item is marked checked before the owner gets its product_ext_id, so an owner that
		// acts on checked items sees it included.
		holder.getDeleteButton().setOnClickListener(v -> {
			items.get(position).setChildIsChecked(true);
			listener.onProductRemoved(product.getProduct_ext_id());
		});

		return convertView;
	}

	/**
	 * Holds the row's child views. The fields title and marketPrice are ImageViews that hold the
	 * minus and plus buttons, set through setMinusButton and setPlusButton. The title and market
	 * price text views live in titleText and marketPriceText.
	 */
	public class CartItemViewHolder {
		public ImageView title;				// 减
		public ImageView marketPrice;			// 加

		public TextView titleText;				// title
		public TextView marketPriceText;		// 市场价
		public ImageView productImage;			// 商品图片
		public TextView deleteButton;			// 删除
		public TextView specText;
		public TextView specsText;
		public CheckBox checkBox;
		public TextView priceText;				// 售价
		public RelativeLayout specLayout;		// 规格
		public RegionNumberEditText numberEdit;

		public TextView getTitle() {
			return titleText;
		}
		public TextView getMarketPrice() {
			return marketPriceText;
		}
		public ImageView getProductImage() {
			return productImage;
		}
		public TextView getDeleteButton() {
			return deleteButton;
		}
		public CheckBox getCheckBox() {
			return checkBox;
		}
		public TextView getSpecText() {
			return specText;
		}
		public TextView getSpecsText() {
			return specsText;
		}
		public RelativeLayout getSpecLayout() {
			return specLayout;
		}
		public RegionNumberEditText getNumberEdit() {
			return numberEdit;
		}

		/**
		 * Returns the field title, which setMinusButton fills.
		 */
		public ImageView getMinusButton() {
			return title;
		}
		/**
		 * Returns the field marketPrice, which setPlusButton fills.
		 */
		public ImageView getPlusButton() {
			return marketPrice;
		}
		public TextView getPriceText() {
			return priceText;
		}

		public void setMarketPrice(TextView marketPrice) {
			marketPriceText = marketPrice;
		}
		public void setTitle(TextView title) {
			this.titleText = title;
		}
		public void setSpecText(TextView specText) {
			this.specText = specText;
		}
		public void setSpecsText(TextView specsText) {
			this.specsText = specsText;
		}
		public void setPriceText(TextView price) {
			this.priceText = price;
		}
		public void setProductImage(ImageView productImage) {
			this.productImage = productImage;
		}
		public void setDeleteButton(TextView deleteButton) {
			this.deleteButton = deleteButton;
		}
		public void setMinusButton(ImageView minus) {
			this.title = minus;
		}
		public void setPlusButton(ImageView plus) {
			this.marketPrice = plus;
		}

		public void setCheckBox(CheckBox checkBox) {
			this.checkBox = checkBox;
		}
		public void setSpecLayout(RelativeLayout specLayout) {
			this.specLayout = specLayout;
		}
		public void setNumberEdit(RegionNumberEditText numberEdit) {
			this.numberEdit = numberEdit;
		}
	}

	/**
	 * A new instance is made for each bind, holding the row's position, holder and bean; the
	 * request field is replaced on every click.
	 */
	public class QuantityClickListener implements OnClickListener {
		public int position;
		public CartItemViewHolder holder;
		public HttpRequester request;
		public ShoppingCartBean_prdouct_list product;

		public QuantityClickListener(int position, CartItemViewHolder holder, 
				ShoppingCartBean_prdouct_list item) {
			this.position = position;
			this.holder = holder;
			this.product = item;
		}

		@Override
		public void onClick(View v) {
			// IdRes.jia is the plus button and IdRes.jian the minus button; clicks from any other
			// id do nothing.
			switch (v.getId()) {
			case IdRes.jia:			// 加
				// The current count is read from the edit text, not the bean, and must be numeric.
				int num = Integer.parseInt(holder.getNumberEdit().getText().toString());

				// Increments only while the count is below stock_virtual. For example, 4 with
				// stock "5" requests 5, while 5 with stock "5" sends nothing.
				if (num < Integer.parseInt(product.getStock_virtual())) {	// 库存
					num += 1;
					final String numStr = String.valueOf(num);
					request = new HttpRequester(context);
					request.setListener(new MessageListener() {

						@Override
						public void onMessage(int status, String message) {
							// The view and model change only when a reply arrives; a null message
							// leaves the count as it was. The reply is parsed as a list whose
							// first element gives the new sell price, which is shown without a ¥
							// prefix.
							if (message != null) {
								List<ShopingCarChangeBean> items = ApiConfig.getInstance().getGson().fromJson(message, new TypeToken<List<ShopingCarChangeBean>>() {}.getType());
								ShopingCarChangeBean shopingCarChangeBean = items.get(0);

								if(shopingCarChangeBean!=null) {
									groups.get(groupPosition).getDelivery_list().get(0).getProduct_list().get(position).setSell_price(shopingCarChangeBean.getSell_price());
									holder.getPriceText().setText(shopingCarChangeBean.getSell_price());
								}

								// The count goes to both the view and the bean so later rebinds
								// keep it. onItemChecked then lets the owner refresh.
								holder.getNumberEdit().setText(numStr);
								groups.get(groupPosition).getDelivery_list().get(0).getProduct_list().get(position).setTotal_num(numStr);
								listener.onItemChecked(position);
							}
						}
					});
					String[] keys = new String[]{ "id", "num"};
					// The server gets the product_ext_id and the new absolute count, not a step.
					String[] values = new String[]{product.getProduct_ext_id(), numStr};
					request.postJson(ApiUrls.cartUrl, request.buildParams(keys, values), true, 1);
				}
				break;
			case IdRes.jian:		// 减
				int num1 = Integer.parseInt(holder.getNumberEdit().getText().toString());

				// Decrement stops at 1, so a count of 1 sends no request; removal goes through the
				// delete button.
				if (num1 > 1) {
					num1 -= 1;
					final String numStr = String.valueOf(num1);
					request = new HttpRequester(context);
					request.setListener(new MessageListener() {

						@Override
						public void onMessage(int status, String message) {
							if (message != null) {
								List<ShopingCarChangeBean> items = ApiConfig.getInstance().getGson().fromJson(message, new TypeToken<List<ShopingCarChangeBean>>() {}.getType());
								ShopingCarChangeBean shopingCarChangeBean = items.get(0);

								if(shopingCarChangeBean!=null) {
									groups.get(groupPosition).getDelivery_list().get(0).getProduct_list().get(position).setSell_price(shopingCarChangeBean.getSell_price());
									holder.getPriceText().setText(shopingCarChangeBean.getSell_price());
								}

								holder.getNumberEdit().setText(numStr);
								groups.get(groupPosition).getDelivery_list().get(0).getProduct_list().get(position).setTotal_num(numStr);
								listener.onItemChecked(position);
							}
						}
					});
					String[] keys = new String[]{ "id", "num"};
					String[] values = new String[]{product.getProduct_ext_id(), numStr};
					request.postJson(ApiUrls.cartUrl, request.buildParams(keys, values), true, 1);
				}
				break;
			}
		}
	}

	public void setListener(CartActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Callbacks that report row events to the cart's owner.
	 */
	public interface CartActionListener {

		void onProductRemoved(String product_ext_id);

		void onSpecDialog(boolean isShow);

		void onItemChecked(int position);
	}
}
