/*
 * Shows a list of RetreatHistoryBean entries, each with an avatar, a name, a formatted time, a log
 * text rendered from HTML and an optional grid of photos. Each row's photo grid gets its own
 * RetreatImageAdapter over that entry's picture list. Tapping a photo starts the Photo activity
 * with the whole list and the tapped index. Row views are looked up once and kept in a ViewHolder
 * stored as the row's tag.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanovio.app.merchants.beans.RetreatHistoryBean;
import com.quanovio.app.my.Photo;
import com.quanovio.app.ui.view.NoScrollGridView;

import app.client.core.callback.ResultListener;
import app.res.IdRes;
import app.res.LayoutRes;
import app.util.ImageLoader;

import java.util.List;

public class RetreatHistoryAdapter  extends BaseAdapter {
	public Context context;
	public List<RetreatHistoryBean> data;

	public void setNoticeListener(ResultListener listener){
	}

	public RetreatHistoryAdapter(Context context, List<RetreatHistoryBean> data ) {
		this.data = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the five child views found when a row is inflated; getView reads them back from the
	 * tag when a row is recycled.
	 */
	public class ViewHolder{
		public ImageView iconView;
		public TextView nameView;
		public TextView timeView;
		public TextView descView;
		public NoScrollGridView gridView;

		public NoScrollGridView getGridView() { return gridView; }
		public NoScrollGridView setGridView(NoScrollGridView gridView) { this.gridView = gridView; return gridView; }

		public ImageView getIconView() {
			return iconView;
		}
		public ImageView setIconView(ImageView iconView) { this.iconView = iconView; return iconView; }

		public TextView getNameView() {
			return nameView;
		}
		public TextView setNameView(TextView nameView) { this.nameView = nameView; return nameView; }


		public TextView getTimeView() {
			return timeView;
		}
		public TextView setTimeView(TextView timeView) { this.timeView = timeView; return timeView; }


		public TextView getDescView() {
			return descView;
		}
		public TextView setDescView(TextView descView) { this.descView = descView; return descView; }
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(LayoutRes.retreathistory_item, parent, false);
			holder.setGridView((NoScrollGridView)convertView.findViewById(IdRes.gridview));
			holder.setIconView((ImageView)convertView.findViewById(IdRes.iconImageView));
			holder.setNameView((TextView)convertView.findViewById(IdRes.nameTextView));
			holder.setTimeView((TextView)convertView.findViewById(IdRes.timeTextView));
			holder.setDescView((TextView)convertView.findViewById(IdRes.descTextView));
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		// Final so the grid's click listener can still reach this entry's pictures when a photo is
		// tapped later.
		final RetreatHistoryBean history = data.get(position);
		// When pics is null the grid is cleared, so a recycled row shows no earlier photos.
		if (history.getPics() != null){
			// A new adapter and listener are set on every bind, so a recycled row's grid is filled
			// from this entry and its taps open this entry's pictures.
			holder.getGridView().setAdapter( new RetreatImageAdapter(context,history.getPics()));
			holder.getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View v,
										int position, long id) {
					// The position here is the tapped cell within the photo grid, not the row
					// index in the outer list; it shadows getView's parameter.
					Intent intent=new Intent(context, Photo.class);
					intent.putExtra("images", history.getPics());
					intent.putExtra("position",position);
					context.startActivity(intent);
				}
			});
		} else {
			holder.getGridView().setAdapter(null);
		}
		ImageLoader.loadBitmapDisplay(context,history.getAvatar(),holder.getIconView());
		holder.getNameView().setText(history.getName());
		holder.getTimeView().setText(history.getFormat_time());
		// Html.fromHtml turns markup in the log string into styled text, so tags in it are
		// rendered rather than shown literally.
		holder.getDescView().setText(Html.fromHtml(history.getLog_str()));

		return convertView;
	}
}
