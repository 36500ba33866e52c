/*
 * Supplies the rows of a product list. Each row shows an image, title, new and struck-through old
 * price, remaining stock and a countdown to the sale's start or end. getView reuses rows through
 * ViewHolder tags and advances the product's current_time by the real time elapsed since it was
 * first bound. It then chooses a start countdown, an end countdown or the ended text. The list is
 * the same object the activity fills, and the activity redraws the adapter every second so the
 * countdowns move.
 */
package com.quanovio.app.mall.groupbuy;

import android.content.Context;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.mall.miaosha.bean.MiaoShaProductBean;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.util.ImageLoader;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class GroupBuyAdapter extends BaseAdapter {
	public LayoutInflater inflater;
	public Context context;
	public List<MiaoShaProductBean> products;
	/**
	 * Maps each product to the elapsedRealtime of its last whole-second advance; weak keys let
	 * entries go once the bean is no longer referenced.
	 */
	private final Map<MiaoShaProductBean, Long> clockMarks = new WeakHashMap<>();

	public GroupBuyAdapter(Context context, List<MiaoShaProductBean> products) {

		this.context = context;
		this.products = products;

		inflater = LayoutInflater.from(this.context);
	}

	public static class ViewHolder {
		@BindView(IdRes.img)
		public ImageView mImg;
		@BindView(IdRes.imgtop)
		public ImageView mImgtop;
		@BindView(IdRes.title)
		public TextView mTitle;
		@BindView(IdRes.limit_count)
		public TextView mLimitCount;
		@BindView(IdRes.blance_count)
		public TextView mBlanceCount;
		@BindView(IdRes.newmoney)
		public TextView mNewmoney;
		@BindView(IdRes.oldmoney)
		public TextView mOldmoney;
		@BindView(IdRes.time)
		public TextView time;
		@BindView(IdRes.time_layou)
		public LinearLayout mTimeLayout;

		@BindView(IdRes.btnSubmit)
		public TextView btnSubmit;

		public ViewHolder(View convertView){
			ButterKnife.bind(this, convertView);
		}

	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int index) {
		return products.get(index);
	}

	@Override
	public long getItemId(int index) {
		// The position doubles as the id, so ids shift whenever the list is reloaded.
		return index;
	}

	@Override
	public View getView(int index, View view, ViewGroup arg2) {

		ViewHolder holder = null;
		// Only a fresh row inflates and binds a holder; a recycled row returns the holder stored
		// in its tag.
		if (view == null) {
			view = inflater.inflate(LayoutRes.miaosha_product_list_item, arg2, false);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.btnSubmit.setText(context.getString(StringRes.shop_string_45));

		MiaoShaProductBean product = products.get(index);
		if (product != null) {
			ImageLoader.loadBitmapDisplay(context, product.img, holder.mImg);
			holder.mTitle.setText(product.title);
			holder.mNewmoney.setText("¥" + product.sell_price);
			holder.mOldmoney.setText("¥" + product.market_price);
			holder.mOldmoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			holder.mBlanceCount.setText(context.getString(StringRes.shop_string_46) + product.remain + context.getString(StringRes.shop_string_47));
			long count = 0; // 售卖结束
			long count1 = 0; // 活动开始计数
			// The clock advances before the subtractions, so the counts reflect the seconds
			// elapsed since this bean was first bound.
			advanceClock(product);
			// If end_time is null, the first subtraction throws and both counts stay zero, so the
			// row shows the ended text.
			try {
				count = product.end_time.subtract(product.current_time).longValue();
				count1 = product.begin_time.subtract(product.current_time).longValue();
			} catch (Exception e) {
				// missing times leave the start count at zero
			}

			// Example: begin_time minus current_time = 90 gives a start countdown of 90 s; at zero
			// or below, the end count decides between an end countdown and the ended text.
			if (count1 > 0) {
				bindCountdown(count1, count, holder);
			} else {
				if (count > 0) {
					bindCountdown(0, count, holder);
				} else {
					holder.time.setText(context.getString(StringRes.activity_end));
				}
			}
		}

		return view;
	}

	/**
	 * 绑定倒计时
	 */
	public final void bindCountdown(long begins, long ends, final ViewHolder holder) {
		// Shows the seconds left once; the list redraws every second and each bind moves the
		// item's clock on by the whole seconds elapsed, so after the start the end is counted
		// from the clock then.
		final long minute = begins == 0 ? ends : begins; //当前开始时间大于0 取开始时间 等于0 取结束时间
		// Example: 90061 s gives day 90061/86400 = 1, hour 90061/3600 % 24 = 1, minute 1501 % 60 =
		// 1 and second 1, shown as 01 01 01 01.
		String mDay = padTwoDigits((int) (minute / 86400));
		String mHour = padTwoDigits((int) (minute / 3600 % 24));
		String mMinute = padTwoDigits((int) (minute / 60 % 60));
		String mSecond = padTwoDigits((int) (minute % 60));
		String time = String.format(context.getString(StringRes.miao_sha_time_count_down), mDay, mHour, mMinute, mSecond);
		// Both templates receive the same four fields; a positive start count swaps in the start
		// wording.
		if (begins > 0) {
			time = String.format(context.getString(StringRes.miao_sha_time_begin), mDay, mHour, mMinute, mSecond);
		}
		holder.time.setText(time);
	}

	private void advanceClock(MiaoShaProductBean product) {
		long now = SystemClock.elapsedRealtime();
		Long mark = clockMarks.get(product);
		// A product seen for the first time only records the mark, so its clock starts moving from
		// the next bind.
		if (mark == null) {
			clockMarks.put(product, now);
			return;
		}
		// Example: mark 10000, now 12500 gives 2 s; current_time gains 2 and the mark moves to
		// 12000, so the leftover 500 ms carries into the next bind.
		long seconds = (now - mark) / 1000;
		if (seconds > 0 && product.current_time != null) {
			product.current_time = product.current_time.add(BigDecimal.valueOf(seconds));
			clockMarks.put(product, mark + seconds * 1000);
		}
	}

	/**
	 * Adds a leading zero below 10; values of 100 or more, such as large day counts, come out with
	 * three digits.
	 */
	public final String padTwoDigits(int hours) {
		String text = "" + hours;
		if (hours < 10) {
			text = "0" + hours;
		}
		return text;
	}

}
