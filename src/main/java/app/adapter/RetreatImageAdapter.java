/*
 * Adapts a list of image strings, handing each one, together with its cell's ImageView, to
 * ImageLoader. RetreatHistoryAdapter creates one of these per history entry to fill that entry's
 * photo grid.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.res.IdRes;
import app.res.LayoutRes;
import app.util.ImageLoader;

import java.util.List;

public class RetreatImageAdapter  extends BaseAdapter {
	public Context context;
	public List<String> data;
	
	public RetreatImageAdapter(Context context, List<String> data ) {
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
	 * Keeps the cell's ImageView so that recycled cells skip the lookup.
	 */
	public class ViewHolder{
		public ImageView imageView;
		public ImageView getImageView() { return imageView; }
		public ImageView setImageView(ImageView imageView) { this.imageView = imageView; return imageView; }
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(LayoutRes.retreathistoryimg_item, parent, false);
			holder.setImageView((ImageView)convertView.findViewById(IdRes.img));
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Runs on every bind, recycled or not, so the cell always receives the string for its
		// current position.
		ImageLoader.loadBitmapDisplay(context,data.get(position),holder.getImageView());
		return convertView;
	}
}
