/*
 * Binds RetreatListBean.Data items to rows showing the product image, buyer name, refund status,
 * product title, price, quantity, remaining time and send status. Tapping the buyer name opens
 * ConversionFragment through ActivityRouter with a Chat for that buyer. Tapping the row's
 * container calls openRefund on the hosting RetreatList activity with the row position. Child
 * views are cached in a ViewHolder kept in each row's tag and reused when rows are recycled.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.im.event.Chat;
import com.quanovio.app.merchants.beans.RetreatListBean;
import com.quanovio.app.merchants.ui.RetreatList;

import app.client.core.callback.ResultListener;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.util.ImageLoader;

import java.util.List;

public class RetreatListAdapter  extends BaseAdapter {
	public Context context;
	/**
	 * Indexed directly by position, and the position handed to openRefund is an index into this
	 * same list.
	 */
	public List<RetreatListBean.Data> items;

	public void setNoticeListener(ResultListener listener){
	}

	public RetreatListAdapter(Context context, List<RetreatListBean.Data> items ) {
		this.items = items;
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

	/**
	 * Ten child views, looked up once per inflated row and read back from the tag afterwards.
	 */
	public class ViewHolder{
		public ImageView imageView;
		public ImageView clockIcon;
		public TextView nameView;
		public TextView typeView;
		public TextView titleView;
		public TextView moneyView;
		public TextView numView;
		public TextView timeView;
		public TextView statusView;
		public LinearLayout containerView;

		public ImageView getClockIcon() {
			return clockIcon;
		}
		public ImageView setClockIcon(ImageView clockIcon) { this.clockIcon = clockIcon; return clockIcon; }

		public TextView getTypeView() {
			return typeView;
		}

		public TextView setTypeView(TextView typeView) { this.typeView = typeView; return typeView; }

		public ImageView getImageView() {
			return imageView;
		}
		public ImageView setImageView(ImageView imageView) { this.imageView = imageView; return imageView; }

		public TextView getNameView() {
			return nameView;
		}
		public TextView setNameView(TextView nameView) { this.nameView = nameView; return nameView; }

		public TextView getTitleView() {
			return titleView;
		}
		public TextView setTitleView(TextView titleView) { this.titleView = titleView; return titleView; }

		public TextView getMoneyView() {
			return moneyView;
		}
		public TextView setMoneyView(TextView moneyView) { this.moneyView = moneyView; return moneyView; }

		public TextView getNumView() {
			return numView;
		}
		public TextView setNumView(TextView numView) { this.numView = numView; return numView; }

		public TextView getTimeView() {
			return timeView;
		}
		public TextView setTimeView(TextView timeView) { this.timeView = timeView; return timeView; }

		public TextView getStatusView() {
			return statusView;
		}
		public TextView setStatusView(TextView statusView) { this.statusView = statusView; return statusView; }

		public LinearLayout getContainerView() { return containerView; }
		public LinearLayout setContainerView(LinearLayout containerView) { this.containerView = containerView; return containerView; }
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(LayoutRes.retreatlist_item, parent, false);
			holder.setNameView((TextView)convertView.findViewById(IdRes.nameTextView));
			holder.setTypeView((TextView)convertView.findViewById(IdRes.typeTextView));
			holder.setImageView((ImageView)convertView.findViewById(IdRes.imgImageView));
			holder.setTitleView((TextView)convertView.findViewById(IdRes.titleTextView));
			holder.setMoneyView((TextView)convertView.findViewById(IdRes.moneyTextView));
			holder.setNumView((TextView)convertView.findViewById(IdRes.numTextView));
			holder.setTimeView((TextView)convertView.findViewById(IdRes.timeTextView));
			holder.setStatusView((TextView)convertView.findViewById(IdRes.zhuangtaiTextView));
			holder.setContainerView((LinearLayout)convertView.findViewById(IdRes.view));
			holder.setClockIcon((ImageView)convertView.findViewById(IdRes.shizhongImageView));
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		// Final so the click listeners below can capture it; they read the buyer id and name from
		// this item when the click happens.
		final RetreatListBean.Data item = items.get(position);
		ImageLoader.loadBitmapDisplay(context,item.getImage(),holder.getImageView());

		holder.getNameView().setText(item.getBuyer_name());
		// Listeners are replaced on every bind, so a recycled row always acts on the item it
		// currently shows.
		holder.getNameView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityRouter.startPContentActivity(context,
						"com.quanovio.app.im.ui.fragment.conversion.ConversionFragment",
						new Chat(0, item.getBuyer_id(), item.getBuyer_name(), true));
			}
		});
		// The cast requires the adapter's context to be a RetreatList activity; any other context
		// throws ClassCastException on tap. The position passed is the final parameter captured at
		// bind time.
		holder.getContainerView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((RetreatList)context).openRefund(position);
			}
		});

		holder.getTypeView().setText(item.getRefund_status_cn());
		holder.getTitleView().setText(item.getProduct_name());
		// The prefixes are joined as plain text; for example, a sell price of 12.5 and a quantity
		// of 3 show as ¥12.5 and x3.
		holder.getMoneyView().setText("¥" + item.getSell_price());
		holder.getNumView().setText("x" + item.getProduct_num());

		// An empty or null remaining time makes the clock icon GONE but only makes the time text
		// INVISIBLE, so the text keeps its space in the layout. Otherwise both are shown, and the
		// time follows a string resource used as a prefix.
		if (TextUtils.isEmpty(item.getFormat_remain_time())){
			holder.getClockIcon().setVisibility(View.GONE);
			holder.getTimeView().setVisibility(View.INVISIBLE);
		}else{
			holder.getClockIcon().setVisibility(View.VISIBLE);
			holder.getTimeView().setVisibility(View.VISIBLE);
			holder.getTimeView().setText(context.getString(StringRes.app_string_248) + item.getFormat_remain_time());
		}

		// Send status and refund type share one view with a space between them, so values A and B
		// show as "A B".
		holder.getStatusView().setText(item.getSend_status_cn() + " " + item.getRefund_type());
		return convertView;
	}
}
