/*
 * Fills the mall header with the total product count and up to three preview images, and makes the
 * whole body open the commodity list. create inflates the row and the constructor finds its views.
 * Each non-null bind stores the model in homeMallNum and then sets the count text, the image
 * visibility and the click handler again.
 */
package app.mall.holder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanovio.app.base.fragment.mall.model.HomeMallNum;
import com.quanovio.app.base.view.RoundImageView;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import com.quanovio.app.mall.CommodityList;
import app.mall.adapter.holder.GenericViewHolder;
import app.util.ImageLoader;

import java.util.List;

// 首页商品头部  商品小画廊
public class MallNumHolder extends GenericViewHolder<HomeMallNum> {
	public RoundImageView smallImage;
	public RoundImageView centerImage;
	public RoundImageView bigImage;
	public RelativeLayout bodyLayout;
	/**
	 * Last model given to bind; each non-null bind replaces it.
	 */
	public HomeMallNum homeMallNum;
	public TextView allNumView;


	public MallNumHolder(View itemView) {
		super(itemView);
		smallImage = itemView.findViewById(IdRes.small_img);
		centerImage = itemView.findViewById(IdRes.center_img);
		bigImage = itemView.findViewById(IdRes.big_img);
		bodyLayout = itemView.findViewById(IdRes.body);
		allNumView = itemView.findViewById(IdRes.mall_all_num);
	}

	public static MallNumHolder create(Context context, ViewGroup parent,
									   int viewType) {
        View itemView = LayoutInflater.from(context).inflate(LayoutRes.mall_product_num_item, parent, false);
		return new MallNumHolder(itemView);
	}

	@Override
	public void bind(Context context, HomeMallNum mallNum) {
		if (mallNum == null)
			return;
		homeMallNum = mallNum;
		// The total sits between two string resources, in the order prefix, total, suffix, and is
		// read from the model's nested product count.
		allNumView.setText(context.getString(StringRes.shop_string_32) + homeMallNum.getProduct_count().getProduct_total() + context.getString(StringRes.shop_string_33));//商品总量

		// The list may be null; the check and the switch below both treat null as zero images.
		final List<String> images = homeMallNum.getProduct_images();
		// With fewer than three images all three views are hidden first but keep their space.
		if (images == null || images.size() < 3) {
			smallImage.setVisibility(View.INVISIBLE);
			centerImage.setVisibility(View.INVISIBLE);
			bigImage.setVisibility(View.INVISIBLE);
		}
		// The cases fall through on purpose: with 3 images all three views load, with 2 the center
		// and big ones, with 1 only the big one. With more than 3 images the first three are shown.
		switch (images == null ? 0 : Math.min(images.size(), 3)) {
		case 3:
			smallImage.setVisibility(View.VISIBLE);
			ImageLoader.loadBitmapDisplay(context, images.get(2), smallImage);
		case 2:
			centerImage.setVisibility(View.VISIBLE);
			ImageLoader.loadBitmapDisplay(context, images.get(1), centerImage);
		case 1:
			bigImage.setVisibility(View.VISIBLE);
			ImageLoader.loadBitmapDisplay(context, images.get(0), bigImage);
		}

		// Set again on every bind; a click starts CommodityList from the bind context with no
		// extras.
		bodyLayout.setOnClickListener((view) -> {
            Intent intent = new Intent(context, CommodityList.class);
            context.startActivity(intent);
        });

	}
}
